/*
 * Hosts three bottom tabs as fragments: NewHomeFragment plus the video and mine fragments fetched
 * from other components by CC calls. All three are added once, then switched with show/hide
 * transactions while the bar icons and colours are updated to match. initView starts a chain at
 * launch: one-key login init, a first-launch privacy dialog, region and version checks, and a
 * timed splash ad. EventBus scroll events slide the bottom bar away, and a delayed handler message
 * slides it back. The "privacy"/"accept" preference gates the ad, and request headers come from
 * device info or a stored random id.
 */
package android.mivarix.com.songcomponent

import android.animation.ObjectAnimator
import android.changker.com.commoncomponent.base.BaseFloatWindowActivity
import android.changker.com.commoncomponent.base.BaseFragment
import android.changker.com.commoncomponent.bean.CheckIpResult
import android.changker.com.commoncomponent.bean.CheckVersionResult
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.bean.SplashImg
import android.changker.com.commoncomponent.bean.UserConfigResult
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.event.VideoHomeEvent
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.network.NetConfig
import android.changker.com.commoncomponent.utils.CommonUtils
import android.changker.com.commoncomponent.utils.PermissionHelper
import android.changker.com.commoncomponent.utils.UserInfoHelper
import android.changker.com.commoncomponent.view.CommonDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.mivarix.com.songcomponent.ui.event.HomeScrollerEvent
import android.mivarix.com.songcomponent.ui.home.NewHomeFragment
import android.mivarix.com.songcomponent.ui.splash.SplashHelper
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity
import com.billy.cc.core.component.CC
import com.elvishew.xlog.XLog
import com.github.fenlaza.util.AppUtils
import com.github.fenlaza.util.MiscUtils
import com.google.gson.Gson
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.HttpHeaders
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.android.synthetic.main.song_activity_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseFloatWindowActivity() {
    /**
     * Kept in insertion order: index 0 is the home fragment, 1 the video fragment, 2 the mine
     * fragment. The tab handlers and onVideoHomeEventPost index it by those positions.
     */
    private val fragments = ArrayList<BaseFragment>()
    /**
     * True while the bottom bar is slid down. It stops a repeated hide event from restarting the
     * slide and tells the handler whether a slide back is needed.
     */
    private var isTranslation = false
    /**
     * Message code the handler uses to slide the bottom bar back into view.
     */
    private val SHOW_TAB = 0x01
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    var backClickTime: Long = 0
    private var mPermissionHelper: PermissionHelper? = null
    /**
     * Remembers the last player visibility set by a scroll event, so the music tab can restore the
     * floating window when the user returns to it.
     */
    private var mNeedShowFloatWindow = false
    /**
     * Shared by all three tab buttons, so any two tab taps less than 500 ms apart drop the second
     * one.
     */
    private var lastClickTime = 0L

    /**
     * Runs for 2999 ms with a tick every 100 ms, then hides the splash ad through hideAdvise.
     */
    private val timer =
            object : CountDownTimer((1000 * 3 - 1).toLong(), 100) {
                var time = 4

                override fun onFinish() {
                    hideAdvise()
                }

                // Shows the whole seconds left, rounded up. For example, 2999 ms gives 2 + 1 = 3,
                // 1500 ms gives 2 and 400 ms gives 1, so the label counts 3, 2, 1.
                override fun onTick(millisUntilFinished: Long) {
                    time--
                    tv_advise_count.text = (millisUntilFinished / 1000 + 1).toString()
                }

            }

    /**
     * Delivers the delayed SHOW_TAB message posted by onHomeScrollerEventPost.
     */
    private val handler = MyHandler(WeakReference(this))


    override fun getLayoutId() = R.layout.song_activity_home

    override fun initPresenter() {

    }

    /**
     * Sets up the tab buttons first, then builds and adds the fragments. After that it registers
     * for events and starts the launch checks and the ad.
     */
    override fun initView() {
        // Synchronous component call, so the other SDK is set up before the tabs are built.
        CC.obtainBuilder("diy")
                .setActionName("initDiySdk")
                .setContext(this)
                .build()
                .call()
        home_ll_bottom_music.setOnClickListener {
            // A tap inside the 500 ms window falls into the empty branch and is ignored.
            if (System.currentTimeMillis() - lastClickTime < 500) {
            } else {
                lastClickTime = System.currentTimeMillis()

                // Shows the home fragment and hides the other two.
                showFragment(fragments[0])
                hideFragment(fragments[1])
                hideFragment(fragments[2])
                home_iv_music.setImageResource(R.drawable.ic_home_music_selected)
                home_iv_mine.setImageResource(R.drawable.ic_home_mine)
                home_iv_video.setImageResource(R.drawable.ic_home_video)

                home_tv_music.setTextColor(resources.getColor(R.color.app_yellow))
                home_tv_mine.setTextColor(resources.getColor(R.color.text_gray_5))
                home_tv_video.setTextColor(resources.getColor(R.color.text_gray_5))
                // Restores the floating player only if the last scroll event asked for it. The
                // video and mine tabs always hide it.
                if (!mNeedShowFloatWindow) {
                    hideFloatViewByUser()
                } else {
                    showFloatViewByUser()
                }
            }
        }

        // Switches to the video fragment and hides the floating player, with the same 500 ms
        // debounce.
        home_ll_bottom_video.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < 500) {
            } else {
                lastClickTime = System.currentTimeMillis()
                hideFragment(fragments[0])
                hideFragment(fragments[2])
                showFragment(fragments[1])
                home_iv_music.setImageResource(R.drawable.ic_home_music)
                home_iv_mine.setImageResource(R.drawable.ic_home_mine)
                home_iv_video.setImageResource(R.drawable.ic_home_video_selected)
                home_tv_music.setTextColor(resources.getColor(R.color.text_gray_5))
                home_tv_mine.setTextColor(resources.getColor(R.color.text_gray_5))
                home_tv_video.setTextColor(resources.getColor(R.color.app_yellow))
                hideFloatViewByUser()
            }
        }

        // Switches to the mine fragment and hides the floating player, with the same 500 ms
        // debounce.
        home_ll_bottom_mine.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < 500) {
            } else {
                lastClickTime = System.currentTimeMillis()
                hideFragment(fragments[0])
                hideFragment(fragments[1])
                showFragment(fragments[2])
                home_iv_music.setImageResource(R.drawable.ic_home_music)
                home_iv_mine.setImageResource(R.drawable.ic_home_mine_selected)
                home_iv_video.setImageResource(R.drawable.ic_home_video)
                home_tv_music.setTextColor(resources.getColor(R.color.text_gray_5))
                home_tv_mine.setTextColor(resources.getColor(R.color.app_yellow))
                home_tv_video.setTextColor(resources.getColor(R.color.text_gray_5))
                hideFloatViewByUser()
            }
        }

        // The home fragment must be added first so that it sits at index 0.
        fragments.add(NewHomeFragment())
        // Gets the video fragment from the "video" component. It is added only when the call
        // returns one.
        val videoFragment: BaseFragment? = CC.obtainBuilder("video")
                .setActionName("getVideoFragment").build()
                .call()
                .getDataItem<BaseFragment>("video_fragment")
        videoFragment?.let { fragments.add(it) }
        val mineFragment: BaseFragment? = CC.obtainBuilder("mine.main")
                .setActionName("getMineFragment")
                .build()
                .call()
                .getDataItem<BaseFragment>("mineFragment")
        mineFragment?.let { fragments.add(it) }
        // One transaction adds all fragments to home_fl_contain. They then stay attached and are
        // only shown or hidden.
        addFragment(fragments)
        // The video fragment (index 1) is the tab visible at launch.
        hideFragment(fragments[0])
        showFragment(fragments[1])
        hideFragment(fragments[2])

        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only while the activity exists.
        EventBus.getDefault().register(this)
        initOneKeyLogin()
        // On a first launch the preference is still false, so showAdvise below skips the ad for
        // that session.
        showPrivacyDialog()
        checkIp()
        checkUpdate()

        // This overlay closes the activity when tapped. checkIp sets the same listener again
        // before it makes the overlay visible.
        home_iv_ip_bg.setOnClickListener {
            finish()
        }
        // Called last, so the ad layout is laid over the tabs that are already in place.
        showAdvise()
    }

    /**
     * Shows the splash ad only after the privacy terms are accepted. A tap opens the ad's target,
     * and the timer closes the ad after about three seconds.
     */
    private fun showAdvise() {
        val isAccept = getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("accept", false)
        if (isAccept) {
            // Prefers the image loaded in this session and falls back to the cached one.
            var splashImg = SplashHelper.instance.splashImg
            if (splashImg == null) {
                splashImg = SplashHelper.instance.splashCache
            }
            // With no image in memory or cache, the ad layout is hidden and the timer never
            // starts.
            if (splashImg == null) {
                layout_advise.visibility = View.GONE
                return
            }
            layout_advise.visibility = View.VISIBLE
            img_advise.setImageBitmap(splashImg.bitmap)
            img_advise.setOnClickListener {
                adviseJump(splashImg)
            }
            timer.start()
        }
    }

    /**
     * Opens the target that matches the ad's type, then cancels the timer and hides the ad.
     */
    private fun adviseJump(splash: SplashImg) {
        XLog.d("splash = ${Gson().toJson(splash.info)}")
        // Any type not listed returns early, so the ad stays up until the timer hides it.
        when (splash.info.type) {
            SplashImg.SONGMENU -> {
                // Gets an intent from the "song" component asynchronously. It adds a SongMenu
                // carrying the ad's object id and starts the activity only when the call succeeds.
                CC.obtainBuilder("song")
                        .setActionName("getSongBoardIntent")
                        .addParam("songBoardId", splash.info.objectid.toString())
                        .build()
                        .callAsyncCallbackOnMainThread { _, result ->
                            if (result.isSuccess) {
                                val intent = result.getDataItem<Intent>("intent")
                                val songMenu = SongMenu()
                                songMenu.songboardid = splash.info.objectid.toString()
                                intent.putExtra("SONG_MENU", songMenu)
                                startActivity(intent)
                            }
                        }
            }
            // BOARD and ALBUM open nothing, but the ad is still dismissed below.
            SplashImg.BOARD -> {
            }
            // Builds the topic page address from SEARCH_HOST with "http:" replaced by "https:",
            // plus the ad's object id as subjectid.
            SplashImg.TOPIC -> {
                CC.obtainBuilder("song")
                        .setActionName("showWeb")
                        .addParam("address", "${NetConfig.SEARCH_HOST.replace("http:", "https:")}/wowebapp/woapp600/index.html#/subject?subjectid=${splash.info.objectid}")
                        .build()
                        .callAsync()
            }
            SplashImg.ALBUM -> {
            }
            SplashImg.URL -> {
                CC.obtainBuilder("song")
                        .setActionName("showWeb")
                        .addParam("address", splash.info.linkurl)
                        .build()
                        .callAsync()
            }
            // A logged-in user goes to the VIP order action. Anyone else is sent to the login
            // component's getUserInfo action.
            SplashImg.VIP -> {
                if (UserInfoAccessor.getInstance().isLogin()) {
                    CC.obtainBuilder("song")
                            .setActionName("orderVip")
                            .build()
                            .callAsync()
                } else {
                    CC.obtainBuilder("login.main")
                            .setActionName("getUserInfo")
                            .build()
                            .callAsyncCallbackOnMainThread { _, result ->
                                result.isSuccess
                            }
                }
            }
            else -> return
        }
        // Reached for every listed type, so tapping the ad always closes it straight away.
        timer.cancel()
        layout_advise.visibility = View.GONE
    }

    /**
     * Called by the timer's onFinish. The visibility check means the fade-out runs only when the
     * ad is actually showing.
     */
    private fun hideAdvise() {
        timer.cancel()
        if (layout_advise.visibility == View.VISIBLE) {
            layout_advise.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_out_center))
            layout_advise.visibility = View.GONE
        }
    }

    /**
     * 添加fragment
     *
     * @param fragmentList
     */
    private fun addFragment(fragmentList: List<BaseFragment>) {
        // Adds each fragment in list order to the same container, all in one transaction.
        val ft = supportFragmentManager.beginTransaction()
        for (fragment in fragmentList) {
            ft.add(R.id.home_fl_contain, fragment)
        }
        // Commits even if the activity state was already saved, instead of throwing. Such a change
        // can be lost if the activity is later restored.
        ft.commitAllowingStateLoss()
    }

    /**
     * 显示fragment
     *
     * @param fragment
     */
    private fun showFragment(fragment: BaseFragment) {
        // Each call opens and commits its own transaction, so a tab switch is three separate
        // commits.
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.show(fragment)
        // Calls the fragment's onResume directly, because showing a fragment that is already added
        // runs no lifecycle callback. The fragment's resume logic runs each time it is revealed.
        fragment.onResume()
        ft.commitAllowingStateLoss()
    }

    /**
     * 隐藏fragment
     *
     * @param fragment
     */
    private fun hideFragment(fragment: BaseFragment) {
        // Hides the fragment without detaching it, so its views and state stay in memory.
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.hide(fragment)
        ft.commitAllowingStateLoss()
    }

    /**
     * 隐藏fragment,自定义进场动画和出场动画
     *
     * @param fragment
     * @param inResAnim  进入动画
     * @param outResAnim 出场动画
     */
    private fun hideFragment(fragment: BaseFragment, inResAnim: Int, outResAnim: Int) {
        // The custom animations apply only to this transaction's hide.
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(inResAnim, outResAnim)
        ft.hide(fragment)
        ft.commitAllowingStateLoss()
    }

    /**
     * @param fragment
     * @param inResAnim  进入动画
     * @param outResAnim 出场动画
     */
    private fun showFragment(fragment: BaseFragment, inResAnim: Int, outResAnim: Int) {
        // Shows the fragment with the given animations, adding it to the container first if it is
        // not attached yet.
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.setCustomAnimations(inResAnim, outResAnim)
        // Only an attached fragment can be shown. Otherwise it is added, and the add itself makes
        // it visible.
        if (fragment.isAdded) {
            ft.show(fragment)
            fragment.onResume()
        } else {
            ft.add(R.id.home_fl_contain, fragment)
        }
        ft.commitAllowingStateLoss()
    }

    /**
     * Delivered on the main thread, so the views and the animator can be used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeScrollerEventPost(data: HomeScrollerEvent) {
        // A hide slides the bar down by 55 dp over 300 ms. Then, whether or not it was already
        // down, SHOW_TAB is queued for 1500 ms later.
        if (data.isHide) {
            if (!isTranslation) {
                isTranslation = true
                val animator = ObjectAnimator.ofFloat(home_ll_bottom_navigation, "translationY", 0f, CommonUtils.dip2px(this, 55f).toFloat())
                animator.duration = 300
                animator.start()
            }
            // Each hide event queues another message. The handler clears the others when the first
            // one fires, so the bar returns 1.5 s after the earliest pending hide.
            handler.sendEmptyMessageDelayed(SHOW_TAB, 1500)
        } else if (!data.isHide && isTranslation) {
            isTranslation = false
            val animator = ObjectAnimator.ofFloat(home_ll_bottom_navigation, "translationY", CommonUtils.dip2px(this, 55f).toFloat(), 0f)
            animator.duration = 300
            animator.start()
        }
        // A value of 0 hides the floating player and 1 shows it. Each choice is stored for the
        // music tab, and any other value leaves both unchanged.
        if (data.isHidePlayer() == 0) {
            hideFloatViewByUser()
            mNeedShowFloatWindow = false
        } else if (data.isHidePlayer() == 1) {
            showFloatViewByUser()
            mNeedShowFloatWindow = true
        }
    }

    /**
     * Switches to the video tab like a tap on it, but without the 500 ms debounce.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoHomeEventPost(event: VideoHomeEvent) {
        hideFragment(fragments[0])
        hideFragment(fragments[2])
        showFragment(fragments[1])
        home_iv_music.setImageResource(R.drawable.ic_home_music)
        home_iv_mine.setImageResource(R.drawable.ic_home_mine)
        home_iv_video.setImageResource(R.drawable.ic_home_video_selected)
        home_tv_music.setTextColor(resources.getColor(R.color.text_gray_5))
        home_tv_mine.setTextColor(resources.getColor(R.color.text_gray_5))
        home_tv_video.setTextColor(resources.getColor(R.color.app_yellow))
        hideFloatViewByUser()
    }

    /**
     * Holds the activity through a WeakReference and does nothing once the activity has been
     * collected.
     */
    private inner class MyHandler(private val weakReference: WeakReference<MainActivity>) : Handler() {

        override fun handleMessage(msg: Message) {
            val activity = weakReference.get()
            if (activity != null) {
                // Drops any SHOW_TAB messages still queued, so one slide back serves all the hide
                // events that piled up.
                if (activity.handler.hasMessages(SHOW_TAB)) {
                    activity.handler.removeMessages(SHOW_TAB)
                }
                when (msg.what) {
                    SHOW_TAB -> {
                        if (isTranslation) {
                            isTranslation = false
                            val animator = ObjectAnimator.ofFloat(home_ll_bottom_navigation, "translationY", CommonUtils.dip2px(this@MainActivity, 55f).toFloat(), 0f)
                            animator.duration = 300
                            animator.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * Cancels the timer so that onFinish cannot reach the ad views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        timer.cancel()
    }

    /**
     * Synchronous call to the login component, made before the privacy dialog is shown.
     */
    private fun initOneKeyLogin() {
        CC.obtainBuilder("login.main")
                .setActionName("initOneKeyLogin")
                .build()
                .call()
    }

    /**
     * 首次进入 弹出隐私协议弹框
     */
    private fun showPrivacyDialog() {
        // Reads the same "privacy"/"accept" flag that showAdvise checks. Once accepted, the dialog
        // never appears again.
        val isAccept = getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean("accept", false)
        if (!isAccept) {
            val dialog = CommonDialog(this)
            dialog.setTitle("沃音乐隐私协议")
            dialog.setMessage(getClickableSpan())
            dialog.setYesOnclickListener("同意", object : CommonDialog.onYesOnclickListener {
                override fun onYesClick() {
                    // Stores acceptance with apply, which writes to disk in the background.
                    getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean("accept", true).apply()
                }
            })
            dialog.setNoOnclickListener("不同意", object : CommonDialog.onNoOnclickListener {
                override fun onNoClick() {
                    // Refusing closes the activity, and the dialog returns on the next launch.
                    finish()
                }
            })
            dialog.setContentGravity(Gravity.START)
            // The dialog cannot be dismissed by back or an outside tap, so one of the two buttons
            // must be chosen.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * 检查版本更新
     */
    private fun checkUpdate() {
        // Any result except "1" or "2", and any network error, leaves the user without a dialog.
        ApiNewService.getSingleton().checkVersion(object : SimpleCallBack<CheckVersionResult>() {
            override fun onSuccess(t: CheckVersionResult) {
                // "1" offers an optional update and "2" a forced one.
                when (t.needupdate) {
                    "1" -> {
                        showUpdateDialog(false, t.updateinfo)
                    }
                    "2" -> {
                        showUpdateDialog(true, t.updateinfo)
                    }
                }
            }

            override fun onError(e: ApiException?) {

            }

        })
    }


    /**
     * Asks the server about the client's network region. When ifcnip is "0", a full-screen overlay
     * appears that closes the activity on tap. Errors leave it hidden.
     */
    private fun checkIp() {
        ApiNewService.getSingleton().checkIp(object : SimpleCallBack<CheckIpResult>() {
            override fun onSuccess(t: CheckIpResult) {
                if (t.ifcnip == "0") {
                    home_iv_ip_bg.setOnClickListener {
                        finish()
                    }
                    home_iv_ip_bg.visibility = View.VISIBLE
                }
            }

            override fun onError(e: ApiException?) {

            }

        })
    }

    /**
     * 版本更新弹框
     */
    private fun showUpdateDialog(isForce: Boolean, content: String) {
        // In forced mode, "later" closes the activity. The dismiss listener also shows the dialog
        // again whenever it is dismissed, so it keeps coming back until the app closes or the
        // store opens.
        val dialog = CommonDialog(this)
        dialog.setTitle("发现新版本")
        dialog.setMessage(content)
        dialog.setYesOnclickListener("立即体验", object : CommonDialog.onYesOnclickListener {
            override fun onYesClick() {
                goToMarket()
            }
        })
        dialog.setNoOnclickListener("稍后再说", object : CommonDialog.onNoOnclickListener {
            override fun onNoClick() {
                if (isForce) {
                    finish()
                } else {
                    dialog.dismiss()
                }
            }
        })
        // Runs after every dismiss, including the one in the non-forced "later" branch, but
        // reopens the dialog only when isForce is true.
        dialog.setOnDismissListener { if (isForce) dialog.show() }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentGravity(Gravity.START)
        dialog.show()
    }

    /**
     * 跳转各大市场
     */
    fun goToMarket() {
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * 隐私声明 可点击span
     */
    private fun getClickableSpan(): SpannableString {
        val text = "\t沃音乐（以下称“我们”或“公司”）深知个人信息安全的重要性，我们将按照法律法规的规定，采用安全保护措施，保护您的个人信息及隐私安全。因此我们制定本《隐私政策》（以下简称“政策”）并提醒您：在使用“沃音乐”软件及相关服务前，请务必仔细阅读并透彻理解本《隐私政策》，在确认充分理解并同意后方使用相关产品和服务。如一旦您开始使用“沃音乐”软件及相关服务，则视为您对本政策内容的接受和认可。\n\n" +
                "\t我们非常重视用户个人信息的保护，并且将以高度勤勉和审慎的义务对待这些信息。“沃音乐”的主要业务是为您提供音乐试听包月免流和联通彩铃的订购设置，因此，主要但不仅限于获取您的手机号码。您在下载、安装、开启、浏览、登录、使用（以下统称为“使用”）“沃音乐”软件及相关服务时，我们将按照本隐私政策收集、保存、使用、共享、披露及保护您的信息。我们希望通过本《隐私政策》向您介绍我们对您信息的处理方式，因此我们再次建议您完整地阅读本《隐私政策》。《隐私政策》适用于我们向您提供的所有服务，无论您是通过计算机设备、移动设备或其他设备获得的“沃音乐”软件及相关服务。"
        val ss = SpannableString(text)
        // Start positions of every "《隐私政策》" in the text. Each one becomes a link.
        val indexList = findAllIndex(text, 0, "《隐私政策》")
        for (i in indexList) {
            // The span covers i to i + 6, because the marker is six characters long including both
            // brackets.
            ss.setSpan(UnderlineSpan(), i, i + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // A tap opens WebViewActivity, passing the privacy page under SERVER as WEB_ADDRESS.
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    val intent = Intent(applicationContext, WebViewActivity::class.java)
                    intent.putExtra("WEB_ADDRESS", "${NetConfig.SERVER}/h5/woapp/index.html#/privacy")
                    startActivity(intent)
                }

                // Link text is drawn in app_yellow with this span's underline turned off.
                override fun updateDrawState(ds: TextPaint?) {
                    //去掉下换线
                    ds?.color = resources.getColor(R.color.app_yellow) // 设置文本颜色
                    ds?.isUnderlineText = false
                }

            }, i, i + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    /**
     * 找到所有符合的下标
     */
    private fun findAllIndex(string: String, index: Int, findStr: String): List<Int> {
        // Recursive. Each call records the match at or after index, then continues from the next
        // match after it, until indexOf returns -1. For matches at 40 and 120, the calls go 0 →
        // 120 → -1 and the result is [40, 120].
        val list = ArrayList<Int>()
        if (index != -1) {
            val num = string.indexOf(findStr, index)
            list.add(num)
            val myList = findAllIndex(string, string.indexOf(findStr, num + 1), findStr)
            list.addAll(myList)
        }
        return list
    }

    /**
     * Passes permission results to the helper only if initPermission has created it.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        mPermissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPermissionHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Before Android M, permissions are granted at install, so the config is loaded at once.
     * Otherwise initConfig runs now, and the listener runs it again once all requested permissions
     * are granted.
     */
    private fun initPermission() {
        mPermissionHelper = PermissionHelper(this)
        mPermissionHelper?.setOnApplyPermissionListener(object : PermissionHelper.OnApplyPermissionListener {
            override fun onAfterApplyAllPermission() {
                XLog.d("SplashActivity#onAfterApplyAllPermission 获取权限")
                if (mPermissionHelper?.isAllRequestedPermissionGranted()!!) {
                    XLog.d("SplashActivity#onCreate 获取了权限")
                    initConfig()
                }
            }
        })
        when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                initConfig()
            }
            mPermissionHelper?.isAllRequestedPermissionGranted()!! -> {//获取了权限
                XLog.d("SplashActivity#onCreate 获取了权限")
                initConfig()
            }
            else -> {
                // The config is loaded before the request as well, so the headers and user config
                // do not wait for the user's answer.
                initConfig()
                mPermissionHelper?.applyPermissions()
            }
        }
    }

    /**
     * Adds the shared headers to every EasyHttp request, then sends the stored user's id and phone
     * number. Both are empty strings when there is no user.
     */
    private fun initConfig() {
        EasyHttp.getInstance().addCommonHeaders(commonHeaders())

        val userInfo = UserInfoAccessor.getInstance()?.getUserInfo()
        var userId = ""
        var phone = ""
        if (userInfo != null) {
            userId = userInfo.userid
            phone = userInfo.msisdn
        }
        ApiNewService.getSingleton().userConfig(userId, phone, object : SimpleCallBack<UserConfigResult>() {
            override fun onSuccess(result: UserConfigResult) {
                // A status of "1" makes the server log the user out locally and show its message.
                if (result.status == "1") {
                    UserInfoAccessor.getInstance()?.logout()
                    ToastUtils.showToast(result.loginmsg, this@MainActivity)
                }
            }

            override fun onError(e: ApiException?) {
            }

        })
    }

    /**
     * Builds the headers every request carries. If any step in the try block throws, the fields
     * assigned before it keep their values and the rest keep their defaults.
     */
    private fun commonHeaders(): HttpHeaders {
        var uid = ""
        var apn: String? = ""
        var osid = "unknown"
        var osversion = ""
        var oswoversion = ""
        var userAgent = "unknown"
        try {
            Class.forName("android.os.SystemProperties")
            uid = MiscUtils.getIMEI(this)
            apn = MiscUtils.getAPN(this)
            osid = "Android"
            osversion = Build.VERSION.SDK_INT.toString() + ""
            oswoversion = AppUtils.getVerCode(this).toString() + ""
            // Gives "BRAND$MODEL$ANDROID$RELEASE", with literal dollar signs as separators.
            userAgent = Build.BRAND + "$" + Build.MODEL + "\$" + "ANDROID\$" + Build.VERSION.RELEASE
        } catch (ex: Exception) {
        }

        val httpHeaders = HttpHeaders()
        // When no device id is available, a random id is used instead. It is generated once, kept
        // in the "uuid" preferences and reused on later launches.
        if ("" == uid) {
            var v = getSharedPreferences("uuid", Context.MODE_PRIVATE).getString("uuid", "")
            if (v.isNullOrEmpty()) {
                // A random UUID with its hyphens removed, so 32 lowercase hex characters.
                v = UUID.randomUUID().toString().replace("-".toRegex(), "").toLowerCase()
                getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().putString("uuid", v).apply()
            }
            uid = v
        }
        httpHeaders.put("uid", uid)
        // The userid header is added only when a stored user exists.
        if (UserInfoHelper.getUserInfoFromDao() != null) {
            val userInfo = UserInfoHelper.getUserInfoFromDao()
            httpHeaders.put("userid", userInfo!!.userid)
        }
        // A null APN is sent as an empty header value.
        if (apn == null) {
            apn = ""
        }
        httpHeaders.put("apn", apn)
        httpHeaders.put("protocolver", NetConfig.NEW_PROTOCLOVER)
        httpHeaders.put("osid", osid)
        httpHeaders.put("osversion", osversion)
        httpHeaders.put("oswoversion", oswoversion)
        httpHeaders.put("ua", userAgent)
        return httpHeaders
    }


    /**
     * The first back press shows a toast. A second press within 5000 ms notifies each tab fragment
     * and then performs the normal back action.
     */
    override fun onBackPressed() {
        if (System.currentTimeMillis() - backClickTime > 5000) {
            ToastUtils.showToast("再次点击返回键退出应用", this)
            backClickTime = System.currentTimeMillis()
        } else {
            // Every fragment gets backPressed before the activity handles back, whichever tab is
            // visible.
            fragments.forEach {
                it.backPressed()
            }
            super.onBackPressed()
        }
    }
}
