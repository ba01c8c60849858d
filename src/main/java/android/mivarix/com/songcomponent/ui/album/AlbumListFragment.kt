/*
 * Shows albums as a paged two-column grid and opens AlbumActivity for a tapped item. initView
 * wraps SongBoardListAdapter in LoadMoreWrapper2 and installs the wrapper on the RecyclerView. The
 * wrapper's load-more callback calls getAlbumList, which appends the returned page to items, hands
 * the whole list to the adapter and then moves pageNo forward. loadMoreWrapper is lateinit, so
 * initView must run before any fetch.
 */
package android.mivarix.com.songcomponent.ui.album

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.AlbumList
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.network.ApiNewService
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.SongBoardListAdapter
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

class AlbumListFragment: BaseFragment(), OnItemClickListener<SongMenu>{
    private var adapter: SongBoardListAdapter? = null
    /**
     * Holds every album received so far across pages, and the adapter is given this full list
     * after each page.
     */
    private val items = arrayListOf<Any>()
    /**
     * Page number sent with the next request; it rises only after a success, so a failed page is
     * asked for again with the same number.
     */
    private var pageNo = 1
    private lateinit var loadMoreWrapper: LoadMoreWrapper2

    override fun getContentViewId(): Int {
        return R.layout.song_fragment_base_song_list
    }

    override fun initView() {
        this.adapter = SongBoardListAdapter(context, SongMenu::class.java, R.layout.song_item_song_board)
        adapter?.setOnItemClickListener(this)
        view!!.findViewById<RecyclerView>(R.id.rv_song_list)
                .layoutManager = GridLayoutManager(activity, 2)
        loadMoreWrapper = LoadMoreWrapper2(adapter)
        loadMoreWrapper.setLoadMoreView(LayoutInflater.from(activity)
                .inflate(R.layout.song_defalut_loading_layout, view!!.findViewById<RecyclerView>(R.id.rv_song_list),
                        false))
        // The list gets the wrapper rather than the adapter itself, so the loading footer sits
        // after the album rows.
        view!!.findViewById<RecyclerView>(R.id.rv_song_list).adapter = loadMoreWrapper
        loadMoreWrapper.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                getAlbumList()
            }

        })
    }

    private fun getAlbumList() {
        ApiNewService
                .getSingleton()
                .getAlbumList(pageNo.toString(), object: SimpleCallBack<AlbumList>() {
                    override fun onSuccess(t: AlbumList) {
                        items.addAll(t.albumlist)
                        adapter?.setItems(items)

                        val count = t.count
                        // Paging ends only when the running total exactly equals the server count.
                        // With count "45", loading stops once items reaches 45. A null count, or a
                        // total that never matches exactly, leaves loading on.
                        if(count != null && items.size == Integer.parseInt(count)){
                            loadMoreWrapper.setLoadMore(false)
                        }
                        // Clearing the loading state lets the footer trigger the next request.
                        loadMoreWrapper.loadingComplete()

                        loadMoreWrapper.notifyDataSetChanged()
                        pageNo++
                    }

                    // pageNo is left unchanged on error, so the next load-more retries the same
                    // page.
                    override fun onError(e: ApiException?) {
                        loadMoreWrapper.loadingComplete()
                    }

                })
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, menu: SongMenu?, position: Int) {
        val intent = Intent(activity, AlbumActivity::class.java)
        // Passes the tapped item under the key defined by SongBoardFragment.
        intent.putExtra(SongBoardFragment.SONG_MENU, menu)
        startActivity(intent)
    }

    /**
     * Returning false leaves long presses unhandled.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, menu: SongMenu?, position: Int): Boolean {
        return false
    }
}
