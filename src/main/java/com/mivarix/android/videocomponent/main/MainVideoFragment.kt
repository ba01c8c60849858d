/*
 * Runs a paged vertical video feed with a horizontal row of categories above it. When the fragment
 * becomes visible again it scrolls back to the top and asks the presenter for categories;
 * showVideoClassificationList builds the category row and requests the first category's videos;
 * updateVideoList fills mVideoList and asks for details of the snapped item; updateVideoUrl then
 * sets up and starts that item's player. Once scrolling settles on a different item,
 * ScrollListener releases all players, reads the item's position from its view tag and requests
 * its details. mVideoList, mSnappedPosition and mCurrentVideoClsId are the state that all these
 * callbacks share.
 */
package com.mivarix.android.videocomponent.main

import android.app.Activity
import android.changker.com.commoncomponent.base.BaseMvpFragment
import android.changker.com.commoncomponent.bean.VideoClassification
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import cn.jzvd.Jzvd
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.footer.LoadingView
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.main.adapter.MainVideoAdapter
import com.mivarix.android.videocomponent.main.adapter.VideoClassificationAdapter
import com.mivarix.android.videocomponent.main.customjz.MyJzvdStd
import com.mivarix.android.videocomponent.main.more.MoreVideosDialog
import kotlinx.android.synthetic.main.video_fragment_main_video.*

const val REQUEST_CODE: Int = 10001

class MainVideoFragment : BaseMvpFragment<MainVideoPresenter, MainVideoModel>(), MainVideoContract.View {
    /**
     * Assigned only in showVideoClassificationList when the result is non-empty; the empty-result
     * branch of updateVideoList reads it, so a category list must have been shown first.
     */
    private lateinit var mClsList: List<VideoClassification>
    private lateinit var mClsAdapter: VideoClassificationAdapter
    /**
     * Same list instance that MainVideoAdapter reads; it is changed in place and never reassigned,
     * and every change is followed by notifyDataSetChanged so the adapter stays in step.
     */
    private var mVideoList: MutableList<VideoData> = ArrayList()
    private lateinit var mVideoAdapter: MainVideoAdapter
    /**
     * Player view inside the currently snapped item; set when the snap changes, or in
     * updateVideoUrl for position 0, where no scroll may have set it.
     */
    private var mCurrentPlayer: MyJzvdStd? = null
    /**
     * Last state reported by onScrollStateChanged; onScrolled handles snaps only while this is
     * idle, which covers jumps made with scrollToPosition.
     */
    private var mCurScrollState: Int = 0
    /**
     * Last snapped view that was handled, so details are not requested twice for the same item;
     * setting it to null makes the next idle check treat whatever view is snapped as new.
     */
    private var mSnapView: View? = null
    private lateinit var mSnapHelper: PagerSnapHelper
    /**
     * Adapter position of the snapped item, taken from the itemView tag that MainVideoAdapter sets
     * on bind.
     */
    private var mSnappedPosition: Int = 0
    private val mHandler = Handler()
    /**
     * True from onLoadMore until onFinishLoadMore, so updateVideoList can close the footer as soon
     * as data arrives.
     */
    private var mIsLoadingMore = false
    /**
     * Updated from the player's orientation callback; while it is sensor landscape, auto-advance
     * jumps instead of smooth scrolling and a newly started video goes fullscreen.
     */
    private var mScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    /**
     * -1 means no category has been loaded, so the next list result always counts as a new
     * category and replaces the list.
     */
    private var mCurrentVideoClsId = -1

    override fun getContentViewId(): Int = R.layout.video_fragment_main_video

    override fun initView() {
        rvVideoCls.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mVideoAdapter = MainVideoAdapter(mVideoList, CustomInteractionListener())
        val detailsLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvVideoDetails?.layoutManager = detailsLayoutManager
        rvVideoDetails?.adapter = mVideoAdapter

        // The snap helper makes each scroll settle on a single item, and the scroll listener
        // treats that snapped item as the one to play.
        mSnapHelper = PagerSnapHelper()
        mSnapHelper.attachToRecyclerView(rvVideoDetails)
        rvVideoDetails?.addOnScrollListener(ScrollListener())

        val sinaHeadView = SinaRefreshView(context)
        sinaHeadView.setArrowResource(R.drawable.ic_home_music_selected)
        trlVideoDetails?.setHeaderView(sinaHeadView)
        trlVideoDetails?.setBottomView(LoadingView(context))
        trlVideoDetails?.setAutoLoadMore(true)
        trlVideoDetails?.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mIsLoadingMore = true
                // false asks for the next page, which updateVideoList appends because the category
                // has not changed.
                mPresenter?.getVideoList(mCurrentVideoClsId, false)
                // The footer is closed after 2 seconds whatever happens to the request;
                // updateVideoList may close it sooner.
                mHandler.postDelayed({ refreshLayout?.finishLoadmore() }, 2000)
            }

            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                // true makes updateVideoList clear and replace the list instead of appending.
                mPresenter?.getVideoList(mCurrentVideoClsId, true)
                mHandler.postDelayed({ refreshLayout?.finishRefreshing()}, 2000)
            }

            override fun onFinishLoadMore() {
                super.onFinishLoadMore()
                mIsLoadingMore = false
            }
        })
    }

    override fun onStop() {
        super.onStop()
        // Pauses only the tracked player; other players are left alone here.
        mCurrentPlayer?.pause()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.i("tzp", "onHiddenChanged hidden = $hidden")
        // Hiding releases every player, while showing again resets position and category to their
        // start values so the reloaded first category is handled as new and position 0 gets its
        // details.
        if (hidden) {
            Jzvd.releaseAllVideos()
            if (Jzvd.backPress()) {

            }
        } else {
            mSnappedPosition = 0
            rvVideoDetails?.scrollToPosition(0)
            mCurrentVideoClsId = -1
            mPresenter?.getVideoClassificationList()
        }
    }

    override fun backPressed() {
        if (Jzvd.backPress()) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_CODE matches the request code set in onMoreClick.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            // Falls back to the current snapped position only when no Intent came back; an Intent
            // without the extra gives 0.
            val position = data?.getIntExtra("video_position", 0) ?: mSnappedPosition
            val videoList: ArrayList<VideoData> = data?.getSerializableExtra("video_list") as ArrayList<VideoData>
            // The list is replaced only when the returned one has a different size and is
            // non-empty; a list of the same size keeps the current items even if their contents
            // differ.
            if (videoList.size != mVideoList.size) {
                if (videoList?.isNotEmpty() == true) {
                    mVideoList.clear()
                    videoList.map { mVideoList.add(it) }
                    mVideoAdapter.notifyDataSetChanged()
                }
            }
            // Neighbours are reached by smooth scroll and distant items by a jump; for example,
            // with position 3 snapped, 4 scrolls smoothly, 7 jumps and 3 does nothing.
            if (position == mSnappedPosition - 1 || position == mSnappedPosition + 1) {
                rvVideoDetails?.smoothScrollToPosition(position)
            } else if (position != mSnappedPosition) {
                rvVideoDetails?.scrollToPosition(position)
            }
        }
    }

    override fun showVideoClassificationList(clsList: List<VideoClassification>) {
        if (clsList.isEmpty()) {
            showMessage("没有获取到数据")
        } else {
            mClsList = clsList
            // The click handler ignores a tap on the current category; it does not change
            // mCurrentVideoClsId, which updateVideoList sets only once the new list arrives
            // non-empty.
            mClsAdapter = VideoClassificationAdapter(mClsList, {
                if (it.id != mCurrentVideoClsId) {
                    mPresenter?.getVideoList(it.id, true)
                    mClsList.map { it.isSelected = false }
                    it.isSelected = true
                    mClsAdapter.notifyDataSetChanged()
                }
            })
            rvVideoCls.adapter = mClsAdapter
            // Passes false, but while mCurrentVideoClsId differs from this id updateVideoList
            // still takes the replace branch.
            mPresenter?.getVideoList(mClsList[0].id, false)
        }
    }

    override fun updateVideoList(videoClsId: Int, videoList: List<VideoData>, isRefresh: Boolean) {
        if (videoList.isEmpty()) {
            showMessage("没有获取到数据")
            // The highlight is moved back to the category that is still loaded, undoing the
            // selection a tap set before its list came back empty.
            mClsList.map { it.isSelected = (it.id == mCurrentVideoClsId) }
            mClsAdapter.notifyDataSetChanged()
        } else {
            if (mIsLoadingMore) {
                trlVideoDetails?.finishLoadmore()
            }
            // Appends only for a next page of the current category; for example, a load-more for
            // category 5 while 5 is current appends, while a tap on category 7 or a refresh
            // replaces the list.
            if (videoClsId == mCurrentVideoClsId && !isRefresh) {
                videoList.map { mVideoList.add(it) }
                mVideoAdapter.notifyDataSetChanged()
            } else {
                mVideoList.clear()
                videoList.map { mVideoList.add(it) }
                mVideoList[0].isSelected = true
                mVideoAdapter.notifyDataSetChanged()
                showMessage("为您推荐${mVideoList.size}首视频")
                // At position 0 no scroll will happen, so details are requested directly;
                // otherwise the list jumps to 0 and mSnapView is cleared so the idle onScrolled
                // check sees item 0 as a new snap and requests its details.
                if (mCurrentVideoClsId != videoClsId) {
                    if (mSnappedPosition == 0) {
                        mPresenter?.getVideoDetails(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                    } else {
                        rvVideoDetails?.scrollToPosition(0)
                        mSnapView = null
                    }
                    mCurrentVideoClsId = videoClsId
                } else {
                    if (mSnappedPosition == 0) {
                        mPresenter?.getVideoDetails(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                    } else {
                        rvVideoDetails?.scrollToPosition(0)
                        mSnapView = null
                    }
                }
            }
        }
    }

    /**
     * Synchronised on the fragment because responses for several positions can come back; the URL
     * is stored on every item with a matching id.
     */
    override fun updateVideoUrl(videoId: String, videoUrl: String, position: Int) {
        synchronized(this) {
            mVideoList.map { if (it.contentid == videoId) it.url = videoUrl }
            // Plays only if that position is still snapped, so a late response for an item the
            // user has scrolled past just stores the URL.
            if (position == mSnappedPosition) {
                // For position 0 the player is read from the first child view, since the first
                // load or a reset to the top may not pass through the scroll listener that
                // normally sets mCurrentPlayer.
                if (position == 0) {
                    val holder = rvVideoDetails?.getChildAt(0)
                    mCurrentPlayer = if (rvVideoDetails != null && holder != null) {
                        holder.findViewById(R.id.vvPlayer)
                    } else {
                        null
                    }
                }
                // Skipped when the fragment has no context; clicking the player's start button
                // begins playback through the player's own flow.
                context?.let {
                    mCurrentPlayer?.setUp(videoUrl, mVideoList[mSnappedPosition].name)
                    mCurrentPlayer?.startButton?.performClick()
                    // Reopens fullscreen in landscape so auto-advancing to the next video keeps
                    // the fullscreen view.
                    if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        mCurrentPlayer?.gotoScreenFullscreen()
                    }
                }
            }
        }
    }

    override fun showMessage(msg: String, isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtils.showOKToast(msg, context, 20f, 20f)
        } else {
            ToastUtils.showErrorToast(msg, context, 20f, 20f)
        }
    }

    override fun showError() {
    }

    override fun showMessage(msg: String?) {
        ToastUtils.showToast(msg, context)
    }

    override fun showLoading() {
        layout_pb?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        layout_pb?.visibility = View.GONE
    }

    /**
     * Both callbacks run the same snap handling: onScrollStateChanged catches a user scroll that
     * ends idle, and onScrolled with an idle state catches scrollToPosition jumps, which do not
     * pass through the dragging and settling states.
     */
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            Log.i("tzp", "onScrollStateChanged newState = $newState")
            mCurScrollState = newState
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val snapView = mSnapHelper.findSnapView(rvVideoDetails?.layoutManager)
                    if (snapView != mSnapView) {
                        mSnapView = snapView
                        val childHolder = rvVideoDetails.getChildViewHolder(snapView)

                        // All players are released before the new one is chosen, so only the
                        // snapped item plays.
                        Jzvd.releaseAllVideos()
                        // The tag is the bound adapter position, which also indexes mVideoList
                        // because the two share one list.
                        mSnappedPosition = childHolder.itemView.tag as Int
                        // Exactly one item ends up selected.
                        mVideoList.map { it.isSelected = false }
                        mVideoList[mSnappedPosition].isSelected = true
                        Log.i("tzp", "current position = $mSnappedPosition")
                        mCurrentPlayer = childHolder.itemView.findViewById<MyJzvdStd>(R.id.vvPlayer)
                        mPresenter?.getVideoDetails(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                    }
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (mCurScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                Log.i("tzp", "onScrolled")
                // Same steps as the idle branch of onScrollStateChanged; a change to one should be
                // mirrored in the other.
                val snapView = mSnapHelper.findSnapView(rvVideoDetails?.layoutManager)
                if (snapView != mSnapView) {
                    mSnapView = snapView
                    val childHolder = rvVideoDetails.getChildViewHolder(snapView)

                    Jzvd.releaseAllVideos()
                    mSnappedPosition = childHolder.itemView.tag as Int
                    mVideoList.map { it.isSelected = false }
                    mVideoList[mSnappedPosition].isSelected = true
                    Log.i("tzp", "onScrolled current position = $mSnappedPosition")
                    mCurrentPlayer = childHolder.itemView.findViewById<MyJzvdStd>(R.id.vvPlayer)
                    mPresenter?.getVideoDetails(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                }
            }
        }
    }

    inner class CustomInteractionListener : MainVideoAdapter.OnCustomInteractionListener {
        override fun onPrevClick(position: Int) {
            // Position 0 shows a toast instead of scrolling; other positions jump straight to the
            // previous item.
            if (position == 0) {
                showMessage("已经是第一个视频啦")
            } else {
                rvVideoDetails?.scrollToPosition(position - 1)
            }
        }

        override fun onNextClick(position: Int) {
            // With 10 videos, position 8 loads more and still moves on, positions 0 to 7 move on,
            // and 9 does nothing.
            if (position == mVideoList.size - 2) {
                mPresenter?.getVideoList(mCurrentVideoClsId, false)
            }
            if (position <= mVideoList.size - 2) {
                rvVideoDetails?.scrollToPosition(position + 1)
            }
        }

        /**
         * Uses the same thresholds as onNextClick: the second-last item also loads the next page
         * and the last item stays put.
         */
        override fun onComplete(position: Int) {
            if (position == mVideoList.size - 2) {
                mPresenter?.getVideoList(mCurrentVideoClsId, false)
            }
            if (position <= mVideoList.size - 2) {
                // Landscape jumps so the fullscreen player is not animated through a scroll;
                // portrait scrolls smoothly.
                if (mScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                    rvVideoDetails?.scrollToPosition(position + 1)
                } else {
                    rvVideoDetails?.smoothScrollToPosition(position + 1)
                }
            }
        }

        override fun onOrientationChanged(orientation: Int) {
            mScreenOrientation = orientation

        }

        /**
         * The dialog gets the live list, the snapped position and the category; targeting this
         * fragment with REQUEST_CODE routes its result to onActivityResult.
         */
        override fun onMoreClick() {
            val moreDialog = MoreVideosDialog.newDialog(mVideoList, mSnappedPosition, mCurrentVideoClsId)
            moreDialog.setTargetFragment(this@MainVideoFragment, REQUEST_CODE)
            moreDialog.show(fragmentManager, "more_videos")
        }

        override fun onSetRingtoneClick(position: Int) {
            // The presenter is given the context only while the fragment is attached.
            context?.let {
                mPresenter?.setVideoRingtone(mVideoList[position].contentid, it)
            }
        }
    }
}
