/*
 * Shows a paged list of hot songs in a RecyclerView and routes taps either to in-app playback or
 * to a web page. Pages are fetched only when the load-more wrapper asks for them. Each successful
 * page is appended to the shared items list, and pageNo then advances. The scroll listener reports
 * the scroll direction and whether the list has left its top as EventBus events. A tap on a song
 * builds a play queue of the song entries and hands it, with a start index, to the "app.main"
 * component.
 */
package android.mivarix.com.songcomponent.ui.home

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.GuessLikePagination
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.network.ApiNewService
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.HotSongAdapter
import android.mivarix.com.songcomponent.ui.event.HomeScrollerEvent
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity

import com.billy.cc.core.component.CC
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import kotlinx.android.synthetic.main.song_fragment_rv_song_list.*

import org.greenrobot.eventbus.EventBus

/**
 * desc :热门歌曲 歌曲列表
 */
class HomeSongListFragment : BaseFragment(), OnItemClickListener<SongData> {
    override fun getContentViewId(): Int {
        return R.layout.song_fragment_rv_song_list
    }

    /**
     * Order matters here: the adapter must exist before LoadMoreWrapper2 wraps it, and the wrapper
     * must be attached before its load-more listener can fire. No request is made directly here,
     * so the first page arrives through that listener.
     */
    override fun initView() {
        rv_song_list.layoutManager = LinearLayoutManager(activity)
        adapter = HotSongAdapter(activity, SongData::class.java, R.layout.song_home_item_song_layout)
        adapter.setOnItemClickListener(this)
        loadMoreWrapper = LoadMoreWrapper2(adapter)
        val loadMoreView = LayoutInflater.from(activity).inflate(R.layout.song_defalut_loading_layout, rv_song_list, false)
        // The footer is inflated from this module's layout but its spinner is looked up by an id
        // from com.mivarix.seen.R, and is hidden before the wrapper gets it.
        val layout_music_loading = loadMoreView.findViewById<View>(com.mivarix.seen.R.id.layout_music_loading)
        layout_music_loading.visibility = View.GONE
        loadMoreWrapper.setLoadMoreView(loadMoreView)
        if (null != rv_song_list) {
            rv_song_list.adapter = loadMoreWrapper
        }
        loadMoreWrapper.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                getHotSong()
            }
        })

        // This runs on every scroll callback, so one fling posts many events; a dy of zero posts
        // no direction event.
        rv_song_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0) {
                    //上滑
                    EventBus.getDefault().post(HomeScrollerEvent(false, 1))
                } else if (dy > 0) {
                    //下滑
                    EventBus.getDefault().post(HomeScrollerEvent(true, 1))
                }

                // findFirstVisibleItemPosition returns -1 when nothing is laid out, which matches
                // neither branch.
                val layoutManager2 = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager2.findFirstVisibleItemPosition()
                // Event 1 is posted whenever the list is off its top; event 0 is posted only when
                // the first item is visible while scrolling up.
                if (position > 0) {
                    EventBus.getDefault().post(HomeScrollerEvent(1));

                } else if (position == 0 && dy < 0) {
                    EventBus.getDefault().post(HomeScrollerEvent(0));

                }
            }
        });
    }

    /**
     * Type "0" entries play in-app, type "1" entries open their url in WebViewActivity, and any
     * other type is ignored.
     */
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, songData: SongData, position: Int) {
        when (songData.type) {
            "0" -> playSongs(position, view)
            "1" -> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("WEB_ADDRESS", songData.url)
                startActivity(intent)
            }
        }
    }

    /**
     * Returning false leaves the long press unhandled.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, t: SongData?, position: Int): Boolean {
        return false
    }

    private lateinit var adapter: HotSongAdapter

    /**
     * The next page to request, starting at 1; it advances only after a page is appended.
     */
    private var pageNo=1
    /**
     * Holds every loaded entry of both types. The adapter is given this same list, so click
     * positions index into it.
     */
    private val items=ArrayList<SongData>()
    protected lateinit var loadMoreWrapper: LoadMoreWrapper2

    private fun getHotSong() {
        ApiNewService.getSingleton().guessLikePagination("YOUR_USER_ID",
                "YOUR_DEVICE_ID", pageNo.toString(),
                object : SimpleCallBack<GuessLikePagination>() {
                    // pageNo keeps its value, and loadingComplete lets the same page be requested
                    // again.
                    override fun onError(e: ApiException?) {
                        loadMoreWrapper.loadingComplete()
                    }

                    override fun onSuccess(t: GuessLikePagination?) {
                        if (null!=t) {
                            // The list stops once it already holds count entries; for example,
                            // with 20 loaded and count "20", no new rows are added and load-more
                            // is switched off.
                            if(items.size>=t.count?.toInt()!!){
                                loadMoreWrapper.setLoadMore(false)
                            }else{
                                // A null likelist also ends paging. An empty likelist still counts
                                // as a page and advances pageNo.
                                if(t.likelist!=null){
                                    items.addAll(t.likelist)
                                    adapter.setItems(items)
                                    loadMoreWrapper.notifyDataSetChanged()
                                    loadMoreWrapper.loadingComplete()
                                    pageNo+=1
                                }else{
                                    loadMoreWrapper.setLoadMore(false)
                                }

                            }

                        }

                    }
                })
    }

    /**
     * startPos is an index into items, the mixed list, but the player needs an index into the
     * songs-only list, so it is remapped here.
     */
    private fun playSongs(startPos: Int, view: View?) {
        val songList=ArrayList<SongData>()
        var playPosition=0
        for(i in 0..items.size-1){
            if(items[i].type.equals("0")){
                songList.add(items[i])
            }

        }

        // If items is [song A, link, song B] and B (startPos 2) is tapped, songList is [A, B] and
        // playPosition becomes 1. When no songid matches, it stays 0; when several match, the last
        // match wins.
        for(i in 0..songList.size-1){
            if(songList[i].songid==items[startPos].songid){
                playPosition=i
            }
        }

        // The call is asynchronous and its result is not read. is_enter_player false is passed
        // along with the queue.
        CC.obtainBuilder("app.main")
                .setActionName("playAllWithPosition")
                .addParam("song_list", songList)
                .addParam("play_position", playPosition)
                .addParam("is_enter_player", false)
                .build()
                .callAsync()
    }
}
