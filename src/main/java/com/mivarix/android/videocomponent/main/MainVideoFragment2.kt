/*
 * Shows a horizontal strip of video categories, a vertical list that settles on one video at a
 * time and plays it, and a horizontal strip below that shows the same videos and can load more at
 * its end. The presenter sends categories to showVideoClassificationList, which asks for the first
 * category's videos. updateVideoList then fills mVideoList, the one list that both the vertical
 * adapter and the bottom adapter read, and asks for details of the first item. Whenever scrolling
 * settles, ScrollListener finds the snapped item and records its index in mSnappedPosition and its
 * player in mCurrentPlayer, then requests that item's details. The details arrive in
 * updateVideoUrl, which starts playback only if that index is still the snapped one. Player
 * buttons, the bottom strip and the more-videos dialog result all work by moving the vertical
 * list, so they all pass through this same path.
 */
package com.mivarix.android.videocomponent.main

import android.app.Activity
import android.changker.com.commoncomponent.base.BaseMvpFragment
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.VideoClassification
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.enums.FavoriteObjectType
import android.changker.com.commoncomponent.enums.FavoriteOperateType
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.CommonUtils
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.jzvd.Jzvd
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.main.adapter.MainVideoAdapter2
import com.mivarix.android.videocomponent.main.adapter.MoreVideoAdapter2
import com.mivarix.android.videocomponent.main.adapter.VideoClassificationAdapter
import com.mivarix.android.videocomponent.main.customjz.MyJzvdStd2
import com.mivarix.android.videocomponent.main.more.MoreVideosDialog
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

/**
 * Acts as the view side of MainVideoContract. Every presenter call is made through mPresenter?, so
 * a request does nothing while no presenter is set.
 */
class MainVideoFragment2 : BaseMvpFragment<MainVideoPresenter, MainVideoModel>(), MainVideoContract.View {

    private lateinit var mClsAdapter: VideoClassificationAdapter   // 视频分类列表适配器
    private var mClsList: MutableList<VideoClassification> = arrayListOf() // 视频分类列表
    private var mVideoList: MutableList<VideoData> = arrayListOf()  // 视频列表
    private lateinit var mVideoAdapter: MainVideoAdapter2 // 视频列表适配器
    private lateinit var mSnapHelper: PagerSnapHelper // 播放器矫正帮助类
    /**
     * Compared by reference with the view that PagerSnapHelper reports, to tell when a different
     * item has settled. Setting it to null makes the next settle treat whatever item is showing as
     * new.
     */
    private var mSnapView: View? = null    // 当前播放控件
    /**
     * Index of the snapped item in mVideoList, read from the item view's tag. Prev, next, the
     * bottom strip and the dialog result all measure their jumps from this index.
     */
    private var mSnappedPosition = 0   // 当前播放位置
    private var mCurrentPlayer: MyJzvdStd2? = null   // 当前播放器实例
    /**
     * Written by onScrollStateChanged. onScrolled uses it to act only while the list is idle.
     */
    private var mCurScrollState: Int = 0 // 当前列表滑动状态
    /**
     * Set when a pull-up load starts and cleared in onFinishLoadMore. While it is set,
     * updateVideoList closes the footer as soon as data arrives.
     */
    private var mIsLoadingMore = false     // 当前是否正在加载更多数据
    private var mIsLoadingMoreHorizontal = false  // 水平方向加载更多
    private val mHandler = Handler()  // 异步Handler
    /**
     * Compared with SCREEN_ORIENTATION_SENSOR_LANDSCAPE and updated by onOrientationChanged. It
     * decides fullscreen playback and whether auto-next jumps or scrolls smoothly.
     */
    private var mScreenOrientation = 1  // 屏幕方向
    /**
     * -1 means no category has loaded yet. Because it then differs from any real id, the next
     * non-empty result replaces the list as a category change.
     */
    private var mCurrentVideoClsId = -1 // 当前视频分类标签
    private lateinit var mMoreVideoAdapter: MoreVideoAdapter2
    /**
     * Wraps mMoreVideoAdapter and adds a loading footer. Changes to the bottom strip are announced
     * through this wrapper, not through the inner adapter.
     */
    private lateinit var mLoadMoreAdapter: LoadMoreWrapper2
    /**
     * Lets the wrapper's first load-more request finish without fetching anything.
     */
    private var isHorizontalFirstLoad = true

    override fun getContentViewId(): Int {
        return R.layout.video_fragment_main_video_2
    }

    override fun initView() {
        // On long screens the recommended-videos block is fixed at 260dp high.
        if (CommonUtils.isLongScreen(activity)) {
            val lpMoreVideos = view!!.findViewById<ConstraintLayout>(R.id.clRecommendVideos)
                .layoutParams as ConstraintLayout.LayoutParams
            lpMoreVideos.height = CommonUtils.dip2px(context, 260f)
            view!!.findViewById<ConstraintLayout>(R.id.clRecommendVideos).layoutParams = lpMoreVideos
        }

        // 设置视频分类列表
        view!!.findViewById<RecyclerView>(R.id.rvVideoCls)
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)  // 设置布局方式

        // 设置视频详情列表
        mVideoAdapter = MainVideoAdapter2(mVideoList, CommonUtils.isLongScreen(activity), CustomInteractionListener()) // 设置适配器
        view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)  // 设置布局方式
        view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.adapter = mVideoAdapter
        // Makes the vertical list settle on one item at a time. ScrollListener later asks it which
        // view has settled.
        mSnapHelper = PagerSnapHelper() // 设置视频对齐方式
        mSnapHelper.attachToRecyclerView(view!!.findViewById<RecyclerView>(R.id.rvVideoDetails))
        view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.addOnScrollListener(ScrollListener())

        val sinaHeader = SinaRefreshView(context)
        sinaHeader.setArrowResource(R.drawable.ic_home_music_selected)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.trlVideoDetails)?.setHeaderView(sinaHeader)
        view!!.findViewById<TwinklingRefreshLayout>(R.id.trlVideoDetails)?.setBottomView(LoadingView(context))
        // With auto load-more off, the list loads more only when the user pulls up at the bottom.
        view!!.findViewById<TwinklingRefreshLayout>(R.id.trlVideoDetails)?.setAutoLoadMore(false)
        // 下拉刷新与上拉加载更多
        view!!.findViewById<TwinklingRefreshLayout>(R.id.trlVideoDetails)?.setOnRefreshListener(object : RefreshListenerAdapter() {
            // Reloads the current category with isRefresh true, so updateVideoList replaces the
            // list. The spinner closes after 2 seconds whether or not a response has come.
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter?.getVideoList(mCurrentVideoClsId, true)
                mHandler.postDelayed({
                    refreshLayout?.finishRefreshing()
                }, 2000)
            }

            // The flag lets updateVideoList close the footer when data arrives. The 2-second timer
            // closes it if nothing arrives.
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mIsLoadingMore = true
                mPresenter?.getVideoList(mCurrentVideoClsId, false)
                mHandler.postDelayed({
                    refreshLayout?.finishLoadmore()
                }, 2000)
            }

            // This is the only place mIsLoadingMore is cleared.
            override fun onFinishLoadMore() {
                super.onFinishLoadMore()
                mIsLoadingMore = false
            }
        })


        // 底部更多视频展示
        mMoreVideoAdapter =
            MoreVideoAdapter2(mVideoList, CommonUtils.isLongScreen(activity)) { videoData: VideoData, index: Int ->
                // 点击放到播放器最上面
                if (index == mSnappedPosition - 1 || index == mSnappedPosition + 1) {
                    // A neighbour of the snapped item scrolls smoothly, a farther item jumps, and
                    // the snapped item itself does nothing. Example: with item 3 snapped, clicking
                    // 4 scrolls smoothly, clicking 7 jumps, and clicking 3 does nothing. The list
                    // settling then drives playback.
                    view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.smoothScrollToPosition(index)
                } else if (index != mSnappedPosition) {
                    view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.scrollToPosition(index)
                }
            }
        view!!.findViewById<RecyclerView>(R.id.rvMoreVideos)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)  // 设置布局方式
        mLoadMoreAdapter = LoadMoreWrapper2(mMoreVideoAdapter)
        view!!.findViewById<RecyclerView>(R.id.rvMoreVideos)?.adapter = mLoadMoreAdapter
        val loadMoreView = LayoutInflater.from(context).inflate(
            R.layout.video_horizontal_loading_more,
            view!!.findViewById<RecyclerView>(R.id.rvMoreVideos),
            false
        )
        // The inflated view is shown as the wrapper's footer while a load is pending.
        mLoadMoreAdapter.setLoadMoreView(loadMoreView)
        mLoadMoreAdapter.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The first request only calls loadingComplete. Each later request raises
                // mIsLoadingMoreHorizontal and fetches the next page with isRefresh false, so
                // updateVideoList appends the items and closes the footer.
                if (isHorizontalFirstLoad) {
                    isHorizontalFirstLoad = false
                    mLoadMoreAdapter.loadingComplete()
                } else {
                    mIsLoadingMoreHorizontal = true
                    mPresenter?.getVideoList(mCurrentVideoClsId, false)
                }
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Pauses only the player of the snapped item.
        mCurrentPlayer?.apply {
            pause()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.i("tzp", "onHiddenChanged hidden = $hidden")
        if (hidden) {
            // When the fragment is hidden, every player is released and backPress takes a
            // fullscreen player out of fullscreen.
            Jzvd.releaseAllVideos()
            Jzvd.backPress()
        } else {
            // When shown again, the fragment returns to item 0, clears the category and reloads
            // categories. The reloaded first category is then treated as new and replaces the
            // list.
            mSnappedPosition = 0
            view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.scrollToPosition(0)
            mCurrentVideoClsId = -1
            mPresenter?.getVideoClassificationList()
        }
    }

    override fun backPressed() {
        Jzvd.backPress()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // REQUEST_CODE is the request code given to MoreVideosDialog in onMoreClick.
            if (requestCode == REQUEST_CODE) {
                // getIntExtra gives 0 when the extra is missing. The fallback to mSnappedPosition
                // applies only when data is null.
                val position: Int = data?.getIntExtra("video_position", 0) ?: mSnappedPosition
                val videoListResult: ArrayList<VideoData> =
                    data?.getSerializableExtra("video_list") as ArrayList<VideoData>
                if (videoListResult.size == mVideoList.size) {
                } else {
                    // The list is replaced only when the dialog returned a different, non-empty
                    // number of items. The items are copied into mVideoList in place, so both
                    // adapters keep reading the same list.
                    if (!videoListResult.isNullOrEmpty()) {
                        mVideoList.clear()
                        for (videoItem in videoListResult) {
                            mVideoList.add(videoItem)
                        }
                        mVideoAdapter.notifyDataSetChanged()
                        mLoadMoreAdapter.notifyDataSetChanged()
                    }
                }
                // Uses the same rule as the bottom strip: neighbours scroll smoothly, farther
                // items jump, and the current item stays.
                if (position == mSnappedPosition - 1 || position == mSnappedPosition + 1) {
                    view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.smoothScrollToPosition(position)
                } else if (position != mSnappedPosition) {
                    view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.scrollToPosition(position)
                }
            }
        }
    }

    /**
     * An empty result only shows a message and leaves the old categories and adapter as they were.
     */
    override fun showVideoClassificationList(clsList: List<VideoClassification>) {
        if (clsList.isEmpty()) {
            showMessage("没有获取到列表数据")
        } else {
            mClsList.clear()
            for (clsItem in clsList) {
                mClsList.add(clsItem)
            }
            // A fresh adapter is built on every delivery. Clicking a different category refreshes
            // its videos and marks it selected right away, but mCurrentVideoClsId changes only
            // when updateVideoList gets data.
            mClsAdapter = VideoClassificationAdapter(mClsList) {
                // 点击去刷新列表
                if (it.id != mCurrentVideoClsId) {
                    mPresenter?.getVideoList(it.id, true)

                    for (clsItem in mClsList) {
                        clsItem.isSelected = false
                    }
                    it.isSelected = true
                    mClsAdapter.notifyDataSetChanged()
                }
            }
            view!!.findViewById<RecyclerView>(R.id.rvVideoCls)
                .adapter = mClsAdapter  // 设置适配器
            // Loads the first category with isRefresh false. Because its id differs from
            // mCurrentVideoClsId, updateVideoList still takes the replacing branch.
            mPresenter?.getVideoList(mClsList[0].id, false)
        }
    }

    override fun updateVideoList(videoClsId: Int, videoList: List<VideoData>, isRefresh: Boolean) {
        // Nothing arrived, so the list stays unchanged. Any pending footer is closed.
        if (videoList.isEmpty()) {
            showMessage("没有获取到数据")
            if (mIsLoadingMoreHorizontal) {
                mIsLoadingMoreHorizontal = false
                mLoadMoreAdapter.loadingComplete()
            }
            // Selection is reset to the category actually on screen, which undoes the mark a click
            // set. Example: with 5 showing, clicking 7 marks 7, and an empty reply moves the mark
            // back to 5.
            for (clsItem in mClsList) {
                clsItem.isSelected = clsItem.id == mCurrentVideoClsId
            }
            mClsAdapter.notifyDataSetChanged()
        } else {
            if (mIsLoadingMore) {
                // mIsLoadingMore is not cleared here; it clears in onFinishLoadMore.
                view!!.findViewById<TwinklingRefreshLayout>(R.id.trlVideoDetails)?.finishLoadmore()
            }
            if (mIsLoadingMoreHorizontal) {
                mIsLoadingMoreHorizontal = false
                mLoadMoreAdapter.loadingComplete()
            }
            // Items are appended only for a load-more of the category on screen. A refresh or a
            // different category replaces them. Example: with 5 current, a load-more of 5 appends,
            // while a refresh of 5 or any result for 7 replaces.
            if (videoClsId == mCurrentVideoClsId && !isRefresh) {  // 加载更多
                for (videoItem in videoList) {
                    mVideoList.add(videoItem)
                }
                mVideoAdapter.notifyDataSetChanged()
                mLoadMoreAdapter.notifyDataSetChanged()
            } else {
                mVideoList.clear()
                for (videoItem in videoList) {
                    mVideoList.add(videoItem)
                }
                // The list is non-empty here, so index 0 exists and is marked as the selected
                // item.
                mVideoList[0].isSelected = true
                mVideoAdapter.notifyDataSetChanged()
                mLoadMoreAdapter.notifyDataSetChanged()
                showMessage("为您推荐${mVideoList.size}首视频")
                if (mCurrentVideoClsId != videoClsId) {
                    // If the list is already at 0, scrolling would not change the snapped view, so
                    // details are requested directly. Otherwise the list jumps to 0, and clearing
                    // mSnapView makes ScrollListener treat item 0 as new and request it.
                    if (mSnappedPosition == 0) {
                        mPresenter?.getVideoDetails(mVideoList[0].contentid, 0)
                    } else {
                        view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.scrollToPosition(0)
                        mSnapView = null
                    }
                    // The category is recorded only after the replace, so the check above still
                    // sees the old id.
                    mCurrentVideoClsId = videoClsId
                } else {
                    if (mSnappedPosition == 0) {
                        mPresenter?.getVideoDetails(mVideoList[0].contentid, 0)
                    } else {
                        view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.scrollToPosition(0)
                        mSnapView = null
                    }
                }
            }
        }
    }

    override fun updateVideoUrl(videoId: String, videoUrl: String, position: Int) {
        // The URL is stored on every item with the same contentid, so duplicates share it. A reply
        // for an index the user has scrolled away from only caches the URL.
        synchronized(this) {
            for (videoItem in mVideoList) {
                if (videoItem.contentid == videoId) {
                    videoItem.url = videoUrl
                }
            }
            if (position == mSnappedPosition) {
                // 播放视频
                if (position == 0) {
                    // Item 0 can be shown without any scroll event setting mCurrentPlayer, so its
                    // player is taken from the list's first child. When the list is at position 0,
                    // that child is item 0.
                    mCurrentPlayer = view!!
                        .findViewById<RecyclerView>(R.id.rvVideoDetails)
                        ?.getChildAt(0)
                        ?.findViewById<MyJzvdStd2>(R.id.vvPlayer)
                }
                if (context != null) {
                    // The player is set up with the URL and the snapped item's name, then started
                    // by pressing its start button. In landscape it also goes fullscreen.
                    mCurrentPlayer?.setUp(videoUrl, mVideoList[mSnappedPosition].name)
                    mCurrentPlayer?.startButton?.performClick()
                    if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        mCurrentPlayer?.gotoScreenFullscreen()
                    }
                }
            }
        }
    }

    override fun showMessage(msg: String, isSuccess: Boolean) {
        // The same 20f values are passed to both the success toast and the error toast.
        if (isSuccess)
            ToastUtils.showOKToast(msg, context, 20f, 20f)
        else
            ToastUtils.showErrorToast(msg, context, 20f, 20f)
    }

    override fun showLoading() {
        // Shows the layout_pb view while a request runs; hideLoading removes it with GONE.
        view!!.findViewById<LinearLayout>(R.id.layout_pb)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view!!.findViewById<LinearLayout>(R.id.layout_pb)?.visibility = View.GONE
    }

    override fun showError() {
    }

    override fun showMessage(msg: String?) {
        ToastUtils.showToast(msg, context)
    }

    /**
     * Both callbacks run the same settle logic. onScrollStateChanged catches the end of a drag or
     * fling. onScrolled catches moves made while already idle, such as jumps by scrollToPosition.
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            Log.i("tzp", "onScrollStateChanged newState = " + newState)
            mCurScrollState = newState
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val snapView = mSnapHelper.findSnapView(
                        view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.layoutManager
                    )
                    // Runs only when the settled view has changed, so repeated idle callbacks on
                    // the same item don't restart it.
                    if (snapView != mSnapView) {
                        mSnapView = snapView
                        val vh = view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)
                            .getChildViewHolder(snapView!!)

                        // All players are stopped before the new item is chosen, so two videos
                        // never play at once.
                        Jzvd.releaseAllVideos()

                        // The item view's tag must hold its Int index in mVideoList; this cast
                        // relies on it.
                        mSnappedPosition = vh.itemView.tag as Int

                        for (videoItem in mVideoList) {
                            videoItem.isSelected = false
                        }
                        // Only one item keeps the selected flag, and the bottom strip is redrawn
                        // from these flags.
                        mVideoList[mSnappedPosition].isSelected = true
                        Log.i("tzp", "current position = " + mSnappedPosition)
                        mCurrentPlayer = vh.itemView.findViewById(R.id.vvPlayer)
                        // The reply arrives in updateVideoUrl with this index. It plays there only
                        // if the user is still on this item.
                        mPresenter?.getVideoDetails(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                        // 更新推荐视频展示的列表
                        mLoadMoreAdapter.notifyDataSetChanged()
                        // Keeps the bottom strip in line with the item now playing.
                        view!!.findViewById<RecyclerView>(R.id.rvMoreVideos)?.smoothScrollToPosition(mSnappedPosition)
                    }
                }
                else -> {
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            if (mCurScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                //滑动停止了
                Log.i("tzp", "onScrolled")
                val snapView =
                    mSnapHelper.findSnapView(view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.layoutManager)
                if (snapView != mSnapView) {
                    mSnapView = snapView
                    val vh = view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)
                        .getChildViewHolder(snapView!!)

                    Jzvd.releaseAllVideos()

                    mSnappedPosition = vh.itemView.tag as Int
                    for (videoItem in mVideoList) {
                        videoItem.isSelected = false
                    }
                    mVideoList[mSnappedPosition].isSelected = true

                    Log.i("tzp", "onScrolled current position = " + mSnappedPosition)
                    mCurrentPlayer = vh.itemView.findViewById(R.id.vvPlayer)
                    mPresenter?.getVideoDetails(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                    // 更新推荐视频展示的列表
                    mLoadMoreAdapter.notifyDataSetChanged()
                    view!!.findViewById<RecyclerView>(R.id.rvMoreVideos)?.smoothScrollToPosition(mSnappedPosition)
                }
            }
        }
    }

    /**
     * 自定义播发详情播放控制逻辑
     */
    inner class CustomInteractionListener : MainVideoAdapter2.OnCustomInteractionListener {
        /**
         * Position 0 has no previous item, so the user gets a message instead of a scroll.
         */
        override fun onPrevClick(position: Int) {
            // 上一个视频
            if (position == 0) {
                showMessage("已经是第一个视频啦")
            } else {
                view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.scrollToPosition(position - 1)
            }
        }

        /**
         * On the second-to-last item, the next page is requested. The list moves on from any item
         * except the last. Example: with 10 items, position 8 loads more and moves to 9, while
         * position 9 does nothing.
         */
        override fun onNextClick(position: Int) {
            // 下一个视频
            if (position == mVideoList.size - 2) {
                mPresenter?.getVideoList(mCurrentVideoClsId, false)
            }
            if (position <= mVideoList.size - 2) {
                view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.scrollToPosition(position + 1)
            }
        }

        /**
         * Uses the same prefetch and bounds as onNextClick. In landscape it jumps to the next
         * item; in portrait it scrolls smoothly.
         */
        override fun onComplete(position: Int) {
            // 播放完成自动下一个视频
            if (position == mVideoList.size - 2) {
                mPresenter?.getVideoList(mCurrentVideoClsId, false)
            }

            if (position <= mVideoList.size - 2) {
                if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.scrollToPosition(position + 1)
                } else {
                    view!!.findViewById<RecyclerView>(R.id.rvVideoDetails)?.smoothScrollToPosition(position + 1)
                }
            }

        }

        /**
         * The stored value is read by updateVideoUrl and onComplete.
         */
        override fun onOrientationChanged(orientation: Int) {
            // 屏幕方向改变
            mScreenOrientation = orientation
        }

        /**
         * The dialog gets the whole list, the snapped index and the category. As the target
         * fragment, this fragment receives its result in onActivityResult.
         */
        override fun onMoreClick() {
            // 更多视频
            val moreVideosDialog =
                MoreVideosDialog.newDialog(mVideoList, mSnappedPosition, mCurrentVideoClsId)
            moreVideosDialog.setTargetFragment(this@MainVideoFragment2, REQUEST_CODE)
            moreVideosDialog.show(fragmentManager, "more_videos")
        }

        /**
         * Sends a FAVORITE operation of type VIDEO with the item's contentid, name and singername,
         * only while a context is attached.
         */
        override fun onSetRingtoneClick(position: Int) {
            if (context != null) {
                ApiNewService.getSingleton().favoriteOperate(
                    FavoriteOperateType.FAVORITE,
                    FavoriteObjectType.VIDEO,
                    mVideoList[position].contentid,
                    mVideoList[position].name,
                    mVideoList[position].singername,
                    object : SimpleCallBack<BaseResult>() {
                        override fun onSuccess(baseResult: BaseResult?) {
                            if (baseResult?.resultcode == 0) {
                            }
                        }

                        override fun onError(e: ApiException?) {
                        }
                    })
            }
        }
    }
}
