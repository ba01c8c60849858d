/*
 * Shows the song books passed in by the caller as a checkable list and turns the shared batch
 * layout into a single un-favourite action. initView wires up the list, the select-all box and the
 * button. unFavSelected turns the books the adapter reports as chosen into FavSong records and
 * sends them in one batch request. The screen closes only when the server answers with code 0;
 * otherwise it stays open and shows the message. Subclasses supply the row layout and the
 * favourite type, which sets the title, the prompt and the type sent with the request.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.FavSong
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.SongBookBatchAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * 批量操作 of favourite song books (extra "SONG_BOOK_DATA_LIST", of the kind getSongBookType):
 * pick some (or all), then "取消收藏" removes them from the favourites on the server and closes.
 */
abstract class BaseFavSongBookBatchActivity : BaseFloatWindowActivity() {
    /**
     * Holds the rows; set up in initView and read by unFavSelected for the chosen books.
     */
    private lateinit var adapter: SongBookBatchAdapter

    abstract fun getListItemLayoutId(): Int

    abstract fun getSongBookType(): FavoriteObjectType

    override fun getLayoutId() = R.layout.song_activity_song_board_batch

    override fun initPresenter() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        // A missing extra, or one that is not an ArrayList, gives an empty list instead of a
        // failure.
        val books = intent.getSerializableExtra("SONG_BOOK_DATA_LIST") as? ArrayList<SongMenu> ?: ArrayList()
        adapter = SongBookBatchAdapter(this, SongMenu::class.java, getListItemLayoutId())
        adapter.setItems(books)
        val list = findViewById<RecyclerView>(R.id.rv_song_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<TextView>(R.id.song_tv_title).text = "批量操作" + getSongBookType().readableName
        findViewById<View>(R.id.song_ic_back).setOnClickListener { finish() }
        val selectAll = findViewById<CheckBox>(R.id.song_cb_select_all)
        // isChecked is read after the tap has flipped the box, so the adapter gets the box's new
        // state.
        selectAll.setOnClickListener { adapter.isSelectAll(selectAll.isChecked) }
        // The shared layout also has play and delete buttons. Only un-favouriting is offered here,
        // so both are hidden and the remaining button is relabelled.
        findViewById<View>(R.id.song_batch_tv_play).visibility = View.GONE
        findViewById<View>(R.id.song_batch_tv_delete).visibility = View.GONE
        val unFav = findViewById<TextView>(R.id.song_batch_tv_fav)
        unFav.text = "取消收藏"
        unFav.setOnClickListener { unFavSelected() }
    }

    private fun unFavSelected() {
        // The list is copied so the request uses the choice as it stood at the tap. An empty
        // choice stops with a prompt and sends nothing.
        val chosen = ArrayList(adapter.songBookList)
        if (chosen.isEmpty()) {
            ToastUtils.showTipsToast("请选择" + getSongBookType().readableName, this)
            return
        }
        // Only id and name are carried over, so three chosen books make a three-item request.
        val favs = chosen.map {
            val fav = FavSong()
            fav.objid = it.songboardid
            fav.objname = it.boradname
            fav
        }
        ApiNewService.getSingleton().stowfavbatch(favs, FavoriteOperateType.UN_FAVORITE, getSongBookType(), object : SimpleCallBack<BaseResult>() {
            // A network or parse failure shows a fixed message, and the screen stays open.
            override fun onError(e: ApiException?) {
                ToastUtils.showErrorToast("取消收藏失败", this@BaseFavSongBookBatchActivity)
            }

            override fun onSuccess(result: BaseResult) {
                // Only code 0 counts as success and closes the screen. Any other code shows the
                // server's message and keeps the screen and its choice for another try.
                if (result.resultcode == 0) {
                    ToastUtils.showOKToast(result.resultmsg, this@BaseFavSongBookBatchActivity)
                    finish()
                } else {
                    ToastUtils.showErrorToast(result.resultmsg, this@BaseFavSongBookBatchActivity)
                }
            }
        })
    }
}
