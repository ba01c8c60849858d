/*
 * Shows one channel's videos in a two-column grid with pull-to-refresh and load-more paging, and
 * lets the user set a video as their ringtone. initView builds the list and wraps the adapter in
 * LoadMoreWrapper2. Load-more and pull-to-refresh both call getVideoList, which appends each page
 * to the shared items list and advances pageNum. A refresh first resets pageNum to 1 and clears
 * items, and isPull tells the next non-empty page to switch load-more back on. onOrderAndSetVideo
 * makes sure the user is logged in and has a bound phone number before setVideoRingtone sends the
 * order request.
 */
package com.mivarix.android.videocomponent.video.home

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.BaseResult
import android.changker.com.commoncomponent.bean.VideoData
import android.changker.com.commoncomponent.bean.VideoListResult
import android.changker.com.commoncomponent.bean.VideoTopicDetails
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.view.GridItemDecoration
import android.changker.com.commoncomponent.view.MyRefreshView
import android.changker.com.commoncomponent.view.ToastUtils
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.wrapper.LoadMoreWrapper2
import com.mivarix.android.videocomponent.R
import com.mivarix.android.videocomponent.player.cardplayer.dialog.OrderVideoVipDialog
import com.mivarix.android.videocomponent.player.cardplayer.view.VerticalCardPlayerActivity
import com.mivarix.android.videocomponent.video.adapter.VideoListAdapter
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import kotlinx.android.synthetic.main.video_fragment_video_channel.*

/**
 * 视频频道
 */
class VideoChannelFragment : BaseFragment(), VideoListAdapter.OnVideoListItemClickListener {

    // Wrapped by loadMoreWrapper, which is the adapter actually attached to the RecyclerView; it
    // receives the whole items list through setItems after each page.
    private var videoListAdapter: VideoListAdapter? = null
    // The next page to request; it starts at 1 and only moves forward after a non-empty page
    // arrives.
    private var pageNum = 1
    // Read from the fragment arguments in initView; the item click calls toInt() on it, so it has
    // to hold a numeric string.
    private var channelId = ""// 服务器定的number
    // Holds every page loaded so far; the same list goes to the player activity, so an adapter
    // position indexes straight into it.
    private val items = ArrayList<VideoData>()
    // Assigned in initView, so getVideoList must not run before initView or the lateinit access
    // throws.
    private lateinit var loadMoreWrapper: LoadMoreWrapper2

    companion object {
        const val CHANNEL_ID = "channelId"

        /**
         * Stores channelId under CHANNEL_ID, which is the key initView reads back.
         */
        fun newInstance(channelId: String): VideoChannelFragment {
            val fragment = VideoChannelFragment()
            val bundle = Bundle()
            bundle.putString(CHANNEL_ID, channelId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.video_fragment_video_channel
    }

    // Set by pull-to-refresh. The next non-empty page uses it to turn load-more back on, because
    // an earlier empty page may have turned it off, and then clears it.
    private var isPull = false

    override fun initView() {
        // The !! throws if the fragment was created without a CHANNEL_ID argument.
        channelId = arguments?.getString(CHANNEL_ID)!!
        video_list_rv.layoutManager = GridLayoutManager(activity, 2)

        val divider = GridItemDecoration.Builder(context)
                .setHorizontalSpan(60f)
                .setVerticalSpan(60f)
                .setColor(Color.parseColor("#1A1A1A"))
                .setShowLastLine(false)
                .build()
        // Removing any decoration already at index 0 keeps the 60-pixel spacing from stacking if
        // initView runs again on the same RecyclerView.
        if (video_list_rv.itemDecorationCount > 0) {
            video_list_rv.removeItemDecorationAt(0)
        }
        video_list_rv.addItemDecoration(divider)
        video_list_rv.isFocusable = false

        videoListAdapter = VideoListAdapter(activity, VideoData::class.java, R.layout.video_item_video_layout)
        videoListAdapter?.setOnVideoListItemClickListener(this)

        loadMoreWrapper = LoadMoreWrapper2(videoListAdapter)
        // 加载更多的布局
        val loadingView = LayoutInflater.from(activity).inflate(R.layout.video_defalut_loading_layout, video_list_rv, false)
        loadingView.findViewById<View>(R.id.layout_music_loading).visibility = View.GONE
        // Clearing the list and resetting pageNum means a repeated initView starts again from page
        // 1 with no stale rows.
        items.clear()
        loadMoreWrapper.setLoadMoreView(loadingView)
        video_list_rv?.adapter = loadMoreWrapper
        pageNum = 1
        // With an empty channelId no load-more listener is set, so only pull-to-refresh can
        // trigger a request.
        if (!TextUtils.isEmpty(channelId)) {
            loadMoreWrapper.setOnLoadMoreListener(object : LoadMoreWrapper2.OnLoadMoreListener {
                override fun onLoadMoreRequested() {
                    getVideoList()
                }
            })
        }

        videoListAdapter?.setOnItemClickListener(object : OnItemClickListener<VideoData> {
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, t: VideoData?, position: Int): Boolean {
                return false
            }

            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, t: VideoData?, position: Int) {
                // The player receives the full items list plus the tapped position, and
                // channelId.toInt() throws NumberFormatException for a non-numeric id.
                VerticalCardPlayerActivity.startActivityForChannel(context!!, items, position, channelId.toInt())
            }
        })
        // The refresh layout's own load-more is switched off because paging is handled by
        // loadMoreWrapper's footer.
        refreshLayout?.setEnableLoadmore(false)
        refreshLayout?.setHeaderView(MyRefreshView(activity))
        refreshLayout.setOnRefreshListener(object : RefreshListenerAdapter() {
            override fun onRefresh(refreshLayout: TwinklingRefreshLayout?) {
                super.onRefresh(refreshLayout)
                // For example, after three pages pageNum is 4; a pull sets it back to 1, empties
                // items, and asks for page 1 again.
                pageNum = 1
                isPull = true
                items.clear()
                getVideoList()
            }
        })
    }


    // Fetches page pageNum for channelId. An empty page ends paging; a non-empty one is appended
    // and advances pageNum. onError finishes the refresh header and the load-more footer and
    // shows the error message.
    fun getVideoList() {
        ApiNewService.getSingleton().getVideoList(channelId, pageNum, object : SimpleCallBack<VideoListResult>() {
            override fun onSuccess(result: VideoListResult?) {
                result?.let {
                    // An empty page marks the end of paging: load-more is disabled, while pageNum
                    // and items stay as they are.
                    if (it.list.isEmpty()) {
                        loadMoreWrapper.setLoadMore(false)
                    } else {
                        // The list handed to setItems is the same one each time, and the wrapper
                        // is notified so the footer row's position moves with the data.
                        items.addAll(result.list)
                        videoListAdapter?.setItems(items)
                        loadMoreWrapper.notifyDataSetChanged()
                        // Ends the footer's loading state so the wrapper can ask for the next
                        // page.
                        loadMoreWrapper.loadingComplete()
                        if (isPull) {
                            loadMoreWrapper.setLoadMore(true)
                            isPull = false
                        }
                        // For example, a successful page 1 leaves pageNum at 2, so the next
                        // load-more requests page 2.
                        pageNum++
                    }
                    refreshLayout?.finishRefreshing()
                }
            }

            override fun onError(e: ApiException?) {
                refreshLayout?.finishRefreshing()
                loadMoreWrapper.loadingComplete()
                ToastUtils.showTipsToast(e?.message ?: "", activity)
            }
        })
    }

    // Each precondition is handled in turn. After a successful login or phone binding the method
    // calls itself again, so the next check runs before the order is placed.
    override fun onOrderAndSetVideo(videoData: VideoData?) {
        val user = UserInfoAccessor.getInstance().userInfo
        if (user == null) {
            CC.obtainBuilder("login.main").setActionName("login").build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC?, result: CCResult) {
                    if (result.isSuccess) {
                        onOrderAndSetVideo(videoData)
                    }

                }
            })

        } else if (user.msisdn.isNullOrEmpty()) {
            ToastUtils.showTipsToast("请先绑定手机号", activity)
            CC.obtainBuilder("login.main").setActionName("bindPhone").build().callAsyncCallbackOnMainThread(object : IComponentCallback {
                override fun onResult(cc: CC?, result: CCResult) {
                    if (result.isSuccess) {
                        onOrderAndSetVideo(videoData)
                    }

                }
            })
        } else {
            // The isNullOrEmpty check above smart-casts msisdn to a non-null String here.
            setVideoRingtone(user.msisdn, videoData)
        }
    }

    //开通并设置铃声
    private fun setVideoRingtone(msisdn: String, videoData: VideoData?) {
         // The progress overlay is shown for the request, and every callback branch below hides it
         // again.
         layout_pb.visibility = View.VISIBLE
        ApiNewService.getSingleton().orderVideoRingtone(msisdn, videoData?.contentid, "1",
                object : SimpleCallBack<BaseResult>() {
                    override fun onError(e: ApiException?) {
                        layout_pb?.visibility = View.GONE
                    }

                    override fun onSuccess(t: BaseResult) {
                        // The response can come back after the fragment is detached or its view is
                        // destroyed, so the UI is left untouched in that case.
                        if (!isAdded || view == null) return
                        // resultcode is compared as text: "0" shows the success toast, "7001"
                        // opens OrderVideoVipDialog, and any other code shows the server's
                        // resultmsg.
                        when (t.resultcode.toString()) {
                            "0" -> {
                                layout_pb.visibility = View.GONE
                                ToastUtils.showOKToast(getString(R.string.video_set_video_ringtone_success), activity)
                            }
                            "7001" -> {
                                layout_pb.visibility = View.GONE
                                val dialog = OrderVideoVipDialog()
                                dialog.show(activity?.fragmentManager, "order")
                            }
                            else -> {
                                layout_pb.visibility = View.GONE
                                ToastUtils.showTipsToast(t.resultmsg, activity)
                            }
                        }
                    }
                })
    }
    // Part of the listener interface but has no effect here; taps are handled by the
    // OnItemClickListener set in initView.
    override fun onVideoListItemClick(position: Int, mVideoTopicDetails: VideoTopicDetails?) {
    }
}
