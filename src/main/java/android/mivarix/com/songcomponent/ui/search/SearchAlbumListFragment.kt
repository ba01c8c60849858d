/*
 * Shows album search results in a three-column grid and loads them from the search service twelve
 * at a time as the user scrolls. The load-more wrapper calls search(), which adds each page of
 * albums to a shared list. Paging stops once the list size equals the total the service reports. A
 * SearchEvent from the EventBus resets the keyword, the page and the list, and increments searchId
 * so that replies to an earlier search are dropped. initView must run before any event arrives,
 * because it sets loadMoreWrapper and registers the subscriber.
 */
package android.mivarix.com.songcomponent.ui.search

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.bean.SuggestBean
import android.changker.com.commoncomponent.network.ApiNewService
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.SearchAlbumAdapter
import android.mivarix.com.songcomponent.ui.album.AlbumActivity
import android.mivarix.com.songcomponent.ui.album.AlbumFragment
import android.mivarix.com.songcomponent.ui.event.SearchEvent

import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import kotlinx.android.synthetic.main.song_fragment_search_result_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchAlbumListFragment : BaseFragment(), OnItemClickListener<SongMenu> {

    private var adapter: SearchAlbumAdapter? = null
    private lateinit var loadMoreWrapper: LoadMoreWrapper2
    private val items = ArrayList<Any>()
    /**
     * The page number sent to the service, starting at 1. It advances only when the current search
     * gets a successful reply.
     */
    private var pageNo = 1
    private var keyWord = ""
    /**
     * Counts searches. search() captures this value for each request and both callbacks compare
     * against it, so a reply that arrives after a newer SearchEvent is ignored.
     */
    private var searchId = 0
    /**
     * Passes the tapped SongMenu, which may be null, to AlbumActivity under the
     * AlbumFragment.SONG_MENU key.
     */
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, t: SongMenu?, position: Int) {
        var intent=Intent(activity,AlbumActivity::class.java)
        intent.putExtra(AlbumFragment.SONG_MENU,t)
        startActivity(intent)
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, t: SongMenu?, position: Int): Boolean = false
    override fun getContentViewId(): Int = R.layout.song_fragment_search_result_list

    override fun initView() {
        // A missing arguments bundle throws here, while a missing key gives an empty keyword.
        keyWord = arguments?.getString(SearchResultFragment.KEY_WORD, "") ?: throw NullPointerException()
        rv_song_list.layoutManager = GridLayoutManager(activity, 3)
        adapter = SearchAlbumAdapter(activity, SongMenu::class.java, R.layout.song_item_search_album_layout)
        adapter?.setOnItemClickListener(this)
        loadMoreWrapper = LoadMoreWrapper2(adapter)
        loadMoreWrapper.setLoadMoreView(LayoutInflater.from(activity).inflate(R.layout.song_defalut_loading_layout, rv_song_list, false))
        rv_song_list.adapter = loadMoreWrapper
        loadMoreWrapper.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                search()
            }
        })
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun search() {
        val requestSearchId = searchId
        ApiNewService.getSingleton().getSearchInfo(keyWord, "3", pageNo.toString(), "12",
                object : SimpleCallBack<SuggestBean>() {
                    override fun onError(e: ApiException?) {
                        // When a request for the current search fails, paging is switched off
                        // until the next SearchEvent turns it back on.
                        if (requestSearchId != searchId) return
                        loadMoreWrapper.setLoadMore(false)
                    }

                    override fun onSuccess(t: SuggestBean) {
                        if (requestSearchId != searchId) return
                        pageNo++
                        if (t.albumInfo != null) {
                            if (t.albumInfo.size > 0) {
                                items.addAll(t.albumInfo)
                                adapter?.items = items
                            }

                        }
                        // Paging ends only on exact equality. For example, a total of 30 ends
                        // paging after the third page (12, 24, 30). If a page comes back empty
                        // while the size is still below the total, paging stays on.
                        if (items.size == t.total)
                            loadMoreWrapper.setLoadMore(false)
                        loadMoreWrapper.loadingComplete()
                        loadMoreWrapper.notifyDataSetChanged()

                    }

                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchContentEventPost(data: SearchEvent) {
        var keyWord = data.keyWord
        // An empty keyword is ignored, so the current results and paging state stay as they are.
        if (keyWord.length == 0)
            return
        this.keyWord = keyWord
        items.clear()
        pageNo = 1
        // Incrementing the counter makes any request still in flight for the previous keyword
        // obsolete.
        searchId++
        loadMoreWrapper.notifyDataSetChanged()
        loadMoreWrapper.setLoadMore(true)
        // Installs a listener with the same behaviour as the one set in initView.
        loadMoreWrapper.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                search()
            }
        })

    }
}
