package android.mivarix.com.songcomponent.ui.ring

import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.UserVideoRingResult
import android.changker.com.commoncomponent.event.VideoChannelEvent
import android.changker.com.commoncomponent.event.VideoHomeEvent
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.utils.EventBusUtils
import android.changker.com.commoncomponent.view.CommonDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.adapter.UserVideoRingsAdapter

import com.billy.cc.core.component.CC
import com.wenld.multitypeadapter.base.OnItemClickListener
import com.wenld.multitypeadapter.base.ViewHolder
import kotlinx.android.synthetic.main.song_fragment_user_rings.*

class VideoRingFragment : BaseFragment(), VideoRingContract.View, View.OnClickListener, UserVideoRingsAdapter.OnRingOperListener, OnItemClickListener<UserVideoRingResult.ListEntity> {

    companion object {
        fun newInstance(): VideoRingFragment {
            return VideoRingFragment()
        }
    }

    private var mAdapter: UserVideoRingsAdapter? = null
    private var items = ArrayList<Any>()
    private val mHandler = Handler()
    // Assigned in the init block rather than a declaration, so the presenter exists from
    // construction and is ready before initView or onResume run; the presenter gets this fragment
    // as its view.
    final override var presenter: VideoRingContract.Presenter

    init {
        presenter = VideoRingPresenter(ApiNewService.getSingleton(), this@VideoRingFragment)
    }

    override fun showMsg(msg: String) {
        ToastUtils.showToast(msg, context)
    }

    override fun showOk(msg: String) {
        ToastUtils.showOKToast(msg, context)
    }

    override fun showErr(msg: String) {
        ToastUtils.showErrorToast(msg, context)
    }

    // No view id is handled here, because every click in this screen is wired through lambdas or
    // listeners in initView.
    override fun onClick(v: View?) {
        when (v?.id) {

        }
    }

    override fun getContentViewId(): Int {
        return R.layout.song_fragment_user_rings
    }

    // Builds the list adapter and attaches it with a vertical LinearLayoutManager; the fragment
    // registers itself as both the item click listener and the set or delete listener.
    override fun initView() {
        mAdapter = UserVideoRingsAdapter(activity, UserVideoRingResult.ListEntity::class.java, R.layout.song_item_video_ring_layout)
        rv_song_list?.layoutManager = LinearLayoutManager(activity)
        rv_song_list?.adapter = mAdapter
        mAdapter?.setOnItemClickListener(this@VideoRingFragment)
        mAdapter?.setmRingOperListener(this@VideoRingFragment)
        // Posts both events before finishing the activity, so they are sent while this screen
        // still exists.
        btn_go_to_casual_player.setOnClickListener {
            EventBusUtils.post(VideoHomeEvent())
            EventBusUtils.post(VideoChannelEvent(0))
            activity?.finish()
        }
        tv_empty_list.text = "一个视频都没有呢"
        btn_go_to_casual_player?.text = "去看看吧"
        tv_close_video_ring_notice?.text = Html.fromHtml(getString(R.string.song_close_video_ring_notice))
        // Only the confirm button calls closeVideoAccount; the presenter reports the outcome
        // through notifyCloseCountResult, which closes the activity on success.
        tv_close_video_ring?.setOnClickListener {
            val dialog = CommonDialog(activity)
            dialog.setTitle("关闭彩铃状态")
            dialog.setMessage("关闭5G视频彩铃后，该功能将不再可用，同时铃音库的所有已有彩铃将被清空，请谨慎选择。")
            dialog.setYesOnclickListener("确定关闭", object : CommonDialog.onYesOnclickListener {
                override fun onYesClick() {
                    presenter.closeVideoAccount()
                }
            })
            dialog.setNoOnclickListener("我再想想", object : CommonDialog.onNoOnclickListener {
                override fun onNoClick() {

                }
            })
            dialog.show()
        }
    }

    // Replaces the whole list contents and redraws it. A non-empty list shows the close notice and
    // queues a hide 5000 ms later. Earlier queued hides are not cancelled: if a second non-empty
    // list arrives 3 s after the first, the first callback hides the notice 2 s later.
    override fun setRings(songList: List<UserVideoRingResult.ListEntity>) {
        items.clear()
        items.addAll(songList)
        mAdapter?.items = items
        mAdapter?.notifyDataSetChanged()

        if (songList.isNotEmpty()) {
            showCloseRingNotice()
            mHandler.postDelayed({
                hideCloseRingNotice()
            }, 5000)
        }
    }

    // The empty-list layout shows only when loading has stopped and the adapter has a list with no
    // entries. For example, active=false with zero items shows it, while active=true hides it
    // whatever the count.
    override fun setLoadingIndicator(active: Boolean) {
        layout_pb?.visibility = if (active) View.VISIBLE else View.GONE

        val items = mAdapter?.items
        if (!active && items != null && items.isEmpty()) {
            layout_empty_list?.visibility = View.VISIBLE
        } else {
            layout_empty_list?.visibility = View.GONE
        }
    }

    // Runs on every resume, so the ring list is requested again each time the fragment returns to
    // the foreground.
    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onRingSet(holder: ViewHolder?, data: UserVideoRingResult.ListEntity?, position: Int) {
        data?.let {
            presenter.setDefaultRing(it)
        }
    }

    // The row position is captured when delete is tapped and passed through the presenter, which
    // hands it back to delRing.
    override fun onRingDel(holder: ViewHolder?, data: UserVideoRingResult.ListEntity?, position: Int) {
        data?.let { item ->
            val dialog = CommonDialog(activity)
            dialog.setTitle("删除彩铃")
            dialog.setMessage("是否确认删除该彩铃？")
            dialog.setYesOnclickListener("是", object : CommonDialog.onYesOnclickListener {
                override fun onYesClick() {
                    presenter.delRing(item,position)
                }
            })
            dialog.setNoOnclickListener("否", object : CommonDialog.onNoOnclickListener {
                override fun onNoClick() {

                }
            })
            dialog.show()
        }
    }

    // Removes by position only; the data argument is not used here, and the whole list is then
    // redrawn.
    override fun delRing(data: UserVideoRingResult.ListEntity?, position: Int) {
        mAdapter?.items?.removeAt(position)
        mAdapter?.notifyDataSetChanged()
    }

    // Every item is cast to ListEntity, so the adapter list must hold only that type. If data is
    // null, the comparison is against null, so any item whose contentid is null is marked "1".
    override fun onSetDefaultRing(data: UserVideoRingResult.ListEntity?) {
        // Only the ring matching the given content id is marked as default
        mAdapter?.items?.forEach {
            (it as UserVideoRingResult.ListEntity).defring = if (it.contentid == data?.contentid) {
                "1"
            } else {
                "0"
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    // On failure nothing changes and the screen stays open.
    override fun notifyCloseCountResult(isSuccess: Boolean) {
        if (isSuccess) {
            activity?.finish()
        }
    }

    // Playback is requested only when both the tapped item and the fragment context are non-null;
    // the inner it is the context.
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, data: UserVideoRingResult.ListEntity?, position: Int) {
        data?.let {
            context?.let {
                presenter.playRing(data, it)
            }
        }
    }

    // Returns true, so the long press is consumed with no action.
    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, t: UserVideoRingResult.ListEntity?, position: Int): Boolean {
        return true
    }

    // Sends the stopPlayCrbt action to the app.main component as an asynchronous CC call, without
    // waiting for a result.
    override fun onDestroy() {
        super.onDestroy()
        CC.obtainBuilder("app.main").setActionName("stopPlayCrbt").build().callAsync()
    }

    // Only visibility is toggled; the notice text is set once in initView.
    private fun showCloseRingNotice() {
        layout_video_ring_notice?.visibility = View.VISIBLE
    }

    private fun hideCloseRingNotice() {
        layout_video_ring_notice?.visibility = View.GONE
    }

}
