package android.mivarix.com.songcomponent.ui

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.FavSong
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.SongBatchAdapter
import android.mivarix.com.songcomponent.ui.event.SongBatchEvent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import org.greenrobot.eventbus.EventBus

/**
 * 批量操作 of a song list (extra "SONG_DATA_LIST"): pick songs (or all), then play them, favourite
 * them, or, for the recent plays list (extra "TYPE" 1), delete them from it. The songs acted on are
 * posted as a SongBatchEvent so the list behind can follow.
 */
class SongBoardBatchActivity : BaseFloatWindowActivity() {
    private lateinit var adapter: SongBatchAdapter

    override fun getLayoutId() = R.layout.song_activity_song_board_batch

    override fun initPresenter() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        val songs = intent.getSerializableExtra("SONG_DATA_LIST") as? ArrayList<SongData> ?: ArrayList()
        val type = intent.getIntExtra("TYPE", 0)
        val list = findViewById<RecyclerView>(R.id.rv_song_list)
        list.layoutManager = LinearLayoutManager(this)
        adapter = SongBatchAdapter(this, SongData::class.java, R.layout.song_item_song_batch)
        adapter.setItems(songs)
        list.adapter = adapter
        findViewById<TextView>(R.id.song_tv_title).text = "已选择歌曲"
        findViewById<View>(R.id.song_ic_back).setOnClickListener { finish() }
        val selectAll = findViewById<CheckBox>(R.id.song_cb_select_all)
        selectAll.setOnClickListener { adapter.isSelectAll(selectAll.isChecked) }
        findViewById<View>(R.id.song_batch_tv_play).setOnClickListener { playSelected() }
        findViewById<View>(R.id.song_batch_tv_fav).setOnClickListener { favSelected() }
        val delete = findViewById<View>(R.id.song_batch_tv_delete)
        delete.visibility = if (type == 1) View.VISIBLE else View.GONE
        delete.setOnClickListener { deleteSelected() }
    }

    private fun selected(): ArrayList<SongData>? {
        val songs = ArrayList(adapter.songDataList)
        if (songs.isEmpty()) {
            ToastUtils.showTipsToast("请选择歌曲", this)
            return null
        }
        return songs
    }

    private fun playSelected() {
        val songs = selected() ?: return
        CC.obtainBuilder("app.main")
                .setActionName("playAllWithPosition")
                .addParam("song_list", songs)
                .addParam("play_position", 0)
                .addParam("is_enter_player", false)
                .build()
                .callAsync()
        ToastUtils.showOKToast("已添加至播放列表", this)
    }

    private fun favSelected() {
        val songs = selected() ?: return
        CC.obtainBuilder("login.main").setActionName("getUserInfo").build().callAsyncCallbackOnMainThread { _, result ->
            if (result.isSuccess) {
                val favSongs = songs.map {
                    val fav = FavSong()
                    fav.objid = it.songid
                    fav.objname = it.songname
                    fav.singername = it.singername
                    fav
                }
                ApiNewService.getSingleton().stowfavbatch(favSongs, FavoriteOperateType.FAVORITE, FavoriteObjectType.SONG, object : SimpleCallBack<BaseResult>() {
                    override fun onError(e: ApiException?) {
                        ToastUtils.showErrorToast("收藏失败", this@SongBoardBatchActivity)
                    }

                    override fun onSuccess(t: BaseResult) {
                        ToastUtils.showOKToast(t.resultmsg, this@SongBoardBatchActivity)
                    }
                })
            }
        }
    }

    private fun deleteSelected() {
        val songs = selected() ?: return
        CC.obtainBuilder("app.main")
                .setActionName("removeRecentPlaySongs")
                .addParam("song_list", songs)
                .build()
                .callAsyncCallbackOnMainThread { _, result ->
                    if (result.isSuccess) {
                        EventBus.getDefault().post(SongBatchEvent(songs))
                        finish()
                    } else {
                        ToastUtils.showErrorToast("删除失败", this)
                    }
                }
    }
}
