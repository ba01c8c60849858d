/*
 * Shows one album: its name, description and cover from the SongMenu in the arguments, its songs
 * below, and a favorite toggle. The base list calls getSongDataList, which asks the presenter for
 * the album by its songboardid. When setBoardInfo receives the album info, it refreshes the
 * header, copies the album cover and name onto each song and appends all of them at once.
 */
package android.mivarix.com.songcomponent.ui.album

import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.BaseMvpSongListFragment
import android.mivarix.com.songcomponent.base.BaseSongListContract
import android.mivarix.com.songcomponent.base.BaseSongListModel
import android.mivarix.com.songcomponent.ui.songboard.SongBoardPresenter
import com.bumptech.glide.Glide
import com.wenld.multitypeadapter.utils.GlideRoundTransform
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * 描述：专辑界面Fragment
 */
class AlbumFragment : BaseMvpSongListFragment<SongBoardPresenter,BaseSongListModel>(), BaseSongListContract.SongBoardView {

    private var songMenu: SongMenu?=null

    private var albumId :String = ""

    /**
     * favFlag is never read from the server here, so it starts false and the first tap sends
     * FAVORITE.
     */
    private var favFlag = false



    override fun getContentViewId()= R.layout.song_fragment_song_board


    override fun showMessage(msg: String?) {
    }

    /**
     * pageNum is ignored, and each call fetches the whole album by albumId.
     */
    override fun getSongDataList(pageNum:Int){
        mPresenter.getAlbumInfo(albumId)
    }

    override fun initData() {
        // The arguments must carry a SongMenu with a non-null songboardid, because albumId is
        // taken from it.
        songMenu = arguments?.getSerializable(SONG_MENU) as SongMenu
        albumId = songMenu?.songboardid!!
        (view?.findViewById(R.id.song_tv_board_desc) as TextView).setText(songMenu?.description)
        // 非完整地址的图片需要拼接图片服务器前缀
        Glide.with(activity).load(if (songMenu?.boardpic!!.contains("http:") || songMenu?.boardpic!!.contains("https:")){
            songMenu?.boardpic}else{"http://pictures.example/picture" + songMenu?.boardpic})
                .transform(GlideRoundTransform(activity,16)).into(view?.findViewById(R.id.song_tv_board_pic) as ImageView)
        (view?.findViewById(R.id.song_tv_board_name) as TextView).setText(songMenu?.boradname)

        (view?.findViewById(R.id.song_board_ll_fav_menu) as LinearLayout).setOnClickListener {
            if (songMenu != null) {
                favMenu(songMenu!!)
            }
        }
    }

    private  fun favMenu(songMenu: SongMenu){
        // The operation follows favFlag: FAVORITE while it is false and UN_FAVORITE while it is
        // true. Errors are dropped without a message.
        ApiNewService.getSingleton().favoriteOperate(if (!favFlag) FavoriteOperateType.FAVORITE else FavoriteOperateType.UN_FAVORITE,
                FavoriteObjectType.ALBUM, songMenu.songboardid, songMenu.boradname, songMenu.description, object: SimpleCallBack<BaseResult>() {
            override fun onError(e: ApiException?) {}
            override fun onSuccess(t: BaseResult) {

                // Only result code 0 flips favFlag, so after a failure the next tap sends the same
                // operation again; the server message is shown as a toast either way.
                if (t.resultcode == 0) favFlag = !favFlag
                Toast.makeText(activity,t.resultmsg,Toast.LENGTH_SHORT).show()
            }

        })
    }

    override fun setBoardInfo(info: SongMenu?) {
        // songMenu is replaced by the fetched info, so a later favorite tap sends the fetched id,
        // name and description.
        this.songMenu = info
        (view?.findViewById(R.id.song_tv_board_desc) as TextView).setText(songMenu?.description)
        // A boardpic such as "/a.jpg", containing neither "http:" nor "https:", is loaded as the
        // fixed prefix followed by "/a.jpg"; a boardpic containing either scheme is loaded as it
        // is.
        Glide.with(activity).load(if (songMenu?.boardpic!!.contains("http:") || songMenu?.boardpic!!.contains("https:")){
            songMenu?.boardpic}else{"http://pictures.example/picture" + songMenu?.boardpic})
                .transform(GlideRoundTransform(activity,16)).into(view?.findViewById(R.id.song_tv_board_pic) as ImageView)
        (view?.findViewById(R.id.song_tv_board_name) as TextView).setText(songMenu?.boradname)

        var len = info!!.songlist!!.size
        // For an album of 3 songs the loop visits indices 0, 1 and 2 and gives each song the
        // album's cover and name.
        for (i in 0 .. len -1){
            info?.songlist?.get(i)?.pic = songMenu?.boardpic
            info?.songlist?.get(i)?.albumname = songMenu?.boradname
        }
        // addSongData also turns load-more off, so no further getSongDataList call follows.
        addSongData(info!!.songlist!!)
    }

    override fun getListLayoutId(): Int {
        return R.layout.song_item_song_no_pic_layout
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError() {

    }


    companion object {
        val SONG_MENU = "SONG_MENU"

        fun newInstance(songMenu: SongMenu):AlbumFragment{
            var albumFragment = AlbumFragment()
            var args = Bundle()
            args.putSerializable(SONG_MENU,songMenu)
            albumFragment.arguments = args
            return albumFragment
        }
    }
}
