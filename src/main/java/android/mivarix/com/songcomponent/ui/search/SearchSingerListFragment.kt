/*
 * Shows singer results for a search keyword in a four-column grid, loading pages of 12 singers
 * (search type "1") from the search service whenever the load-more footer asks for more. initView
 * builds the adapter, wraps it in LoadMoreWrapper2 and registers for SearchEvent; each event with
 * a non-empty keyword resets the list and the page counter. searchId acts as a generation counter:
 * every request remembers the value it started with, and its callbacks ignore the response if a
 * newer search has begun. Successful pages are appended to items, and paging stops once the list
 * reaches the server total or a page comes back empty.
 */
package android.mivarix.com.songcomponent.ui.search

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.HotSingerList
import android.changker.com.commoncomponent.bean.SuggestBean
import android.changker.com.commoncomponent.network.ApiNewService
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.HotSingerAdapter
import android.mivarix.com.songcomponent.ui.event.SearchEvent
import android.mivarix.com.songcomponent.ui.singer.SingerActivity

import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchSingerListFragment : BaseFragment(), OnItemClickListener<HotSingerList.SingerlistBean> {
    private var adapter: HotSingerAdapter? = null
    private lateinit var loadMoreWrapper: LoadMoreWrapper2
    private val items = arrayListOf<Any>()
    /**
     * One-based page number sent to the server. It advances after every accepted response, even an
     * empty one.
     */
    private var pageNo = 1
    private var keyWord = ""
    /**
     * Bumped for each new keyword. For example, a request for keyword A starts with id 0, the user
     * searches B (id becomes 1), and A's late reply is then dropped.
     */
    private var searchId = 0
    override fun getContentViewId(): Int {
        return R.layout.song_fragment_search_result_list
    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.rv_song_list).layoutManager = GridLayoutManager(activity, 4)
        // Missing arguments throw, so the fragment must be created with a KEY_WORD bundle.
        keyWord = arguments?.getString(SearchResultFragment.KEY_WORD, "") ?: throw NullPointerException()
        adapter = HotSingerAdapter(activity, HotSingerList.SingerlistBean::class.java, R.layout.song_item_search_home_singer_list_layout)
        adapter?.setOnItemClickListener(this)
        // The RecyclerView gets the wrapper, not the adapter, so refreshes go through
        // loadMoreWrapper to keep the footer in sync.
        loadMoreWrapper = LoadMoreWrapper2(adapter)
        loadMoreWrapper.setLoadMoreView(LayoutInflater.from(activity).inflate(R.layout.song_defalut_loading_layout, view!!.findViewById<RecyclerView>(R.id.rv_song_list), false))
        view!!.findViewById<RecyclerView>(R.id.rv_song_list).adapter = loadMoreWrapper
        // The first page is not fetched here; it loads when the footer fires this listener.
        loadMoreWrapper.setOnLoadMoreListener {
            search()
        }
        // Registering after loadMoreWrapper is assigned matters because the event handler uses it,
        // and the lateinit field would throw if an event arrived earlier.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun search() {
        // Captured so the callbacks can tell whether this response still belongs to the current
        // keyword.
        val requestSearchId = searchId
        ApiNewService.getSingleton().getSearchInfo(keyWord, "1", pageNo.toString(), "12", object : SimpleCallBack<SuggestBean>() {
            override fun onSuccess(t: SuggestBean) {
                if (requestSearchId != searchId) return
                pageNo++
                if (t.singerInfo != null && t.singerInfo.size > 0) {
                    val size = t.singerInfo.size

                    for (i in 0 until size) {
                        // Picture paths arrive relative, so each one is prefixed in place with the
                        // image host base before the adapter sees it.
                        t.singerInfo[i].picurl = "http://img.media.example/picture" + t.singerInfo[i].picurl
                    }

                    items.addAll(t.singerInfo)
                    adapter?.setItems(items)
                    // Only exact equality ends paging. For example, with a total of 30, pages
                    // bring 12, 24, then 30 items, and the third page turns load-more off.
                    if (items.size == t.total)
                        loadMoreWrapper.setLoadMore(false)
                    loadMoreWrapper.loadingComplete()
                    loadMoreWrapper.notifyDataSetChanged()
                } else {
                    loadMoreWrapper.setLoadMore(false)
                    loadMoreWrapper.loadingComplete()
                    loadMoreWrapper.notifyDataSetChanged()
                }
            }

            override fun onError(e: ApiException?) {
                if (requestSearchId != searchId) return
                // A failure disables paging for this keyword until a new SearchEvent turns it back
                // on.
                loadMoreWrapper.setLoadMore(false)
            }
        })
    }

    /**
     * Blank keywords are ignored. searchId is bumped before the list is cleared so in-flight
     * replies for the old keyword are discarded; paging then restarts at page 1 through the footer
     * listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchContentEventPost(data: SearchEvent) {
        val keyWord = data.keyWord
        if (!keyWord.isEmpty()) {
            this.keyWord = keyWord
            searchId++
            items.clear()
            loadMoreWrapper.notifyDataSetChanged()
            loadMoreWrapper.setLoadMore(true)
            pageNo = 1
            loadMoreWrapper.setOnLoadMoreListener {
                search()
            }
        }

    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, t: HotSingerList.SingerlistBean?, position: Int) {
        val intent = Intent(context, SingerActivity::class.java)
        // A null item yields the string "null" as the extra.
        intent.putExtra("singerId", t?.singerid.toString())
        startActivity(intent)
    }

    /**
     * Returning false leaves long clicks unconsumed.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, t: HotSingerList.SingerlistBean?, position: Int): Boolean {

        return false
    }
}
