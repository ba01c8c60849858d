/*
 * Builds the music home screen as a single RecyclerView of five fixed slots. Each slot starts as a
 * string stub and is swapped for banner, tab, guess-like, board-type or recommendation data as
 * separate requests succeed. MultiTypeAdapter picks an item view by each entry's class. Each item
 * view reports clicks back to this fragment, which opens the matching activity or sends a CC
 * component call. Recommendations page in through load-more and pile up in one slot.
 */
package android.mivarix.com.songcomponent.ui.home

import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.BannerList
import android.changker.com.commoncomponent.bean.GuessLike
import android.changker.com.commoncomponent.bean.RecommendList
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.bean.Songboardtypes
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.AnimationUtil
import android.changker.com.commoncomponent.utils.CommonUtils
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.album.AlbumActivity
import android.mivarix.com.songcomponent.ui.album.AlbumListActivity
import android.mivarix.com.songcomponent.ui.fav.FavSongActivity
import android.mivarix.com.songcomponent.ui.itemview.HomeBannerItemView
import android.mivarix.com.songcomponent.ui.itemview.HomeBoardByTypeItemView
import android.mivarix.com.songcomponent.ui.itemview.HomeHotSongItemView
import android.mivarix.com.songcomponent.ui.itemview.HomeRecommendSongMenuItemView
import android.mivarix.com.songcomponent.ui.itemview.HomeTab
import android.mivarix.com.songcomponent.ui.itemview.HomeTabItemView
import android.mivarix.com.songcomponent.ui.itemview.SongViewStubItemView
import android.mivarix.com.songcomponent.ui.search.SearchActivity
import android.mivarix.com.songcomponent.ui.songboard.SongBoardActivity
import android.mivarix.com.songcomponent.ui.songboard.SongBoardFragment
import android.mivarix.com.songcomponent.ui.songboard.SongBoardListActivity
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.bumptech.glide.Glide
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.wenld.multitypeadapter.MultiTypeAdapter
import com.youth.banner.listener.OnBannerListener
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import kotlinx.android.synthetic.main.song_fragment_home.*

class HomeFragment : BaseFragment(), OnBannerListener, OnHomeClickEvent {

    // Always exactly five entries after initView: 0 banner, 1 tabs, 2 guess-like, 3 board types, 4
    // recommendations; callbacks overwrite by index and never add or remove.
    private val items = ArrayList<Any>()
    // Next recommendation page to request; starts at 1 and grows only on success, so a failed
    // load-more asks for the same page again.
    private var pageNo = 1
    private val adapter = MultiTypeAdapter()
    // Song menus from every loaded page so far, so slot 4 always shows the full list, not just the
    // latest page.
    private val songMenuItems = ArrayList<SongMenu>()
    // Gets each guess-like response's likelist appended on every success.
    private val hotSongList = ArrayList<SongData>()


    // The menu, possibly null, is passed through unchanged under SONG_MENU for the song board
    // screen to load.
    override fun onHomeMenuItemViewClick(menu: SongMenu?) {
        var i = Intent(activity, SongBoardActivity::class.java)
        i.putExtra(SongBoardFragment.SONG_MENU, menu)
        startActivity(i)
    }


    // Chooses the target from bannertype: "0" and "2" open linkurl in the web view; "3" and "4"
    // wrap objectid as the songboardid of an otherwise empty SongMenu, for the song board or album
    // screen; any other value is ignored.
    override fun onHomeHotSongItemViewClick(banner: BannerList.BannerlistBean) {
        when (banner.bannertype) {
            "0", "2" -> {
                val i = Intent(activity, WebViewActivity::class.java)
                i.putExtra("WEB_ADDRESS", banner.linkurl)
                startActivity(i)
            }
            "3" -> {
                val i = Intent(activity, SongBoardActivity::class.java)
                val songMenu = SongMenu()
                songMenu.songboardid = banner.objectid
                i.putExtra(SongBoardFragment.SONG_MENU, songMenu)
                startActivity(i)
            }
            "4" -> {
                val i = Intent(activity, AlbumActivity::class.java)
                val songMenu = SongMenu()
                songMenu.songboardid = banner.objectid
                i.putExtra(SongBoardFragment.SONG_MENU, songMenu)
                startActivity(i)
            }
        }
    }

    // Starts the fly-to-player animation from the tapped view, then asks the app component to play
    // the song without waiting for a result.
    override fun onHomeHotSongItemViewClick(view: View, songData: SongData) {
        exeParabolaAnimation(view)
        playSongs(songData)
    }

    /**
     * 首页tab点击
     */
    override fun clickTab(position: Int) {
        // Positions 0 to 3 match the four tabs; any other position does nothing.
        when (position) {
            0 -> {
                //休闲模式
                CC.obtainBuilder("player.casual")
                        .setActionName("openCasualPlayer")
                        .build()
                        .callAsync()
            }
            // The favourites screen opens only when the login component's getUserInfo result is a
            // success; otherwise nothing happens.
            1 -> {
                // 我的喜欢操作，判断是否登录
                CC.obtainBuilder("login.main")
                        .setActionName("getUserInfo")
                        .build()
                        .callAsync(object : IComponentCallback {
                            override fun onResult(cc: CC, result: CCResult) {
                                if (result.isSuccess) {
                                    startActivity(Intent(activity, FavSongActivity::class.java))
                                }
                            }
                        })
            }
            2 -> {
                //歌单
                startActivity(Intent(activity, SongBoardListActivity::class.java))
            }
            3 -> {
                //专辑
                startActivity(Intent(activity, AlbumListActivity::class.java))

            }
        }

    }

    override fun OnBannerClick(position: Int) {

    }

    override fun getContentViewId(): Int = R.layout.song_fragment_home

    override fun initView() {
        home_rv_list.layoutManager = (LinearLayoutManager(activity))
        home_rv_list.setHasFixedSize(false)
        home_rv_list.isNestedScrollingEnabled = true
        // Every item view gets this fragment as its click listener, so all section clicks end up
        // in the handlers above.
        val hsiv = HomeHotSongItemView(activity)
        hsiv.setOnHomeHotSongItemViewClickListener(this)
        val hbiv = HomeBannerItemView()
        hbiv.setOnHomeBannerItemViewViewClickListener(this)
        val htiv = HomeTabItemView()
        htiv.setOnHomeTabItemViewClickListener(this)
        val hrsmiv = HomeRecommendSongMenuItemView(activity)
        hrsmiv.setOnHomeRecommendSongMenuItemViewClick(this)
        adapter.register(GuessLike::class.java, hsiv)
        adapter.register(BannerList::class.java, hbiv)
        adapter.register(HomeTab::class.java, htiv)
        // Registering String lets the stub entries render until their section data arrives.
        adapter.register(String::class.java, SongViewStubItemView())
        adapter.register(RecommendList::class.java, hrsmiv)
        val boardByTypeItemView = HomeBoardByTypeItemView(activity)
        boardByTypeItemView.setOnHomeBoardByTypeItemViewClickListener(this)
        adapter.register(Songboardtypes::class.java, boardByTypeItemView)
        home_rv_list.adapter = adapter
        // The adapter is given this same list instance, so later changes to items show up after a
        // notify call.
        adapter.items = (items)
        // Placeholder entries, replaced by the real sections as they load
        for (i in 0..4) {
            // The index writes below (items[0] to items[4]) need these five entries; without them
            // set would throw IndexOutOfBoundsException.
            items.add("" + i)
        }
        home_rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Image loads pause while the list is dragged or settling and resume once it
                    // is idle, so the scroll is not held up by loading.
                    RecyclerView.SCROLL_STATE_IDLE -> Glide.with(activity).resumeRequests()
                    RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> Glide.with(activity).pauseRequests()
                }
            }
        })
        home_cl_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                startActivity(Intent(activity, SearchActivity::class.java))
            }
        })
        // On error the banner slot keeps its stub; on success only row 0 is redrawn.
        ApiNewService.getSingleton().getBannerList(object : SimpleCallBack<BannerList>() {
            override fun onError(e: ApiException?) {

            }

            override fun onSuccess(t: BannerList) {
                items[0] = t
                adapter.notifyItemChanged(0)
            }

        })
        // Set at once because the tab row needs no network data; notifyDataSetChanged also shows
        // the stubs, which were added without any notify.
        items[1] = HomeTab()
        adapter.notifyDataSetChanged()
        // Fills slot 2; a failure leaves the stub in place.
        ApiNewService.getSingleton().guessLike("33487", "DEVICE_ID_PLACEHOLDER", object : SimpleCallBack<GuessLike>() {
            override fun onError(e: ApiException?) {

            }

            override fun onSuccess(t: GuessLike) {
                items[2] = t
                hotSongList.addAll(t.likelist)
                adapter.notifyItemChanged(2)
            }

        })
        // Fills slot 3 with the board-type section, leaving the stub on error.
        ApiNewService.getSingleton().getBoardByType(object : SimpleCallBack<Songboardtypes>() {
            override fun onError(e: ApiException?) {
            }

            override fun onSuccess(t: Songboardtypes) {
                items[3] = t
                adapter.notifyItemChanged(3)
            }
        })
        // Loads page 1 directly; later pages come only from the load-more listener below.
        getRecommendList()
        // Only load-more is handled, and each pull-up requests the next pageNo.
        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                getRecommendList()
            }

        })


    }

    // Example: page 1 brings 6 menus, so songMenuItems holds 6; page 2 brings 6 more, so it holds
    // 12 and slot 4 shows 12. finishLoadmore runs on both success and error so the footer spinner
    // always stops.
    private fun getRecommendList() {
        ApiNewService.getSingleton().getRecommendList(pageNo.toString(), object : SimpleCallBack<RecommendList>() {
            override fun onError(e: ApiException?) {
                refreshLayout.finishLoadmore()
            }

            override fun onSuccess(t: RecommendList) {
                songMenuItems.addAll(t.songboardlist)
                // The response's list is replaced by the full running list, so the item view
                // receives every page in one object.
                t.songboardlist.clear()
                t.songboardlist.addAll(songMenuItems)
                items[4] = t
                adapter.notifyItemChanged(4)
                refreshLayout.finishLoadmore()
                pageNo++
            }

        })
    }


    // Flies a 20dp trace image from the tapped view to the host activity's mFloatView, with a
    // duration of 800 passed to AnimationUtil.
    private fun exeParabolaAnimation(sourceView: View) {

        // The target view exists only on BaseFloatWindowActivity, so any other host makes this
        // throw instead of animating.
        if (context !is BaseFloatWindowActivity) {
            throw RuntimeException("$context must extends BaseFloatWindowActivity")
        }
        // 初始化执行动画所需要的view
        val traceView = ImageView(context)
        traceView.setImageResource(R.drawable.img_trace_anim)

        val targetView = (activity as BaseFloatWindowActivity).mFloatView

        val traceViewWidth = CommonUtils.dip2px(context, 20f)
        val traceViewHeight = CommonUtils.dip2px(context, 20f)
        val duration = 800

        AnimationUtil.showParabolaAnimation(
                activity,
                sourceView,
                targetView,
                traceView,
                traceViewWidth,
                traceViewHeight,
                duration)
    }

    // Sends the song as param "song" to the app component's addSongToPlay action; the call is
    // async and its result is not read.
    private fun playSongs(songData: SongData) {

        CC.obtainBuilder("app.main")
                .setActionName("addSongToPlay")
                .addParam("song", songData)
                .build()
                .callAsync()

    }

}
