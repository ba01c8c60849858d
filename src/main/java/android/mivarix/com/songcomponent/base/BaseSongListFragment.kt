package android.mivarix.com.songcomponent.base

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.SongData
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.CommonSongListAdapter
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.billy.cc.core.component.CC
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2

/**
 * 播放状态改变action
 */
private val MEDIA_SERVICE_PLAY_STATE_CHANGED = "com.mivarix.womusicplayer.playstatechanged"

/**
 * 播放歌曲改变action
 */
private val MEDIA_SERVICE_PLAY_MUSIC_CHANGED = "com.mivarix.womusicplayer.change_music"

/**
 * 播放进度改变action
 */
private val MEDIA_SERVICE_PLAY_PROGRESS_CHANGED = "com.mivarix.womusicplayer.progress"

/**
 * 播放列表更改action
 */
private val MEDIA_SERVICE_PLAY_LIST_CHANGED = "com.mivarix.womusicplayer.queuechanged"

/**
 * A song list page: rows bound by CommonSongListAdapter with the layout the subclass gives, a
 * load-more footer that asks getSongDataList for the next page (the first page, 0, as soon as the
 * list shows), a tap on a row plays the list from that song, "more" opens the song sheet. The row
 * of the song now playing is highlighted, following the player's broadcasts.
 */
abstract class BaseSongListFragment : BaseFragment(), CommonSongListAdapter.OnCommonSongListClickListener,
        OnItemClickListener<SongData>, SongBottomDialogFragment.OnSongBottomDialogClickEvent {

    protected var items: MutableList<SongData> = ArrayList()
    protected var commonSongListAdapter: CommonSongListAdapter? = null
    protected lateinit var loadMoreWrapper: LoadMoreWrapper2

    /** The next page to ask for, counted from 0. */
    private var pageNum = 0

    private val playStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshPlayingSong()
        }
    }

    abstract fun getSongDataList(pageNum: Int)

    abstract fun initData()

    abstract fun getListLayoutId(): Int

    override fun initView() {
        val rvSongList = rootView.findViewById<RecyclerView>(R.id.rv_song_list)
        rvSongList.layoutManager = LinearLayoutManager(activity)
        commonSongListAdapter = CommonSongListAdapter(activity, SongData::class.java, getListLayoutId())
        commonSongListAdapter!!.setOnCommonSongListClickListener(this)
        commonSongListAdapter!!.setOnItemClickListener(this)
        commonSongListAdapter!!.setItems(items)
        loadMoreWrapper = LoadMoreWrapper2(commonSongListAdapter)
        loadMoreWrapper.setLoadMoreView(LayoutInflater.from(activity).inflate(R.layout.song_defalut_loading_layout, rvSongList, false))
        loadMoreWrapper.setOnLoadMoreListener { getSongDataList(pageNum) }
        rvSongList.adapter = loadMoreWrapper
        initData()
        val filter = IntentFilter()
        filter.addAction(MEDIA_SERVICE_PLAY_MUSIC_CHANGED)
        filter.addAction(MEDIA_SERVICE_PLAY_STATE_CHANGED)
        filter.addAction(MEDIA_SERVICE_PLAY_LIST_CHANGED)
        activity?.registerReceiver(playStateReceiver, filter)
        refreshPlayingSong()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        activity?.unregisterReceiver(playStateReceiver)
    }

    /** Appends a page; paging ends once total songs are in the list. */
    fun addSongDataWitLoadMore(songList: List<SongData>, total: Int) {
        items.addAll(songList)
        commonSongListAdapter?.setItems(items)
        pageNum++
        if (items.size >= total) {
            loadMoreWrapper.setLoadMore(false)
        }
        loadMoreWrapper.loadingComplete()
        loadMoreWrapper.notifyDataSetChanged()
    }

    /** Appends songs that come all at once: nothing more is asked for. */
    fun addSongData(songList: List<SongData>) {
        items.addAll(songList)
        commonSongListAdapter?.setItems(items)
        loadMoreWrapper.loadingComplete()
        loadMoreWrapper.setLoadMore(false)
        loadMoreWrapper.notifyDataSetChanged()
    }

    /** Empties the list and starts paging again from page 0. */
    fun clearData() {
        items.clear()
        pageNum = 0
        commonSongListAdapter?.setItems(items)
        loadMoreWrapper.setLoadMore(true)
        loadMoreWrapper.notifyDataSetChanged()
    }

    fun getData(): MutableList<SongData> = items

    /** Plays the whole list, starting at position. */
    fun playSongs(position: Int) {
        if (items.isEmpty()) return
        CC.obtainBuilder("app.main")
                .setActionName("playAllWithPosition")
                .addParam("song_list", ArrayList(items))
                .addParam("play_position", position)
                .addParam("is_enter_player", false)
                .build()
                .callAsync()
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, songData: SongData, position: Int) {
        playSongs(position)
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, songData: SongData?, position: Int): Boolean {
        return false
    }

    override fun onItemSongMoreClick(songData: SongData, position: Int) {
        val songBottomDialog = SongBottomDialogFragment.newInstance(songData)
        songBottomDialog.setOnSongBottomDialogClickEvent(this)
        songBottomDialog.show(fragmentManager, "")
    }

    override fun unFav(songData: SongData) {
    }

    private fun refreshPlayingSong() {
        CC.obtainBuilder("app.main")
                .setActionName("getCurrentSongId")
                .build()
                .callAsyncCallbackOnMainThread { _, result ->
                    if (result.isSuccess && commonSongListAdapter != null) {
                        commonSongListAdapter!!.playSongStatus(result.getDataItem<Any>("current_song_id").toString())
                        loadMoreWrapper.notifyDataSetChanged()
                    }
                }
    }
}
