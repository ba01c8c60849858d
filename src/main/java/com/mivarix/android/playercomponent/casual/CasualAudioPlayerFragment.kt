/*
 * Shows a swipeable stack of songs and plays each card's clip through the presenter as it reaches
 * the top. Swiping right, or tapping like, marks the song as a favorite, while swiping left skips
 * it. Batches come from the presenter through showSongList, either replacing the list or being
 * appended after the unswiped cards. A broadcast receiver auto-swipes when a clip ends and
 * refreshes the top card's play state. isClickBack is the shared flag that stops playback once the
 * page is leaving or has handed off. The "casual_player" preferences remember whether the guide
 * and the favorites bubble still need to be shown.
 */
package com.mivarix.android.playercomponent.casual

import android.app.Activity
import android.changker.com.commoncomponent.base.BaseMvpFragment
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.utils.ClickChecker
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.DefaultItemAnimator
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import com.billy.cc.core.component.CC
import com.elvishew.xlog.XLog
import com.mivarix.android.playercomponent.R
import com.mivarix.android.playercomponent.casual.adapter.CasualSongAdapter
import com.mivarix.android.playercomponent.casual.enums.CasualSongType
import com.mivarix.android.playercomponent.casual.fav.FavSongsDialog
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod

const val MSG_PLAY_ALL_SONGS = 10001

/** 随便听播放类 */
class CasualAudioPlayerFragment : BaseMvpFragment<CasualAudioPlayerPresenter, CasualAudioPlayerModel>(), CasualAudioPlayerContract.View, CardStackListener {

    /** recycleView的布局管理器 */
    private var mLayoutManager: CardStackLayoutManager? = null

    /** recycleView的适配器 */
    private lateinit var mAdapter: CasualSongAdapter

    /** 页面是否处于返回状态，即无法再进行操作了 */
    private var isClickBack: Boolean = false

    /** 是否正在显示向导的第一步引导 */
    private var isGuideOneShowing: Boolean = false
    /** 是否正在显示向导的第二步引导 */
    private var isGuideTwoShowing: Boolean = false

    /** 彩铃播放状态变化的广播接收器 */
    private val mReceiver: StateReceiver = StateReceiver()

    /** 滑走的方向，默认为上滑 */
    private var mSwipeDirection: Direction = Direction.Top

    /*** 喜欢和无感按钮上次点击的时间 */
    private var mLikeOrUnlikeClickTime:Long = 0

    /** 错误界面View */
    private var mErrorView:View? = null

    override fun getContentViewId(): Int = R.layout.player_fragment_casual_audio_player

    /**
     * Runs on every start, not just the first. It requests a replacing batch and clears
     * isClickBack so that newly appearing cards start playback again.
     */
    override fun onStart() {
        super.onStart()

        mPresenter?.changeAnotherBatch(true)

        isClickBack = false
        //进页面时暂停主播放器正在播放的曲子
        CC.obtainBuilder("app.main")
                .setActionName("forcePlayOrPause")
                .addParam("force_to_play", false)
                .build()
                .callAsync()

    }

    companion object {
        /** 进入收藏列表的请求码 */
        const val REQUEST_FAV_CODE = 10001
    }

    /**
     * The favorites dialog reports back here because it is given this fragment as target with
     * REQUEST_FAV_CODE. An OK result sets isClickBack, which stops onCardAppeared, showSongList
     * and the receiver from driving playback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        //从收藏列表成功返回，停止播放
        if (REQUEST_FAV_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            isClickBack = true
            mPresenter?.stopPlayer()
        }
    }

    override fun initView() {

        // Stacks from the bottom with three cards visible, each lower card offset by 8 and scaled
        // by 0.95. A card is committed once dragged past 30% and tilts at most 20 degrees. Swipes
        // can be manual drags or triggered through swipe().
        mLayoutManager = CardStackLayoutManager(context, this)
        mLayoutManager?.setStackFrom(StackFrom.Bottom)
        mLayoutManager?.setVisibleCount(3)
        mLayoutManager?.setTranslationInterval(8.0f)
        mLayoutManager?.setScaleInterval(0.95f)
        mLayoutManager?.setSwipeThreshold(0.3f)
        mLayoutManager?.setMaxDegree(20.0f)
        // Only Left and Right are allowed, so after a real swipe mSwipeDirection is one of those
        // two. Top is only the fallback when the library passes null.
        mLayoutManager?.setDirections(Direction.HORIZONTAL)
        mLayoutManager?.setCanScrollHorizontal(true)
        mLayoutManager?.setCanScrollVertical(true)
        mLayoutManager?.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)

        view!!.findViewById<CardStackView>(R.id.stack_song_list)?.let {
            it.layoutManager = mLayoutManager
        }

        val itemAnimator = view!!.findViewById<CardStackView>(R.id.stack_song_list)?.itemAnimator
        // Turning off change animations lets notifyItemChanged from the receiver rebind the top
        // card without a cross-fade animation.
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        //初始化RecycleView适配器，并添加监听事件
        mAdapter = CasualSongAdapter({ song ->
            XLog.i("isPlaying = ${mAdapter.isPlaying}")
            // The tapped song is not consulted. Pause or resume is decided only by
            // mAdapter.isPlaying, which the receiver updates from status broadcasts.
            if (mAdapter.isPlaying) mPresenter?.pauseCrbt() else mPresenter?.resumeCrbt()
        })

        view!!.findViewById<CardStackView>(R.id.stack_song_list)?.let {
            it.adapter = mAdapter
        }

        //返回按钮的监听
        view!!.findViewById<ImageView>(R.id.iv_back_btn)?.let {
            it.setOnClickListener {
                clickBack()
            }
        }
        //操作面板：无感、交给播放器、设为彩铃、喜欢
        view!!.findViewById<ImageView>(R.id.iv_unlike)?.setOnClickListener { clickUnlike() }
        view!!.findViewById<ImageView>(R.id.iv_play_song)?.setOnClickListener { clickPlaySong() }
        view!!.findViewById<ImageView>(R.id.iv_set_crbt)?.setOnClickListener { clickSetCrbt() }
        view!!.findViewById<ImageView>(R.id.iv_like)?.setOnClickListener { clickFavorite() }
        //收藏列表的入口
        view!!.findViewById<ImageView>(R.id.card_fav_songs)?.let {
            it.setOnClickListener {
                // Targeting this fragment routes the dialog's result to onActivityResult. Opening
                // the list also permanently retires the favorites bubble, but only if it is
                // visible.
                var dialog = FavSongsDialog.newDialog()
                dialog.setTargetFragment(this, REQUEST_FAV_CODE)
                dialog.show(fragmentManager, "fav_song")

                updateShowFavNoticeState()
            }
        }
        //换一批按钮的监听
        view!!.findViewById<ImageView>(R.id.card_change_batch)?.let {
            it.setOnClickListener {
                // The batch is changed only when ClickChecker.checkClick returns false for this
                // view's id.
                if (!ClickChecker.checkClick(it.id)) {
                    clickChangeBatch()
                }
            }
        }
        //切换音质类型的监听
        view!!.findViewById<Switch>(R.id.switch_quality)?.let {
            // Both branches make the same call and differ only in the toast. getSongType reads the
            // switch's new checked state, so the type passed already reflects this toggle. A null
            // layout manager throws NullPointerException.
            it.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    ToastUtils.showToast("现在为你播放歌曲精华", context)
                    mPresenter?.switchSongType(mAdapter.songList[mLayoutManager?.topPosition
                            ?: throw NullPointerException()], getSongType())
                } else {
                    ToastUtils.showToast("现在为你播放整曲", context)
                    mPresenter?.switchSongType(mAdapter.songList[mLayoutManager?.topPosition
                            ?: throw NullPointerException()], getSongType())
                }
            }
        }

        // The stack and its controls stay hidden until showSongList receives a non-empty list.
        showOrHideViews(false)
    }

    //不处理
    override fun onCardRewound() {
    }

    //取消滑动时恢复操作面板
    override fun onCardCanceled() {
        // Re-enables the controls that onCardDragging disabled when the drag began.
        enablePannelView(true)

    }

    /**
     * Fires for each card that becomes the top, including the first one after a list is set. The
     * size check skips the position one past the last card.
     */
    override fun onCardAppeared(view: View?, position: Int) {
        XLog.i("onCardAppeared position = $position, isClickBack = $isClickBack")
        if (position < mAdapter.songList.size && !isClickBack) {
            mPresenter?.playCrbt(mAdapter.songList[position], getSongType())
        }
    }

    /**
     * Only a right swipe favorites the card. mSwipeDirection is Right after a manual right drag or
     * after clickFavorite sets it before its automatic swipe.
     */
    override fun onCardDisappeared(view: View?, position: Int) {
        XLog.i("onCardDisappeared mSwipeDirection = $mSwipeDirection")
        if (mSwipeDirection == Direction.Right) {
            var song = mAdapter.songList[position]
            mPresenter?.setFavorite(song)

            handleFavNotice()
        }
    }

    /**
     * Dragging disables the change-batch card, the favorites entry and the quality switch.
     * onCardSwiped or onCardCanceled enables them again.
     */
    override fun onCardDragging(direction: Direction?, ratio: Float) {
        mSwipeDirection = direction ?: Direction.Top

        //禁止操作面板中的设置按钮
        enablePannelView(false)
    }

    /**
     * topPosition already points past the swiped card. With 10 songs, swiping card 6 makes topPos
     * 7, which equals 10 - 3 and appends a new batch. Swiping card 9 makes topPos 10, which is >=
     * 10 and shows the error view.
     */
    override fun onCardSwiped(direction: Direction?) {
        mSwipeDirection = direction ?: Direction.Top
        XLog.i("onCardSwiped topPosition = ${mLayoutManager?.topPosition}")
        val topPos = mLayoutManager?.topPosition ?: 0
        val size = mAdapter.songList.size
        if (topPos >= size) {
            // 已经到最后一首了，显示出错界面
            showError()
        } else {
            if (topPos == size - 3) {
                XLog.i("onCardSwiped auto change")
                mPresenter?.changeAnotherBatch(false)
            }

            //恢复操作面板的可用状态
            enablePannelView(true)
        }
    }

    /**
     * Ignored when the list is empty or the page is leaving, so the previous cards stay in place.
     * Each accepted list re-runs the guide check and hides any error view.
     */
    override fun showSongList(songList: List<SongData>, isReplace:Boolean) {
        if (songList.isNotEmpty() && !isClickBack) {
            showOrHideViews(true)
            handleGuide()
            //如果有显示出错的布局，设置为隐藏
            mErrorView?.let {
                it.setVisibility(View.GONE)
            }

            if (isReplace) {
                //替换原来的数据
                mAdapter.replaceSongList(songList)
            } else {
                //截取list，过滤掉过的歌
                val currentPos = mLayoutManager?.topPosition ?: 0
                val size = mAdapter.songList.size
                // Every card has been swiped, so there is nothing to keep and the new batch simply
                // replaces the list.
                if (currentPos >= size) {
                    mAdapter.replaceSongList(songList)
                } else {
                    // Keeps the unswiped tail and appends the new songs after it. For example,
                    // with topPos 7 of 10, songs 7 to 9 are kept and a 10-song batch gives 13
                    // items.
                    val finalList = ArrayList<SongData>()
                    for (item in mAdapter.songList.subList(currentPos, size)) {
                        finalList.add(item)
                    }
                    for (item in songList) {
                        finalList.add(item)
                    }

                    mAdapter.replaceSongList(finalList)
                }
            }

            // Both the replace path and the append path finish with one full refresh here.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun refreshSongList() {
        mAdapter.notifyDataSetChanged()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError() {
        // A ViewStub inflates only once, so the first call inflates it and later calls just make
        // the inflated view visible again.
        if (mErrorView == null) {
            mErrorView = view!!.findViewById<ViewStub>(R.id.view_stub_error_loading).inflate()
        }
        else {
            mErrorView?.visibility = View.VISIBLE
        }

        // The listener is set again on each call. Refreshing asks the presenter for a replacing
        // batch, guarded by ClickChecker like the change-batch card.
        mErrorView?.findViewById<TextView>(R.id.tv_refresh_data)?.let {
            it.setOnClickListener {
                if (!ClickChecker.checkClick(it.id)) {
                    mPresenter?.changeAnotherBatch(true)
                }
            }
        }

        //隐藏收藏，切换音质，换一批按钮
        showOrHideViews(false)
    }

    override fun showMessage(msg: String?) {
        msg?.let { ToastUtils.showToast(it, context) }
    }

    override fun showMessage(msg: String, isSuccess: Boolean) {
        if (isSuccess) ToastUtils.showOKToast(msg, context) else ToastUtils.showErrorToast(msg, context)
    }

    /*** 返回 */
    fun clickBack() {
        // The flag is set before stopping the player so that late card or broadcast events no
        // longer start playback. The favorites bubble is retired first if it is showing.
        isClickBack = true
        updateShowFavNoticeState()

        mPresenter?.stopPlayer()
        activity?.finish()
    }


    /** 点击工具列表的收藏按钮 */
    private fun clickFavorite() {
        // Presses are throttled by isClickable and need a current card. mSwipeDirection is set to
        // Right before the automatic swipe so onCardDisappeared favorites this song.
        if (hasSongItem() && isClickable()) {
            val song = mAdapter.songList[mLayoutManager?.topPosition ?: throw NullPointerException()]

            mSwipeDirection = Direction.Right

            val setting = SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Right)
                    .setDuration(400)
                    .setInterpolator(AccelerateInterpolator())
                    .build()

            // The animation setting stays on the layout manager. For that reason each automatic
            // swipe (like, unlike, and completion) sets its own direction before calling swipe().
            mLayoutManager?.setSwipeAnimationSetting(setting)
            view!!.findViewById<CardStackView>(R.id.stack_song_list)?.let {
                it.swipe()
            }
        }
    }

    /** 点击工具列表的无感按钮 */
    private fun clickUnlike() {
        if (hasSongItem() && isClickable()) {
            // Same 400 ms accelerating animation as like, but toward the left. This advances to
            // the next card without marking a favorite.
            val setting = SwipeAnimationSetting.Builder()
                    .setDirection(Direction.Left)
                    .setDuration(400)
                    .setInterpolator(AccelerateInterpolator())
                    .build()

            mLayoutManager?.setSwipeAnimationSetting(setting)
            view!!.findViewById<CardStackView>(R.id.stack_song_list)?.let {
                it.swipe()
            }
        }
    }

    /** 换一批 */
    private fun clickChangeBatch() {
        mPresenter?.changeAnotherBatch(true)
    }

    /** 将当前歌曲交给普通播放器播放 */
    private fun clickPlaySong() {
        if (hasSongItem()) {
            // After the hand-off isClickBack stays true, so later cards and status broadcasts are
            // ignored. A missing layout manager or activity throws NullPointerException.
            mPresenter?.add2NormalPlayer(mAdapter.songList[mLayoutManager?.topPosition ?: throw NullPointerException()], activity ?: throw NullPointerException())

            //交给普通播放器后，当前页面不再响应操作
            isClickBack = true
        }
    }

    /** 设为彩铃 */
    private fun clickSetCrbt() {
        // Uses the current top card and the hosting activity. Either one being null throws
        // NullPointerException.
        mPresenter?.set2Crbt(mAdapter.songList[mLayoutManager?.topPosition ?: throw NullPointerException()], activity ?: throw NullPointerException())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        //动态注册播放状态变化监听
        val intentFilter = IntentFilter()
        // These two actions are the ones StateReceiver distinguishes. The receiver registered here
        // is the one unregistered in onDestroy.
        intentFilter.addAction("com.mivarix.womusicplayer.crbt_completion")
        intentFilter.addAction("com.mivarix.womusicplayer.crbt_status_change")
        context?.registerReceiver(mReceiver, intentFilter)
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销广播
        context?.unregisterReceiver(mReceiver)
    }

    /** 显示第二步引导 */
    private fun showGuideTwo(show:Boolean){
        // Step two reuses the shadow layer from step one and adds notices for the change-batch
        // card, the favorites entry and the quality switch. isGuideTwoShowing records the state
        // for the shadow click handler.
        val visibility = if (show) View.VISIBLE else View.GONE

        view!!.findViewById<View>(R.id.layout_shadow)?.let {
            it.visibility = visibility
        }

        view!!.findViewById<TextView>(R.id.tv_change_batch_notice)?.let {
            it.visibility = visibility
        }

        view!!.findViewById<ImageView>(R.id.iv_change_batch_notice)?.let {
            it.visibility = visibility
        }

        view!!.findViewById<TextView>(R.id.tv_fav_song_entry_notice)?.let {
            it.visibility = visibility
        }

        view!!.findViewById<ImageView>(R.id.iv_fav_song_entry_notice)?.let {
            it.visibility = visibility
        }

        view!!.findViewById<ImageView>(R.id.iv_switch_quality_notice)?.let {
            it.visibility = visibility
        }

        view!!.findViewById<TextView>(R.id.tv_switch_quality_notice)?.let {
            it.visibility = visibility
        }

        isGuideTwoShowing = show
    }

    /** 显示第一步引导 */
    private fun showGuideOne(show:Boolean){
        // Step one shows the shadow layer together with the card-stack notice.
        var visibility = if (show) View.VISIBLE else View.GONE

        view!!.findViewById<View>(R.id.layout_shadow)?.let {
            it.visibility = visibility
        }

        view!!.findViewById<ConstraintLayout>(R.id.layout_stack_notice)?.let {
            it.visibility = visibility
        }

        isGuideOneShowing = show
    }


    /*** 处理引导的显示 */
    private fun handleGuide(){
        // Called for every non-empty list. Clicks on the shadow move the guide from step one to
        // step two and then close it, saving the preference so it does not return. Clicks in any
        // other state are ignored.
        if (isNeedShowGuide()){
            showGuideOne(true)
        }

        view!!.findViewById<View>(R.id.layout_shadow).setOnClickListener {
            if (isGuideOneShowing && !isGuideTwoShowing){
                showGuideOne(false)
                showGuideTwo(true)
            }else if (!isGuideOneShowing && isGuideTwoShowing){
                showGuideTwo(false)
                updateShowGuideState()
            }
        }
    }

    /**
     * 是否需要显示引导
     */
    private fun isNeedShowGuide():Boolean{

        // Defaults to true while the key is absent. Throws NullPointerException when no activity
        // is attached.
        return activity?.getSharedPreferences("casual_player", Context.MODE_PRIVATE)?.getBoolean("is_need_show_guide", true) ?: throw NullPointerException()
    }

    /*** 更新向导的显示状态 */
    private fun updateShowGuideState(){
        // commit writes synchronously, so the flag is already saved by the time the guide closes.
        activity?.getSharedPreferences("casual_player", Context.MODE_PRIVATE)?.edit()?.putBoolean("is_need_show_guide", false)?.commit()
    }

    /**
     * 是否有数据
     */
    private fun hasSongItem():Boolean{
        val position = mLayoutManager?.topPosition ?: 0
        val size = mAdapter.songList.size
        // Returns false for an empty list or once every card is swiped, for example size 10 with
        // topPosition 10.
        return if (size == 0 || position > size - 1) false else true
    }

    /**
     * 喜欢和无感，切换歌曲节目是否可点击,防止过快点击
     */
    private fun isClickable():Boolean{
        // The timestamp only moves when a press is accepted. If one is accepted at 1000 ms, a
        // press at 1300 ms is rejected and one at 1500 ms passes.
        val canClick = System.currentTimeMillis() - mLikeOrUnlikeClickTime >= 500
        if (canClick){
            mLikeOrUnlikeClickTime = System.currentTimeMillis()
        }
        return canClick
    }

    /** 显示或隐藏相应的页面，出错或正常界面显示变化 */
    private fun showOrHideViews(show:Boolean){
        // Hides or shows the stack, the change-batch and favorites cards, the quality switch and
        // the operate panel together. This is the difference between the normal and error layouts.
        val visibility = if (show) View.VISIBLE else View.GONE
        view!!.findViewById<CardStackView>(R.id.stack_song_list)?.let {
            it.visibility = visibility
        }

        view!!.findViewById<ImageView>(R.id.card_change_batch)?.let {
            it.visibility = visibility
        }
        view!!.findViewById<ImageView>(R.id.card_fav_songs)?.let {
            it.visibility = visibility
        }
        view!!.findViewById<Switch>(R.id.switch_quality)?.let {
            it.visibility = visibility
        }
        view!!.findViewById<View>(R.id.layout_operate_panel)?.visibility = visibility
    }

    /** 启用或禁用操作面板中的按钮 */
    private fun enablePannelView(enable:Boolean){
        // Affects only the change-batch card, the favorites entry and the quality switch. The
        // like, unlike, play and ringtone buttons are left untouched.
        view!!.findViewById<ImageView>(R.id.card_change_batch)?.let {
            it.isEnabled = enable
        }
        view!!.findViewById<ImageView>(R.id.card_fav_songs)?.let {
            it.isEnabled = enable
        }
        view!!.findViewById<Switch>(R.id.switch_quality)?.let {
            it.isEnabled = enable
        }
    }

    /** 处理收藏按钮的气泡提示 */
    private fun handleFavNotice(){
        // Runs after each right-swipe favorite. The bubble keeps reappearing until
        // updateShowFavNoticeState clears the preference.
        if (isNeedShowFavNotice()){
            view!!.findViewById<TextView>(R.id.tv_fav_entry_notice)?.let {
                it.visibility = View.VISIBLE
            }
        }else{
            view!!.findViewById<TextView>(R.id.tv_fav_entry_notice)?.let {
                it.visibility = View.GONE
            }
        }
    }

    /** 是否需要显示收藏气泡 */
    private fun isNeedShowFavNotice():Boolean{
        return activity?.getSharedPreferences("casual_player", Context.MODE_PRIVATE)?.getBoolean("is_need_show_fav_notice", true) ?: throw NullPointerException()
    }

    /** 更新气泡的显示状态 */
    private fun updateShowFavNoticeState(){
        val tv = view!!.findViewById<TextView>(R.id.tv_fav_entry_notice)
        // The preference is cleared only while the bubble is visible. Opening favorites before any
        // like therefore does not suppress later bubbles.
        if (tv != null && tv.visibility == View.VISIBLE){
            activity?.getSharedPreferences("casual_player", Context.MODE_PRIVATE)?.edit()?.putBoolean("is_need_show_fav_notice", false)?.commit()
            view!!.findViewById<TextView>(R.id.tv_fav_entry_notice)?.let {
                it.visibility = View.GONE
            }
        }
    }

    /** 获取当前音源的类型 */
    private fun getSongType(): CasualSongType {
        // A checked switch selects ESSENCE_EDITION and an unchecked one selects FULL_EDITION.
        return if (view!!.findViewById<Switch>(R.id.switch_quality).isChecked) CasualSongType.ESSENCE_EDITION else CasualSongType.FULL_EDITION
    }

    /** 复杂版的播放的状态变化广播 */
    inner class StateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // On completion, the receiver swipes left with the same animation as unlike. It sets
            // mSwipeDirection first so the finished song is not favorited.
            if (intent?.action.equals("com.mivarix.womusicplayer.crbt_completion")) {
                //播放完成，如果界面没有关闭，下一首
                if (!isClickBack) {
                    mSwipeDirection = Direction.Left
                    mLayoutManager?.setSwipeAnimationSetting(SwipeAnimationSetting.Builder()
                            .setDirection(Direction.Left)
                            .setDuration(400)
                            .setInterpolator(AccelerateInterpolator())
                            .build())
                    view!!.findViewById<CardStackView>(R.id.stack_song_list)?.swipe()
                }
            } else if (intent?.action.equals("com.mivarix.womusicplayer.crbt_status_change") && !isClickBack) {
                var crbtId: Long = 0
                var isPlaying = false
                // A missing extra leaves crbtId at 0 and isPlaying at false.
                intent?.let { crbtId = it.getLongExtra("crbt_id", 0) }
                intent?.let { isPlaying = it.getBooleanExtra("crbt_playing", false) }
                XLog.i("crbtId = $crbtId, isPlaying = $isPlaying")
                mAdapter.setPlayingInfo(crbtId, isPlaying)
                val size = mAdapter.songList.size
                // Only the top card is refreshed, and only while it exists. After the last swipe,
                // topPosition equals size and no notify is sent.
                if (size > mLayoutManager?.topPosition ?: throw NullPointerException()) {
                    mAdapter.notifyItemChanged(mLayoutManager?.topPosition ?: throw NullPointerException())
                }
            }
        }
    }
}
