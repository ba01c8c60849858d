/*
 * Builds the video home screen: a tab strip over a ViewPager whose first page is the fixed "推荐"
 * page, followed by one VideoChannelFragment for each channel returned by getVideoClassList. The
 * tabs are only created inside that network callback, and tabSize records the channel count so the
 * page listener can restyle all 1 + tabSize tabs. initView registers the fragment on EventBus at
 * the end, and onDestroy unregisters it. A VideoChannelEvent whose channelId is 0 jumps the pager
 * back to the first page.
 */
package com.mivarix.android.videocomponent.video.home

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.VideoClassResult
import android.changker.com.commoncomponent.event.VideoChannelEvent
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.CommonUtils
import android.changker.com.commoncomponent.utils.EventBusUtils
import android.changker.com.commoncomponent.view.ToastUtils
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.widget.TextView

import com.billy.cc.core.component.CC
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems
import com.mivarix.android.videocomponent.R
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import kotlinx.android.synthetic.main.video_fragment_home.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 视频小视频首页
 */
class VideoHomeFragment : BaseFragment() {
    /**
     * Number of channel tabs, excluding the recommend tab; it stays 1 until a successful response
     * replaces it.
     */
    private var tabSize = 1

    override fun getContentViewId(): Int {
        return R.layout.video_fragment_home
    }

    override fun initView() {
        val pages = FragmentPagerItems.with(activity)
        // Tabs are built only when this response arrives. On error the pager stays without an
        // adapter and the failure is shown.
        ApiNewService.getSingleton().getVideoClassList(object : SimpleCallBack<VideoClassResult>() {
            override fun onError(e: ApiException?) {
                ToastUtils.showErrorToast("获取视频分类失败", activity)
            }

            override fun onSuccess(result: VideoClassResult) {
                // The recommend page is always added first, so channel i ends up at pager index i
                // + 1.
                pages.add("推荐", VideoRecommendFragment::class.java)
                for (index in 0 until result.channellist.size) {
                    val bundle = Bundle()
                    // The id is stored as a String under VideoChannelFragment.CHANNEL_ID, the key
                    // that fragment's initView reads.
                    bundle.putString(VideoChannelFragment.CHANNEL_ID, result.channellist[index].id.toString())
                    pages.add(result.channellist[index].channelname, VideoChannelFragment::class.java, bundle)
                }
                tabSize = result.channellist.size
                // The response can arrive after the fragment is detached or its view is gone,
                // hence these checks before touching childFragmentManager and the views.
                if (isAdded) {
                    val adapter = FragmentPagerItemAdapter(childFragmentManager, pages.create())
                    if (view_pager != null && viewpagertab != null) {
                        view_pager.adapter = adapter
                        // Keeps up to three pages on each side of the current page alive.
                        view_pager.offscreenPageLimit = 3
                        viewpagertab.setViewPager(view_pager)
                    }
                }
            }
        })
        // The listener is attached straight away, before any tabs exist; requireView throws if the
        // fragment has no view yet.
        requireView().findViewById<ViewPager>(R.id.view_pager)
                .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        // For example, with 4 channels there are 5 tabs, indices 0 to 4. The
                        // selected tab gets 18sp text and 15dp side padding, the rest 16sp and
                        // 10dp.
                        val items = 1 + tabSize
                        for (i in 0 until items) {
                            // Each tab view is cast to TextView, which throws ClassCastException
                            // if the tab layout ever uses some other view type.
                            val tab = view!!.findViewById<SmartTabLayout>(R.id.viewpagertab).getTabAt(i) as TextView
                            if (i == position) {
                                //可用setTypeFace 改变粗细
                                tab.paint.textSize = CommonUtils.sp2px(activity, 18f).toFloat()
                                tab.setPadding(CommonUtils.dip2px(activity, 15F),
                                        CommonUtils.dip2px(activity, 15F),
                                        CommonUtils.dip2px(activity, 15F), 0)
                            } else {
                                tab.paint.textSize = CommonUtils.sp2px(activity, 16f).toFloat()
                                tab.setPadding(CommonUtils.dip2px(activity, 10F),
                                        CommonUtils.dip2px(activity, 15F),
                                        CommonUtils.dip2px(activity, 10F), 0)
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
        requireView().findViewById<TextView>(R.id.tv_diy).setOnClickListener {
            // Starts the "startCapture" action of the "diy" component, using this fragment's
            // activity as the context.
            CC.obtainBuilder("diy")
                    .setActionName("startCapture")
                    .setContext(activity)
                    .build()
                    .call()
        }
        // Registration happens on every initView call, while the matching unregister happens only
        // in onDestroy.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScrollToVideoChannelEvent(event: VideoChannelEvent) {
        // Only channelId 0 is handled; events for any other channel are ignored.
        when (event.channelId) {
            0 -> {
                view_pager?.currentItem = 0
            }
        }
    }

}
