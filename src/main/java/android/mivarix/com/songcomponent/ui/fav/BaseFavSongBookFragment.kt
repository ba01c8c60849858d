/*
 * Pages through the user's favourites of one song-book type into a two-column grid with a
 * load-more footer. onResume resets the list, the page number and a generation counter, then turns
 * load-more back on. Pages are fetched only through the wrapper's load-more callback, which runs
 * loadPage. loadPage appends each page to items and decides whether more pages remain. An answer
 * that carries an older generation, or that arrives after the view is gone, is dropped, so a
 * reload never mixes with a request still in flight. showCount switches between the list with its
 * batch bar and the empty view.
 */
package android.mivarix.com.songcomponent.ui.fav

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.MyFavSongMenuResult
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.ToastUtils
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.SongBoardListAdapter
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.billy.cc.core.component.CC
import com.google.gson.Gson
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2

/**
 * Favourites of one kind of song book (song lists, albums: getSongBookType) in a two-column grid,
 * ten a page (v5/my/favs.do, pages from 0). A tap is handleItemClick, "批量操作" hands the loaded
 * ones to handleBatchClick. The list is read again each time the page comes back into view, so
 * favourites removed meanwhile are gone.
 */
abstract class BaseFavSongBookFragment : BaseFragment(), OnItemClickListener<SongMenu> {
    /**
     * Every loaded page, in order. The adapter shows this list, and the batch screen gets a copy
     * of it.
     */
    protected val items = ArrayList<SongMenu>()
    private var adapter: SongBoardListAdapter? = null
    private lateinit var loadMoreWrapper: LoadMoreWrapper2
    /**
     * Index of the next page to ask for: 0 after each onResume, and one higher for each page that
     * arrives.
     */
    private var pageNum = 0
    /**
     * Raised on each onResume. loadPage tags its request with the value at call time, and an
     * answer whose tag no longer matches is ignored.
     */
    private var requestGen = 0

    abstract fun getSongBookType(): FavoriteObjectType

    abstract fun getListItemLayoutId(): Int

    abstract fun handleItemClick(songMenu: SongMenu)

    /**
     * Receives a copy of every loaded item, not a selection. It is called only when at least one
     * item is loaded.
     */
    abstract fun handleBatchClick(songMenuList: List<SongMenu>)

    override fun getContentViewId() = R.layout.song_fragment_fav_song_book

    override fun initView() {
        adapter = SongBoardListAdapter(activity, SongMenu::class.java, getListItemLayoutId())
        adapter?.setOnItemClickListener(this)
        adapter?.setItems(items)
        val list = rootView.findViewById<RecyclerView>(R.id.rv_song_list)
        list.layoutManager = GridLayoutManager(activity, 2)
        loadMoreWrapper = LoadMoreWrapper2(adapter)
        loadMoreWrapper.setLoadMoreView(LayoutInflater.from(activity).inflate(R.layout.song_defalut_loading_layout, list, false))
        loadMoreWrapper.setOnLoadMoreListener { loadPage() }
        // Off until onResume, so no page is asked for before the list has been reset.
        loadMoreWrapper.setLoadMore(false)
        list.adapter = loadMoreWrapper
        rootView.findViewById<TextView>(R.id.tv_empty_list).text = "还没有收藏过" + getSongBookType().readableName
        rootView.findViewById<View>(R.id.btn_go_to_casual_player).setOnClickListener {
            // Asks the component registered as player.casual to run openCasualPlayer. The call is
            // asynchronous, and its result is not used.
            CC.obtainBuilder("player.casual").setActionName("openCasualPlayer").build().callAsync()
        }
        rootView.findViewById<View>(R.id.song_tv_fav_batch).setOnClickListener {
            // A copy is passed, so changes made to it do not reach items.
            if (items.isNotEmpty()) handleBatchClick(ArrayList(items))
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts over from page 0 on every return, so removals made elsewhere show up. The adapter
        // gets the emptied list at once, so old rows vanish before the first page arrives.
        items.clear()
        pageNum = 0
        requestGen++
        adapter?.setItems(items)
        rootView.findViewById<View>(R.id.layout_pb).visibility = View.VISIBLE
        // Nothing here calls loadPage. The first page comes through the load-more listener, which
        // is why load-more is switched back on.
        loadMoreWrapper.setLoadMore(true)
        loadMoreWrapper.notifyDataSetChanged()
    }

    private fun loadPage() {
        // Captured now and compared when the answer arrives.
        val gen = requestGen
        // Asks for ten favourites of this type at page pageNum. The body comes back as a string
        // and is parsed with Gson.
        ApiNewService.getSingleton()
                .getUserFavSets(getSongBookType().valtype.toString(), "10", pageNum.toString(), String::class.java)
                .map { Gson().fromJson(it, MyFavSongMenuResult::class.java) }
                .subscribe({ result ->
                    if (view == null || gen != requestGen) return@subscribe
                    rootView.findViewById<View>(R.id.layout_pb).visibility = View.GONE
                    val page = result.songlist
                    // A failed code or a missing list stops paging and shows the server's message.
                    // Items loaded so far stay.
                    if (result.resultcode != "000" || page == null) {
                        ToastUtils.showToast(result.resultmsg, context)
                        loadMoreWrapper.setLoadMore(false)
                    } else {
                        // Example: with songcount 23 the pages hold 10, 10 and 3. After the third
                        // page items.size is 23, so load-more stops. An empty page also stops it,
                        // even when songcount is larger.
                        items.addAll(page)
                        pageNum++
                        if (page.isEmpty() || items.size >= result.songcount) loadMoreWrapper.setLoadMore(false)
                    }
                    loadMoreWrapper.loadingComplete()
                    adapter?.setItems(items)
                    loadMoreWrapper.notifyDataSetChanged()
                    // The server's total is shown when a list came back, even with a failed code;
                    // otherwise the loaded count is shown.
                    showCount(if (page == null) items.size else result.songcount)
                }, {
                    // Same stale check as on success. A failed request stops paging and shows how
                    // many items were loaded before it.
                    if (view == null || gen != requestGen) return@subscribe
                    rootView.findViewById<View>(R.id.layout_pb).visibility = View.GONE
                    loadMoreWrapper.setLoadMore(false)
                    loadMoreWrapper.loadingComplete()
                    showCount(items.size)
                })
    }

    /**
     * Zero hides the batch bar and the grid and shows the empty view; any positive count does the
     * reverse.
     */
    private fun showCount(count: Int) {
        rootView.findViewById<TextView>(R.id.song_tv_fav_count).text = "共" + count + "个" + getSongBookType().readableName
        rootView.findViewById<View>(R.id.layout_batch_operate).visibility = if (count > 0) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.rv_song_list).visibility = if (count > 0) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.layout_empty_list).visibility = if (count > 0) View.GONE else View.VISIBLE
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, songMenu: SongMenu, position: Int) {
        handleItemClick(songMenu)
    }

    /**
     * Long presses are not consumed.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, songMenu: SongMenu?, position: Int) = false
}
