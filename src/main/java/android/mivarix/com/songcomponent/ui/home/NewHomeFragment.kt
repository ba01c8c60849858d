/*
 * Home screen fragment that hosts two child list fragments, switches between them with two tab
 * labels, and loads header art and icons from the network. Touches on the root view are compared
 * from press to release to post HomeScrollerEvent messages through EventBus, using coordinates
 * kept in four fields. Other taps open the search screen with a shared-element transition or call
 * other components through CC by component and action name. initView sets all of this up, then
 * starts the picture request and configures app bar dragging once layout has run.
 */
package android.mivarix.com.songcomponent.ui.home

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.HomePicture
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.BitmapUtils
import android.changker.com.commoncomponent.utils.CommonUtils
import android.content.Intent
import android.graphics.Bitmap
import android.support.constraint.ConstraintLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.event.HomeScrollerEvent
import android.mivarix.com.songcomponent.ui.search.SearchActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.billy.cc.core.component.CC
import com.elvishew.xlog.XLog
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import io.github.iamyours.flingappbarlayout.AppBarLayout

import org.greenrobot.eventbus.EventBus

/**
 * 主页面
 */
class NewHomeFragment : BaseFragment() {

    /**
     * Holds the song list at index 0 and the song menu list at index 1. The tab handlers and
     * initView address them by these indexes, so the order of the adds matters.
     */
    private val fragments: ArrayList<BaseFragment> = ArrayList()
    /**
     * Created on the first call to showPopWindow and reused after that. The isInitialized check
     * there guards against reading it before assignment.
     */
    private lateinit var homePop: PopupWindow
    override fun getContentViewId(): Int = R.layout.song_fragment_new_home

    /**
     * Fills the fragment list before the first showFragment call, because the tab listeners below
     * read fragments[0] and fragments[1].
     */
    override fun initView() {
        fragments.add(HomeSongListFragment())
        fragments.add(HomeSongMenuListFragment())
        showFragment(fragments[0])
        //上下左右滑动事件 监听
        rootView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                    x1 = event.x

                    y1 = event.y
                }

                if (event != null && event.action == MotionEvent.ACTION_UP) {
                    x2 = event.x
                    y2 = event.y
                    if (y1 - y2 > 50) {
                        XLog.d("onFling -> 上滑")
                        EventBus.getDefault().post(HomeScrollerEvent(true, 0))
                    } else if (y2 - y1 > 50) {
                        XLog.d("onFling -> 下滑")
                        EventBus.getDefault().post(HomeScrollerEvent(false, 0))
                    } else if (x1 - x2 > 50) {
                        XLog.d("onFling -> 左滑")
                    } else if (x2 - x1 > 50) {
                        XLog.d("onFling -> 右滑")
                    }
                    // Runs on every release, swipe or not. It posts 1 when the top of the song
                    // list container sits at screen y 0, and 0 otherwise.
                    val location = IntArray(2)
                    view!!.findViewById<LinearLayout>(R.id.home_ll_song_list).getLocationOnScreen(location)
                    XLog.e("onFling -> 顶部 location = ${location[1]}")
                    if (location[1] == 0) {
                        EventBus.getDefault().post(HomeScrollerEvent(1))
                    } else {
                        EventBus.getDefault().post(HomeScrollerEvent(0))
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false

            }
        })

        // Posts the same event as a downward swipe once, at setup.
        EventBus.getDefault().post(HomeScrollerEvent(false, 0))
        // Marks the song list tab as selected: 20sp against 18sp, yellow against white, and
        // swapped backgrounds. It then zeroes the margins and padding that the other tab's handler
        // applies.
        view!!.findViewById<TextView>(R.id.home_tv_song_list).setOnClickListener {
            view!!.findViewById<TextView>(R.id.home_tv_song_list)!!.textSize = 20f
            view!!.findViewById<TextView>(R.id.home_tv_song_menu_list)!!.textSize = 18f
            view!!.findViewById<TextView>(R.id.home_tv_song_list).setBackgroundResource(R.drawable.ic_home_list_bg)
            view!!.findViewById<TextView>(R.id.home_tv_song_list).setTextColor(resources.getColor(R.color.app_yellow))
            view!!.findViewById<TextView>(R.id.home_tv_song_menu_list).setBackgroundResource(R.drawable.ic_home_list_tab_unselect_right_bg)
            view!!.findViewById<TextView>(R.id.home_tv_song_menu_list).setTextColor(resources.getColor(R.color.white))
            var params = view!!.findViewById<TextView>(R.id.home_tv_song_list)!!.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = CommonUtils.dip2px(activity, 0f)
            params.rightMargin = CommonUtils.dip2px(activity, 0f)
            view!!.findViewById<TextView>(R.id.home_tv_song_list)!!.layoutParams = params
            params = view!!.findViewById<TextView>(R.id.home_tv_song_menu_list)!!.layoutParams as LinearLayout.LayoutParams
            view!!.findViewById<TextView>(R.id.home_tv_song_menu_list).setPadding(0, 0, 0, 0)
            view!!.findViewById<TextView>(R.id.home_tv_song_menu_list)!!.layoutParams = params
            showFragment(fragments[0])
            // The menu fragment is only added the first time its tab is tapped, so it is hidden
            // only when isAdded is true.
            if (fragments[1].isAdded) hideFragment(fragments[1])
        }
        // Marks the menu tab as selected. It offsets the two labels with an 11dp left margin and
        // 11dp right padding on the left tab and a -11dp right margin on the right tab, which
        // makes them overlap.
        view!!.findViewById<TextView>(R.id.home_tv_song_menu_list).setOnClickListener {
            view!!.findViewById<TextView>(R.id.home_tv_song_list)!!.textSize = 18f
            view!!.findViewById<TextView>(R.id.home_tv_song_list).setTextColor(resources.getColor(R.color.white))
            view!!.findViewById<TextView>(R.id.home_tv_song_menu_list)!!.textSize = 20f
            view!!.findViewById<TextView>(R.id.home_tv_song_menu_list).setTextColor(resources.getColor(R.color.app_yellow))
            view!!.findViewById<TextView>(R.id.home_tv_song_list).setBackgroundResource(R.drawable.ic_home_list_tab_unselect_left_bg)
            view!!.findViewById<TextView>(R.id.home_tv_song_menu_list).setBackgroundResource(R.drawable.ic_home_list_tab_select_right_bg)
            var params = view!!.findViewById<TextView>(R.id.home_tv_song_list)!!.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = CommonUtils.dip2px(activity, 11f)
            view!!.findViewById<TextView>(R.id.home_tv_song_list).setPadding(0, 0, CommonUtils.dip2px(activity, 11f), 0)
            view!!.findViewById<TextView>(R.id.home_tv_song_list)!!.layoutParams = params
            params = view!!.findViewById<TextView>(R.id.home_tv_song_menu_list)!!.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = CommonUtils.dip2px(activity, 0f)
            params.rightMargin = CommonUtils.dip2px(activity, -11f)
            view!!.findViewById<TextView>(R.id.home_tv_song_menu_list)!!.layoutParams = params
            // The first tap adds fragments[1] to the container. Later taps only show it again.
            showFragment(fragments[1])
            hideFragment(fragments[0])
        }
        view!!.findViewById<ConstraintLayout>(R.id.home_cl_search).setOnClickListener {
            // Animates the search bar into SearchActivity under the transition name
            // "layout_search". The target layout needs the same name for the animation to match.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!, view!!.findViewById<ConstraintLayout>(R.id.home_cl_search) as View, "layout_search")
            startActivity(Intent(activity, SearchActivity::class.java), options.toBundle())
        }

        //听歌
        view!!.findViewById<ConstraintLayout>(R.id.home_cl_casual_player).setOnClickListener {
            // Opens the casual player only if the login component's getUserInfo call reports
            // success. The callback runs on the main thread, and a failed result does nothing.
            CC.obtainBuilder("login.main")
                    .setActionName("getUserInfo")
                    .build()
                    .callAsyncCallbackOnMainThread { _, result ->
                        if (result!!.isSuccess) {
                            CC.obtainBuilder("player.casual")
                                    .setActionName("openCasualPlayer")
                                    .build()
                                    .callAsync()
                        }
                    }
        }

        //歌单
        view!!.findViewById<ConstraintLayout>(R.id.home_cl_music_list).setOnClickListener {
            // Fire-and-forget async call to the scene component. No result is checked.
            CC.obtainBuilder("scene")
                    .setActionName("enterMusicScene")
                    .build()
                    .callAsync()
        }
        //场景
        view!!.findViewById<ConstraintLayout>(R.id.home_cl_music_scene).setOnClickListener {
            // Same component as the music list tap, but with a different action name.
            CC.obtainBuilder("scene")
                    .setActionName("enterSceneList")
                    .build()
                    .callAsync()
        }
        //获取主页图片
        getHomePicture()
        // post defers the work until after layout, when the CoordinatorLayout params carry the app
        // bar's behavior. If no behavior is set, nothing changes.
        val appBarLayout = rootView.findViewById<AppBarLayout>(R.id.appBarLayout)
        appBarLayout.post {
            val params = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
            if (params.behavior != null) {
                val behavior: AppBarLayout.Behavior = params.behavior as AppBarLayout.Behavior
                behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    // Always returning true lets a drag that starts on the app bar itself scroll
                    // it.
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        //在这里控制是否允许滚动
                        return true
                    }
                })
            }
        }
    }

    /**
     * Coordinates of the last press (x1, y1) and release (x2, y2). The touch listener reads and
     * writes them, and they start at 0.
     */
    private var x1: Float = 0.toFloat()
    private var x2: Float = 0.toFloat()
    private var y1: Float = 0.toFloat()
    private var y2: Float = 0.toFloat()

    /**
     * 显示tab列表
     */
    private fun showPopWindow() {
        // Builds the popup once. Its width is MATCH_PARENT and its height comes from a dimension
        // resource. Later calls reuse the same window.
        if (!::homePop.isInitialized) {
            val view = activity?.layoutInflater?.inflate(R.layout.song_pw_home_layout, null)
            val rcv = view?.findViewById<RecyclerView>(R.id.rv_song_scene)
            val height = activity!!.resources.getDimension(R.dimen.song_home_fragment_popwindow_height).toInt()

            homePop = PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, height)
            homePop.contentView = view
        }
        // Skips a second showAsDropDown while the popup is already visible. The popup is anchored
        // below iv_home_list.
        if (!homePop.isShowing) {
            homePop.showAsDropDown(view!!.findViewById<ImageView>(R.id.iv_home_list))
        }
    }


    /**
     * 获取主页面展示图片
     */
    private fun getHomePicture() {
        // Requests home pictures with the argument "1". Both callbacks reach views through view?,
        // so a response that arrives after the view is gone does not crash in the error path.
        ApiNewService.getSingleton().getHomePicture(object : SimpleCallBack<HomePicture>() {
            override fun onError(e: ApiException?) {
                //请求失败，就用原来的
                view?.findViewById<ConstraintLayout>(R.id.home_cl_top)?.setBackgroundResource(R.drawable.ic_home_top_bg)

            }

            override fun onSuccess(t: HomePicture) {
                // Stops early when the activity is gone or destroyed, because Glide rejects loads
                // started for a destroyed activity.
                if (activity == null || activity!!.isDestroyed) {
                    return
                }
                if (t.piclist != null && t.piclist.size > 0) {
                    // Matches each entry by its name against four fixed labels. Entries with any
                    // other name are ignored, and an empty or null list loads nothing.
                    for (i in 0 until t.piclist.size) {
                        val homepicture = t.piclist[i]
                        if (homepicture.name == "主题头图") {
                            //主页 头图
                            if (!TextUtils.isEmpty(homepicture.picurl)) {
                                // Loads as a Bitmap into a SimpleTarget, because the destination
                                // is a ConstraintLayout background rather than an ImageView. An
                                // empty picurl skips the load, so the layout's default background
                                // stays.
                                Glide.with(activity).load(homepicture.picurl).asBitmap()
                                        .into(object : SimpleTarget<Bitmap>() {
                                            override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                                                if (resource == null) {
                                                    return
                                                }
                                                // Converts the bitmap to a Drawable before it can be
                                                // used as a background. A null bitmap leaves the old
                                                // background in place.
                                                view?.findViewById<ConstraintLayout>(R.id.home_cl_top)?.background = BitmapUtils.convertBitmap2Drawable(resource)

                                            }

                                        })
                            }
                        }
                        // Icons load straight into their ImageViews, with no empty-URL check,
                        // unlike the header.
                        if (homepicture.name == "音乐速配") {
                            //主页  音乐速配 图标
                            Glide.with(activity).load(homepicture.picurl)
                                    .into(view!!.findViewById<ImageView>(R.id.home_iv_music_match))
                        }

                        if (homepicture.name == "新音乐场景") {
                            //主页 新音乐场景  图标
                            Glide.with(activity).load(homepicture.picurl)
                                    .into(view!!.findViewById<ImageView>(R.id.home_iv_music_scene))
                        }

                        if (homepicture.name == "动态歌单") {
                            //主页  动态歌单 图标
                            Glide.with(activity).load(homepicture.picurl)
                                    .into(view!!.findViewById<ImageView>(R.id.home_iv_music_list))
                        }
                    }
                }
            }

        }, "1")
    }

    /**
     * Shows an already added fragment and calls its onResume directly, since hide and show do not
     * run lifecycle callbacks. Otherwise it adds the fragment to home_fl_list_contain, where it is
     * visible by default.
     */
    private fun showFragment(fragment: BaseFragment) {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        if (fragment.isAdded) {
            ft.show(fragment)
            fragment.onResume()
        } else {
            ft.add(R.id.home_fl_list_contain, fragment)
        }
        // commitAllowingStateLoss lets the switch commit even after state was saved, at the cost
        // of the change being lost if the state is restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * Hides the fragment in its own transaction, separate from the show done by showFragment.
     */
    private fun hideFragment(fragment: BaseFragment) {
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        ft.hide(fragment)
        ft.commitAllowingStateLoss()
    }

}
