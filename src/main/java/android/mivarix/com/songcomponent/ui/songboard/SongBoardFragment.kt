/*
 * Shows a song board from the SongMenu in its arguments, then swaps in the presenter's fuller
 * answer. getSongDataList ignores its page number and asks for the whole board by id. The answer
 * comes back through setBoardInfo, which adds the songs and redraws the header. favFlag drives the
 * favourite label: checkFav sets it when the screen opens, and a successful favourite change flips
 * it.
 */
package android.mivarix.com.songcomponent.ui.songboard

import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.CheckFavBean
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.BaseMvpSongListFragment
import android.mivarix.com.songcomponent.base.BaseSongListContract
import android.mivarix.com.songcomponent.base.BaseSongListModel
import android.mivarix.com.songcomponent.base.ShareBottomDialogFragment
import android.mivarix.com.songcomponent.ui.SongBoardBatchActivity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.bumptech.glide.Glide
import com.wenld.multitypeadapter.utils.GlideRoundTransform
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * 歌单详情: the board's picture, name and description, its songs (all in one page), play all,
 * favourite (for a logged-in user), share and batch select.
 */
class SongBoardFragment : BaseMvpSongListFragment<SongBoardPresenter, BaseSongListModel>(), BaseSongListContract.SongBoardView {

    /**
     * Set from the arguments in initData and replaced in setBoardInfo. Sharing and favouriting use
     * whichever menu is current.
     */
    private var songMenu: SongMenu? = null
    /**
     * The last known favourite state; favMenu reads it to choose between favouriting and removing.
     */
    private var favFlag = false

    override fun getContentViewId() = R.layout.song_fragment_song_board

    override fun getSongDataList(pageNum: Int) {
        // Throws if called before initData has set songMenu.
        mPresenter.getSongBoardInfo(songMenu!!.songboardid)
    }

    override fun initData() {
        // The cast is to a non-null type, so missing arguments or a missing SONG_MENU entry throw
        // here. Create the fragment through newInstance, which stores the menu.
        songMenu = arguments?.getSerializable(SONG_MENU) as SongMenu
        showBoard()
        rootView.findViewById<View>(R.id.song_board_ll_fav_menu).setOnClickListener { favMenu() }
        rootView.findViewById<View>(R.id.song_tv_board_play).setOnClickListener { playSongs(0) }
        rootView.findViewById<View>(R.id.song_board_ll_share).setOnClickListener {
            songMenu?.let {
                ShareBottomDialogFragment.newInstance(it, ShareBottomDialogFragment.SHARE_SONG_MENU).show(fragmentManager, "")
            }
        }
        rootView.findViewById<View>(R.id.song_tv_board_list).setOnClickListener {
            // With no songs loaded, the batch screen does not open.
            if (items.size > 0) {
                val intent = Intent(activity, SongBoardBatchActivity::class.java)
                // The extra is a new ArrayList holding the songs present at the moment of the tap.
                intent.putExtra("SONG_DATA_LIST", ArrayList<SongData>(items))
                startActivity(intent)
            }
        }
        rootView.findViewById<View>(R.id.song_ic_back).setOnClickListener { activity?.finish() }
        checkFav()
    }

    private fun showBoard() {
        val menu = songMenu ?: return
        rootView.findViewById<TextView>(R.id.song_tv_board_name).text = menu.boradname
        rootView.findViewById<TextView>(R.id.song_tv_board_desc).text = menu.description
        // The count is read from items at each call, so the label changes only when showBoard runs
        // again.
        rootView.findViewById<TextView>(R.id.song_tv_board_song_play_count).text = "播放全部（${items.size}）"
        if (!menu.boardpic.isNullOrEmpty()) {
            Glide.with(activity).load(menu.boardpic).transform(GlideRoundTransform(activity, 16))
                    .into(rootView.findViewById<ImageView>(R.id.song_tv_board_pic))
        }
    }

    /** The favourite state is only asked for a logged-in user. */
    private fun checkFav() {
        CC.obtainBuilder("login.main").setActionName("isLogin").build().callAsyncCallbackOnMainThread { _, result ->
            if (result.isSuccess) {
                // Runs only after a successful login check. Request errors are ignored and leave
                // the label as it was.
                ApiNewService.getSingleton().checkFavState(FavoriteObjectType.SONG_LIST, songMenu?.songboardid, object : SimpleCallBack<CheckFavBean>() {
                    override fun onError(e: ApiException?) {}
                    override fun onSuccess(t: CheckFavBean) {
                        // A flag of 1 shows the board as favourited; any other value shows the
                        // plain label.
                        setFav(t.favflag == 1)
                    }
                })
            }
        }
    }

    private fun setFav(isFav: Boolean) {
        favFlag = isFav
        // The lookups tolerate a null rootView, because the answer can arrive after the view is
        // gone. favFlag is updated either way.
        rootView?.findViewById<TextView>(R.id.song_board_tv_fav)?.text = if (isFav) "已收藏" else "收藏"
    }

    /** Favouriting needs a user: the login component is asked first. */
    private fun favMenu() {
        val menu = songMenu ?: return
        // Nothing is sent unless the login component returns a user successfully.
        CC.obtainBuilder("login.main").setActionName("getUserInfo").build().callAsyncCallbackOnMainThread { _, result ->
            if (result.isSuccess) {
                // favFlag picks the operation: a favourited board is removed, otherwise it is
                // favourited. The board's name and description are sent with it.
                ApiNewService.getSingleton().favoriteOperate(if (favFlag) FavoriteOperateType.UN_FAVORITE else FavoriteOperateType.FAVORITE,
                        FavoriteObjectType.SONG_LIST, menu.songboardid, menu.boradname, menu.description, object : SimpleCallBack<BaseResult>() {
                    override fun onError(e: ApiException?) {
                        ToastUtils.showErrorToast("收藏失败", activity)
                    }

                    override fun onSuccess(t: BaseResult) {
                        // Only result code 0 flips favFlag and the label. The server's message is
                        // shown for every reply.
                        if (t.resultcode == 0) setFav(!favFlag)
                        ToastUtils.showToast(t.resultmsg, activity)
                    }
                })
            }
        }
    }

    override fun setBoardInfo(songMenu: SongMenu) {
        // The answer replaces the menu from the arguments, keeping its picture when it has none.
        if (songMenu.boardpic.isNullOrEmpty()) songMenu.boardpic = this.songMenu?.boardpic
        this.songMenu = songMenu
        // Songs are added only when the answer carries a list.
        songMenu.songlist?.let { addSongData(it) }
        showBoard()
    }

    companion object {
        const val SONG_MENU = "SONG_MENU"

        /**
         * The menu is stored as Serializable under SONG_MENU, where initData reads it back.
         */
        fun newInstance(songMenu: SongMenu): SongBoardFragment {
            val fragment = SongBoardFragment()
            val args = Bundle()
            args.putSerializable(SONG_MENU, songMenu)
            fragment.arguments = args
            return fragment
        }
    }
}
