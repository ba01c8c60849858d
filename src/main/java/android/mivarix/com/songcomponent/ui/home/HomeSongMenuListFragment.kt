/*
 * Shows recommended song boards in a two-column grid with paged loading. A tapped board opens
 * SongBoardActivity with a shared-element image transition, or opens its url in a web view. The
 * wrapper's load-more listener requests pages. Successful pages are appended to items and advance
 * pageNo. An empty page stops paging, and an error shows the message in a toast so the same page
 * can be retried. The scroll listener posts direction and off-top events over EventBus.
 */
package android.mivarix.com.songcomponent.ui.home

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.RecommendList
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.network.ApiNewService
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.SongBoardListAdapter
import android.mivarix.com.songcomponent.ui.event.HomeScrollerEvent
import android.mivarix.com.songcomponent.ui.songboard.SongBoardActivity
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity

import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import kotlinx.android.synthetic.main.song_fragment_rv_song_list.*

import org.greenrobot.eventbus.EventBus

class HomeSongMenuListFragment : BaseFragment(), OnItemClickListener<SongMenu> {
    override fun getContentViewId(): Int {
        return R.layout.song_fragment_rv_song_list
    }

    /**
     * The adapter is wrapped before the wrapper is attached and before the load-more listener is
     * set. Nothing is requested here; the first page comes through that listener.
     */
    override fun initView() {
        // Two cells per row.
        layoutManager = GridLayoutManager(activity, 2)
        rv_song_list.layoutManager = layoutManager
        adapter = SongBoardListAdapter(activity, SongMenu::class.java, R.layout.song_home_item_song_menu_layout)
        adapter?.setOnItemClickListener(this)
        loadMoreWrapper = LoadMoreWrapper2(adapter)
        val loadMoreView = LayoutInflater.from(activity).inflate(R.layout.song_defalut_loading_layout, rv_song_list, false)
        // The spinner id comes from com.mivarix.seen.R; it is hidden before the footer is handed
        // to the wrapper.
        val layout_music_loading = loadMoreView.findViewById<View>(com.mivarix.seen.R.id.layout_music_loading)
        layout_music_loading.visibility = View.GONE
        loadMoreWrapper.setLoadMoreView(loadMoreView)
        if (null != rv_song_list) {
            rv_song_list.adapter = loadMoreWrapper
        }
        loadMoreWrapper.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                getSongMenuList()
            }
        })

        // This posts on every scroll callback. A dy of zero sends no direction event.
        rv_song_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy < 0) {
                    //上滑
                    EventBus.getDefault().post(HomeScrollerEvent(false, 1))
                } else if (dy > 0) {
                    //下滑
                    EventBus.getDefault().post(HomeScrollerEvent(true, 1))
                }

                // The cast succeeds because GridLayoutManager extends LinearLayoutManager. For a
                // grid, the first visible position is the first cell of the top row.
                val layoutManager2 = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager2.findFirstVisibleItemPosition()
                if (position > 0) {
                    EventBus.getDefault().post(HomeScrollerEvent(1));

                } else if (position == 0 && dy < 0) {
                    EventBus.getDefault().post(HomeScrollerEvent(0));

                }
            }
        });
    }

    /**
     * Type "0" opens the board screen, type "1" opens its url, and other types do nothing.
     */
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, menu: SongMenu, position: Int) {
        when (menu.type) {
            "0" -> {
                // The tapped cell's song_board_iv_pic is paired with the transition name
                // "songMenuImg". The target screen has to use the same name for the image to
                // animate across.
                val p1 = Pair.create(view?.findViewById<View>(R.id.song_board_iv_pic), "songMenuImg")
                val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, p1)
                val intent = Intent(activity, SongBoardActivity::class.java)
                intent.putExtra(SongBoardFragment.SONG_MENU, menu)
                startActivity(intent, activityOptions.toBundle())
            }
            "1" -> {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("WEB_ADDRESS", menu.url)
                startActivity(intent)
            }
        }
    }

    /**
     * Long presses are not consumed.
     */
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, t: SongMenu?, position: Int): Boolean {
        return false
    }

    private var adapter: SongBoardListAdapter? = null
    private lateinit var layoutManager: GridLayoutManager
    protected lateinit var loadMoreWrapper: LoadMoreWrapper2
    private var pageNo = 1
    /**
     * Typed as Any because it is passed straight to the adapter's setItems; it keeps every board
     * loaded so far.
     */
    private val items = ArrayList<Any>()

    companion object {
        val MENU = "MENU"

        // Puts the given RecommendList into the arguments under MENU, so it travels with the
        // fragment when it is recreated.
        fun newInstance(menu: RecommendList): HomeSongMenuListFragment {
            val homeSongMenuListFragment = HomeSongMenuListFragment()
            val bundle = Bundle()
            bundle.putSerializable(MENU, menu)
            homeSongMenuListFragment.arguments = bundle
            return homeSongMenuListFragment
        }
    }

    /**
     * pageNo is sent as a string. On success, pageNo advances only when at least one board was
     * appended.
     */
    private fun getSongMenuList() {
        ApiNewService.getSingleton().getRecommendList(pageNo.toString(), object : SimpleCallBack<RecommendList>() {
            override fun onSuccess(t: RecommendList?) {
                if (null != t) {
                    // A page with three boards appends them, refreshes the wrapper, and moves
                    // pageNo from, say, 2 to 3. A null or empty songboardlist goes to the else
                    // branch instead.
                    if (null != t.songboardlist && t.songboardlist.size > 0) {
                        items.addAll(t.songboardlist)
                        adapter?.setItems(items)
                        loadMoreWrapper!!.notifyDataSetChanged()
                        loadMoreWrapper!!.loadingComplete()
                        pageNo += 1
                    } else {
                        // Turning load-more off means no further pages are requested from the
                        // wrapper.
                        loadMoreWrapper!!.setLoadMore(false)
                    }
                }
            }

            // pageNo is left as is; loadingComplete lets the wrapper request the same page again.
            override fun onError(e: ApiException?) {
                loadMoreWrapper.loadingComplete()
                // The toast shows only when the fragment is still attached and the exception
                // carries a message.
                activity?.let { ctx -> e?.message?.let { Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show() } }
            }
        })
    }


}
