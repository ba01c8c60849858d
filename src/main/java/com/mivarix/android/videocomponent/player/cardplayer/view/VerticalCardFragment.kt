/*
 * Shows a vertical feed of videos, one per page, and lets the user play, favorite and set a video
 * as ringtone. A RecyclerView with a PagerSnapHelper shows the pages, and a TwinklingRefreshLayout
 * footer loads further pages. Subclasses supply the model through createModel, and the presenter
 * answers through the View callbacks. updateVideoList fills the shared mVideoList; snapping to a
 * page asks for its details, and the reply arrives in updateVideoUrl, which starts playback in
 * that page's player. Adapter events go through CustomInteractionListener, and the ringtone flow
 * can detour through a notice screen that onActivityResult completes.
 */
package com.mivarix.android.videocomponent.player.cardplayer.view

import android.app.Activity
import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PagerSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.jzvd.Jzvd

import com.elvishew.xlog.XLog
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.main.adapter.VerticalCardVideoAdapter
import com.mivarix.android.videocomponent.player.cardplayer.VerticalCardContract
import com.mivarix.android.videocomponent.player.cardplayer.dialog.OrderVideoRingNoticeDialog
import com.mivarix.android.videocomponent.player.cardplayer.dialog.OrderVideoVipDialog
import com.mivarix.android.videocomponent.player.cardplayer.model.IVerticalCardModel
import com.mivarix.android.videocomponent.player.cardplayer.presenter.VerticalCardPresenter
import com.mivarix.android.videocomponent.player.customjz.MyJzvdStd
import com.mivarix.android.videocomponent.player.customview.FootLoadingView

import kotlinx.android.synthetic.main.video_fragment_vertical_card.*

abstract class VerticalCardFragment : BaseFragment(), VerticalCardContract.View {
    override fun getContentViewId(): Int {
        return R.layout.video_fragment_vertical_card
    }

    // Bound to the looper of the thread that creates the fragment; used for the delayed adapter
    // refresh and the timed closing of the footer.
    val mHandler = Handler()
    internal lateinit var mVideoAdapter: VerticalCardVideoAdapter
    // Set only by setPresenter; initView does not keep the presenter it builds, so each call goes
    // through this field and does nothing while it is null.
    internal var mPresenter: VerticalCardContract.Presenter? = null
    // One list instance is handed to both the presenter and the adapter and is never reassigned,
    // so in-place edits here are seen by both.
    protected var mVideoList: MutableList<VideoData> = arrayListOf()
    // The player view inside the snapped item; it is set on each snap, or for page 0 in
    // updateVideoUrl, and cleared when the screen is torn down.
    private var mCurrentPlayer: MyJzvdStd? = null
    private lateinit var mSnapHelper: PagerSnapHelper
    // True from onLoadMore until the footer finishes; while it is set, appended pages skip the
    // immediate adapter refresh and rely on the delayed one in onFinishLoadMore.
    internal var mIsLoadingMore = false
    // Lets onResume tell a return from onPause apart from a resume that had no pause before it.
    private var mIsPaused = false
    // Index in mVideoList of the page the snap helper settled on; the presenter callbacks compare
    // their position argument against it.
    protected var mSnappedPosition: Int = 0
    private var mCurScrollState: Int = 0
    // The last snapped item view; a snap that lands on the same view is ignored, so details are
    // not fetched twice for one page.
    private var mSnapView: View? = null
    // Reported by the adapter; updateVideoUrl compares it with 6 to decide on fullscreen.
    private var mScreenOrientation: Int = 1
    // When true, the favorite button is hidden, and the flag is passed along with ringtone
    // requests.
    protected var isFreeCollection: Boolean = false
    // The two flags step the two-screen guide: first one is set, then two, and both are never set
    // at once.
    private var isGuideOneShowing: Boolean = false
    private var isGuideTwoShowing: Boolean = false


    override fun initView() {
        VerticalCardPresenter(this, createModel())
        mPresenter?.setVideoList(mVideoList)
        mVideoAdapter = VerticalCardVideoAdapter(mVideoList, CustomInteractionListener())
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvVideoDetails?.layoutManager = linearLayoutManager
        rvVideoDetails?.adapter = mVideoAdapter
        mSnapHelper = PagerSnapHelper()
        mSnapHelper.attachToRecyclerView(rvVideoDetails)
        rvVideoDetails?.addOnScrollListener(ScrollListener())
        val headerView = SinaRefreshView(context)
        headerView.setArrowResource(R.drawable.ic_home_music_selected)
        trlVideoDetails?.setHeaderView(headerView)
        trlVideoDetails?.setBottomView(FootLoadingView(context!!))
        trlVideoDetails?.setAutoLoadMore(true)
        trlVideoDetails?.setEnableRefresh(false)
        trlVideoDetails?.setEnableOverScroll(false)
        // Refresh is disabled above, so in practice only the load-more path here runs, from auto
        // load at the bottom.
        trlVideoDetails?.setOnRefreshListener(object : RefreshListenerAdapter() {

            override fun onFinishLoadMore() {
                super.onFinishLoadMore()
                mIsLoadingMore = false
                // The refresh is delayed one second after the footer closes, so rows appended
                // during loading appear a little after the footer is gone.
                mHandler.postDelayed({ mVideoAdapter.notifyDataSetChanged() }, 1000)
            }

            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                mPresenter?.getVideoList(true)
                mHandler.postDelayed({ refreshLayout?.finishRefreshing() }, 2000)
            }

            override fun onLoadMore(refreshLayout: TwinklingRefreshLayout?) {
                mIsLoadingMore = true
                mPresenter?.getVideoList(false)
                // The footer is closed after a fixed two seconds even with no reply;
                // updateVideoList also closes it sooner when a page arrives.
                mHandler.postDelayed({ refreshLayout?.finishLoadmore() }, 2000)
            }

        })

        iv_back_btn?.setOnClickListener({
            activity?.finish()
        })

        if (isNeedShowGuide()) {
            clTips?.visibility = View.VISIBLE
            transparentBg?.visibility = View.VISIBLE
            isGuideOneShowing = true
        }

        // The first tap on the overlay swaps in the second hint; the second tap hides the guide
        // and saves it as seen, so isNeedShowGuide returns false from then on.
        transparentBg?.setOnClickListener({
            if (isGuideOneShowing && !isGuideTwoShowing) {
                isGuideOneShowing = false
                isGuideTwoShowing = true
                iv_scenes_home_tips?.setImageResource(R.drawable.iv_slide_horizontal)
                tv_scenes_home_tips?.text = "左右拖动，控制播放进度"
            } else if (!isGuideOneShowing && isGuideTwoShowing) {
                clTips?.visibility = View.GONE
                transparentBg?.visibility = View.GONE
                updateShowGuideState()
            }
        })
    }

    abstract fun createModel(): IVerticalCardModel

    // After a pause, only the player is resumed. Otherwise a nonzero saved position is scrolled
    // back into view; position 0 needs no scroll.
    override fun onResume() {
        super.onResume()
        if (mIsPaused) {
            mCurrentPlayer?.resume()
            mIsPaused = false
        } else {
            if (mSnappedPosition > 0) {
                rvVideoDetails?.scrollToPosition(mSnappedPosition)
            }
        }
    }


    override fun onPause() {
        super.onPause()
        mCurrentPlayer?.pause()
        mIsPaused = true
    }

    // Releasing all Jzvd players here and in backPressed stops playback, which is tied to static
    // player state rather than to this view.
    override fun onDestroy() {
        super.onDestroy()
        mCurrentPlayer = null
        Jzvd.releaseAllVideos()
        Jzvd.backPress()
    }

    override fun backPressed() {
        Jzvd.releaseAllVideos()
        mCurrentPlayer = null
        Jzvd.backPress()
    }

    // An empty list only shows a toast: on refresh, or at the last page while loading more. A
    // refresh with 5 items clears the list, selects index 0 and asks for its details and favorite
    // state. Loading more appends, so 10 items plus 5 gives 15.
    override fun updateVideoList(videoList: List<VideoData>, isRefresh: Boolean, isEndPage: Boolean) {
        if (videoList.isEmpty()) {
            if (isRefresh) {
                showMessage("没有获取到数据")
            } else if (isEndPage && mIsLoadingMore) {
                showMessage("已经是最后一个视频啦")
            }
        } else {
            if (isRefresh) {
                mVideoList.clear()
                videoList.forEach { mVideoList.add(it) }
                // Refresh fetches details for index 0 directly, because no snap event fires for
                // the first page.
                mVideoList[0].isSelected = true
                mVideoAdapter.notifyDataSetChanged()
                mSnappedPosition = 0
                mPresenter?.getVideoDetails(mVideoList[0].contentid, 0)
                mPresenter?.getVideoFavorite(mVideoList[0].contentid, 0)
            } else {
                videoList.forEach { mVideoList.add(it) }
                if (!mIsLoadingMore) {
                    mVideoAdapter.notifyDataSetChanged()
                }
            }
            // Closes the footer as soon as data arrives instead of waiting for the two-second
            // timer.
            if (mIsLoadingMore) trlVideoDetails?.finishLoadmore()
        }
    }

    // Locked on the fragment, so concurrent replies do not interleave. The url is stored on every
    // item with the id, but playback starts only if the position is still snapped; a late reply
    // for a page the user has left just keeps the url.
    override fun updateVideoUrl(videoId: String, videoUrl: String, position: Int) {
        synchronized(this@VerticalCardFragment) {
            mVideoList.forEach({ if (it.contentid == videoId) it.url = videoUrl })
            if (position == mSnappedPosition) {
                // Page 0 is shown without any snap event, so its player is taken from the first
                // child view instead.
                if (position == 0) {
                    var child = rvVideoDetails?.getChildAt(0)
                    mCurrentPlayer = child?.findViewById(R.id.vvPlayer)
                }
                context?.let {
                    mCurrentPlayer?.setUp(videoUrl, mVideoList[mSnappedPosition].name)
                    // Clicking the player's start button begins playback with the url just set.
                    mCurrentPlayer?.startButton?.performClick()
                    if (mScreenOrientation == 6) {
                        mCurrentPlayer?.gotoScreenFullscreen()
                    }
                }
            }
        }

    }


    override fun setPresenter(presenter: VerticalCardContract.Presenter) {
        mPresenter = presenter
    }

    override fun showLoading() {
        layout_pb?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        layout_pb?.visibility = View.GONE
    }

    override fun showError() {
    }

    override fun showMessage(msg: String, isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtils.showOKToast(msg, context)
        } else {
            ToastUtils.showErrorToast(msg, context)
        }
    }

    override fun showMessage(msg: String?) {
        ToastUtils.showToast(msg, context)
    }

    // The id check skips replies whose position no longer holds the same video, for example after
    // a refresh has replaced the list.
    override fun showFavorite(videoId: String, isFavorite: Boolean, position: Int) {
        if (mVideoList[position].contentid == videoId) {
            mVideoList[position].favorited = isFavorite
            mCurrentPlayer?.updateFavoriteState(isFavorite)
        }
    }

    // The flag defaults to true, so the guide shows until updateShowGuideState writes false into
    // the same preferences file.
    private fun isNeedShowGuide(): Boolean {
        val sharedPreferences = activity?.getSharedPreferences("vertical_card_player", Context.MODE_PRIVATE)
        return sharedPreferences?.getBoolean("is_need_show_guide", true)!!
    }

    // commit writes synchronously, so the flag is saved before the method returns.
    private fun updateShowGuideState() {
        val sharedPreferences = activity?.getSharedPreferences("vertical_card_player", Context.MODE_PRIVATE)
        sharedPreferences?.edit()
            ?.putBoolean("is_need_show_guide", false)
            ?.commit()
    }

    // Same file as the guide flag, with a separate key; defaults to true until an order completes
    // in onActivityResult.
    private fun isNeedShowOrderNotice(): Boolean {
        val preferences = activity?.getSharedPreferences("vertical_card_player", Context.MODE_PRIVATE)
        return preferences?.getBoolean("is_need_show_order_notice", true)!!
    }


    private fun updateShowOrderNoticeState() {
        val preferences = activity?.getSharedPreferences("vertical_card_player", Context.MODE_PRIVATE)
        preferences?.edit()
            ?.putBoolean("is_need_show_order_notice", false)
            ?.commit()
    }


    // Both callbacks share the same snap handling: release players, read the item's tag as its
    // index, move the isSelected flag, take that item's player, then ask for details and favorite
    // state. onScrolled acts only while the state is idle, which covers moves that never enter a
    // drag or settle state; onScrollStateChanged handles a fling once it settles.
    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (mCurScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                XLog.i("onScrolled")
                val view = mSnapHelper.findSnapView(rvVideoDetails?.layoutManager)
                if (view != mSnapView) {
                    mSnapView = view
                    val holder = rvVideoDetails.getChildViewHolder(view)
                    Jzvd.releaseAllVideos()
                    mSnappedPosition = holder.itemView.tag as Int
                    for (v: VideoData in mVideoList) {
                        v.isSelected = false
                    }
                    mVideoList[mSnappedPosition].isSelected = true
                    mCurrentPlayer = holder.itemView.findViewById(R.id.vvPlayer)
                    mPresenter?.getVideoDetails(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                    mPresenter?.getVideoFavorite(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                    // Landing on the last item asks for the next page, for example index 9 of 10
                    // items.
                    if (mSnappedPosition == mVideoList.size - 1) {
                        mPresenter?.getVideoList(false)
                    }
                    // The favorite button is shown only when isFreeCollection is false.
                    mCurrentPlayer?.setFavoriteVisibility(!isFreeCollection)
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView?, newState: Int) {
            XLog.i("onScrollStateChanged newState = $newState")
            mCurScrollState = newState
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val view = mSnapHelper.findSnapView(rvVideoDetails?.layoutManager)
                    if (view != mSnapView) {
                        mSnapView = view
                        val holder = rvVideoDetails.getChildViewHolder(view)
                        Jzvd.releaseAllVideos()
                        mSnappedPosition = holder.itemView.tag as Int
                        for (v: VideoData in mVideoList) {
                            v.isSelected = false
                        }
                        mVideoList[mSnappedPosition].isSelected = true
                        mCurrentPlayer = holder.itemView.findViewById(R.id.vvPlayer)
                        mPresenter?.getVideoDetails(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                        mPresenter?.getVideoFavorite(mVideoList[mSnappedPosition].contentid, mSnappedPosition)
                        if (mSnappedPosition == mVideoList.size - 1) {
                            mPresenter?.getVideoList(false)
                        }
                        mCurrentPlayer?.setFavoriteVisibility(!isFreeCollection)
                    }
                }
            }
        }


    }

    // Time of the last accepted ringtone tap, for the one-second debounce in onSetRingtoneClick.
    private var mClickTime: Long = 0L
    // The video waiting for the notice screen's result before its ringtone is set.
    private var mCurrentVideoId: String? = null
    private var mOrderNoticeDialog: OrderVideoRingNoticeDialog? = null


    inner class CustomInteractionListener : VerticalCardVideoAdapter.OnCustomInteractionListener {
        /**
         * Starting the current player again when a video finishes makes it replay.
         */
        override fun onComplete(position: Int) {
            mCurrentPlayer?.startVideo()
        }

        /**
         * The notice screen opened here only clears the dialog reference when it returns
         * RESULT_OK.
         */
        override fun onShowNoticeClick(position: Int) {
            OrderVideoRingNoticeActivity.startActivityForResult(this@VerticalCardFragment, ARG_TYPE_NOTICE_CLICK, ARG_TYPE_NOTICE_CLICK)
        }

        override fun onOrientationChanged(orientation: Int) {
            mScreenOrientation = orientation
        }

        /**
         * Taps less than a second apart are dropped: after an accepted tap at 5000 ms, a tap at
         * 5600 is ignored and one at 6100 is accepted.
         */
        override fun onSetRingtoneClick(position: Int) {
            if ((System.currentTimeMillis() - mClickTime) > 1000) {
                mClickTime = System.currentTimeMillis()
                activity?.let {
                    if (isNeedShowOrderNotice()) {
                        OrderVideoRingNoticeActivity.startActivityForResult(this@VerticalCardFragment, ARG_TYPE_ORDER_CLICK, ARG_TYPE_ORDER_CLICK)
                        // The id is kept because the ringtone is set later, in onActivityResult,
                        // once the notice returns RESULT_OK with request code ARG_TYPE_ORDER_CLICK.
                        mCurrentVideoId = mVideoList[position].contentid
                    } else {
                        // Once the notice has been accepted, the ringtone is set at once with no
                        // detour.
                        mPresenter?.setVideoRingtone(mVideoList[position].contentid, it, isFreeCollection)
                    }
                }

            }
        }


        override fun onFavClick(position: Int) {
            context?.let {
                mPresenter?.setVideoFavorite(mVideoList[position].contentid, it, position)
            }
        }

        /**
         * Page 0 only shows a toast; any other page jumps straight to the one above it.
         */
        override fun onPrevClick(position: Int) {
            if (position == 0) {
                showMessage("已经是第一个视频啦")
            } else {
                rvVideoDetails?.scrollToPosition(position - 1)
            }

        }

        /**
         * With 10 items, position 7 scrolls to 8, position 8 asks for the next page without
         * scrolling, and position 9 does nothing.
         */
        override fun onNextClick(position: Int) {
            if (position == mVideoList.size - 2) {
                mPresenter?.getVideoList(false)
            } else if (position <= mVideoList.size - 2) rvVideoDetails?.scrollToPosition(position + 1)
        }

    }

    // Only RESULT_OK is acted on. An order result sets the ringtone for the stored video id and
    // marks the notice as seen, so later taps set the ringtone directly.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                ARG_TYPE_ORDER_CLICK -> {
                    mOrderNoticeDialog = null
                    activity?.let { it ->
                        mPresenter?.setVideoRingtone(mCurrentVideoId!!, it, isFreeCollection)
                    }
                    if (isNeedShowOrderNotice()) {
                        updateShowOrderNoticeState()
                    }
                }

                ARG_TYPE_NOTICE_CLICK -> {
                    mOrderNoticeDialog = null
                }

            }
        }
    }

    // Shown with the activity's framework fragment manager under the tag "order".
    override fun showOrderVipDialog() {
        var dialog = OrderVideoVipDialog()
        dialog.show(activity?.fragmentManager, "order")
    }
}
