/*
 * Shows a bottom share dialog for one song, song menu, themed board or web page, and sends it to
 * WeChat (friend or timeline), QQ or Weibo. The companion builders put the payload and a tag-type
 * code into the arguments. initView reads them, fills title, description, picurl, shareUrl and
 * defaultText for that tag type, and wires each button to a presenter call with an object id. The
 * setShareSongResTo… view methods then receive a ShareMsgResult and route it to the matching
 * platform method, which reads the fields filled earlier, so initView must have run first. Image
 * loading is asynchronous, so the WeChat and Weibo sends happen inside Glide callbacks.
 */
package android.mivarix.com.songcomponent.base

import android.changker.com.commoncomponent.base.BaseMvpDialogFragment
import android.changker.com.commoncomponent.bean.ShareMsgResult
import android.changker.com.commoncomponent.bean.SongData
import android.changker.com.commoncomponent.bean.SongMenu
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.network.NetConfig
import android.changker.com.commoncomponent.utils.BitmapUtils
import android.changker.com.commoncomponent.view.ToastUtils
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.order.OrderHelper
import android.mivarix.com.songcomponent.ui.webview.WebShareData

import com.billy.cc.core.component.CC
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler
import com.sina.weibo.sdk.utils.Utility
import com.tencent.connect.share.QQShare
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMusicObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * Serves as the share view of BaseSongSharePresenter and as the Weibo share callback; it is open,
 * so subclasses can reuse setStatusBar and the share flow.
 */
open class ShareBottomDialogFragment : BaseMvpDialogFragment<BaseSongSharePresenter, BaseSongListModel>(),
        BaseSongListContract.BaseSongShareView, WbShareCallback {
    override fun showMessage(msg: String?) {
    }

    /**
     * Of the three Weibo outcomes, only failure and success show a toast; a cancel is silent.
     */
    override fun onWbShareFail() {
        ToastUtils.showErrorToast("分享失败", activity)
    }

    override fun onWbShareCancel() {
    }

    override fun onWbShareSuccess() {
        ToastUtils.showOKToast("分享成功", activity)
    }

    /**
     * 设置数据 至QQ
     */
    override fun setShareSongResToQQ(shareMsgResult: ShareMsgResult) {
        // For songs, the result's fileurl becomes the QQ audio URL, and a non-empty picurl in the
        // result replaces the stored cover.
        shareToqQQ(shareMsgResult)
    }

    /**
     * 设置数据 至微信朋友圈
     */
    override fun setShareSongResToWechatTimeline(shareMsgResult: ShareMsgResult) {
        // The scene constant passed here is checked again inside the Glide callback to choose
        // WXSceneTimeline.
        shareToWeChat(shareMsgResult, SHARE_WECHATE_TIMELINE)
    }

    /**
     * 设置数据 至微信好友
     */
    override fun setShareSongResToWechatSession(shareMsgResult: ShareMsgResult) {
        // Passing SHARE_WECHATE_SESSION makes the request target a single chat rather than the
        // timeline.
        shareToWeChat(shareMsgResult, SHARE_WECHATE_SESSION)
    }

    /**
     * 设置数据 至微博
     */
    override fun setShareSongResToWeibo(shareMsgResult: ShareMsgResult) {
        shareToWeiBo(shareMsgResult)
    }

    override fun showLoading() {
    }

    override fun showError() {

    }

    override fun hideLoading() {
    }

    /**
     * Sets up the dialog window (no title, translucent background, enter and exit animation) and
     * then picks the layout. Bundle.getInt returns 0 for a missing key, and 0 is
     * COMMON_BOTTOM_SHARE_LAYOUT_TYPE. So the song-menu and web builders, which store no
     * LAYOUT_TYPE, get the common layout. Only null arguments or a stored 1 give the player
     * layout.
     */
    override fun getContentViewId() = run {

        // A window feature only takes effect if it is requested before the window's content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(0x33020202))
        dialog.window!!.setWindowAnimations(R.style.song_dialogWindowAnim)

        if (arguments?.getInt(LAYOUT_TYPE) == COMMON_BOTTOM_SHARE_LAYOUT_TYPE) {
           COMMON_BOTTOM_SHARE_LAYOUT_ID
        } else {
            PLAYER_BOTTOM_SHARE_LAYOUT_ID
        }
    }
    /**
     * 设置主题
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment applies the style when it creates its dialog, so setStyle has to run in
        // onCreate, before that happens.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }
    /**
     * 设置状态栏颜色
     */
    protected fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = dialog.window!!.decorView
            val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            decorView.systemUiVisibility = option
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dialog.window!!.statusBarColor = Color.TRANSPARENT
            dialog.window!!.navigationBarColor = 0xAA000000.toInt()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val localLayoutParams = dialog.window!!.attributes
            localLayoutParams.flags = localLayoutParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
    }

    /**
     * At most one of these three payloads is set per instance, depending on which newInstance
     * built it; tagType decides which one is read.
     */
    private var songData: SongData? = null
    private var songMenu: SongMenu? = null
    private var webShareData: WebShareData? = null
    /**
     * Scene selector passed to shareToWeChat: 0 means a chat with a friend, and any other value is
     * treated as the timeline.
     */
    private val SHARE_WECHATE_SESSION = 0//分享到微信好友
    private val SHARE_WECHATE_TIMELINE = 1//分享到微信朋友圈
    /**
     * Side length in pixels of the square thumbnail encoded into the WeChat message.
     */
    private val THUMB_SIZE = 100
    private val WECHECT_APPKEY = "YOUR_WECHAT_APP_ID"
    /**
     * Assigned in initCommonShareView; a WeChat share that arrives before initView would hit an
     * uninitialized lateinit.
     */
    private lateinit var api: IWXAPI
    private var appId = "YOUR_QQ_APP_ID"
    private lateinit var tencent: Tencent
    /**
     * These five strings are filled once per tag type in initCommonShareView and read by every
     * platform method; defaultText stays empty for web shares.
     */
    private var title = ""
    private var description = ""
    private var defaultText = ""
    private var picurl = ""
    private var shareUrl = ""
    private var tagType = ""
    /**
     * Created anew on every Weibo share and kept in a field so it lives beyond shareToWeiBo while
     * the Glide load is pending.
     */
    private var shareHandler: WbShareHandler? = null

    /**
     * 初始化view的各控件
     */
    override fun initView() {

        initCommonShareView()

        val layoutType = arguments?.getInt(LAYOUT_TYPE)
        if (layoutType != null && layoutType== PLAYER_BOTTOM_SHARE_LAYOUT_TYPE) {
            val llDownload = rootView.findViewById<LinearLayout>(R.id.song_share_bottom_dialog_ll_download)
            val llSetCrbt = rootView.findViewById<LinearLayout>(R.id.song_share_bottom_dialog_ll_set_crbt)
            val tvCancel = rootView.findViewById<TextView>(R.id.song_share_bottom_dialog_tv_cancel)

            tvCancel.setOnClickListener{dismiss()}

            llDownload.setOnClickListener {
                // An iscp of 0 blocks downloading with a tip. Otherwise OrderHelper checks VIP
                // status, and only a VIP closes this dialog and opens the download-quality dialog;
                // a non-VIP gets no action here.
                if (songData?.iscp==0){
                    ToastUtils.showTipsToast("该歌曲暂不支持下载",activity)
                }else{
                    OrderHelper.getInstance().makeSureVip(activity!!, object : OrderHelper.CallBack{
                        override fun isVip(isVip: Boolean, userInfo: UserInfo?) {
                            if (isVip){
                                dismiss()
                                // The dialog dismisses itself before showing the next one and
                                // passes the same songData on.
                                SongDownloadQualityDialogFragment.newInstance(songData!!).show(fragmentManager,"")
                            }
                        }
                    })
                }

            }

            llSetCrbt.setOnClickListener {
                // Calls the "song" component's "orderRing" action through CC with the song. The
                // call is made only while an activity is attached, but the dialog is dismissed
                // either way.
                activity?.let {
                    CC.obtainBuilder("song")
                            .setActionName("orderRing")
                            .addParam("songData", songData)
                            .setContext(it)
                            .build()
                            .call()
                }

                dismiss()
            }
        }
    }

    /**
     * Registers the WeChat and QQ SDKs, reads the arguments, derives the share fields for the tag
     * type, then wires the five share buttons. The fields must be set before any button can start
     * a share.
     */
    private fun initCommonShareView() {
        val rlShare = rootView.findViewById<RelativeLayout>(R.id.rl_share)
        val llShare = rootView.findViewById<LinearLayout>(R.id.ll_share)
        val llShareWechat = rootView.findViewById<LinearLayout>(R.id.ll_share_wehchat)
        val llShareTimeline = rootView.findViewById<LinearLayout>(R.id.ll_share_timeline)
        val llShareQQSpace = rootView.findViewById<LinearLayout>(R.id.ll_share_qq_space)
        val llShareQQ = rootView.findViewById<LinearLayout>(R.id.ll_share_qq)
        val llShareWeibo = rootView.findViewById<LinearLayout>(R.id.ll_share_weibo)
        //在android平台注册微信应用（在主线程中执行）
        api = WXAPIFactory.createWXAPI(activity, WECHECT_APPKEY, true)
        // Registers the app with WeChat under the same id used to create the API object; both use
        // WECHECT_APPKEY.
        api.registerApp(WECHECT_APPKEY)

        //初始化Tencent SDK
        tencent = Tencent.createInstance(appId, activity)

        // Each payload is read only when its key is present, so the two payloads that were not
        // passed stay null.
        if (arguments?.getSerializable(SONG_DATA) != null) this.songData = arguments?.getSerializable(SONG_DATA) as SongData
        if (arguments?.getSerializable(SONG_MENU_DATA) != null) this.songMenu = arguments?.getSerializable(SONG_MENU_DATA) as SongMenu
        if (arguments?.getSerializable(WEB_DATA) != null) this.webShareData = arguments?.getSerializable(WEB_DATA) as WebShareData
        // The builders store the tag with putSerializable, and getString still returns it because
        // a String is stored in the same map. A missing tag makes the !! throw.
        tagType = arguments?.getString(SHARE_TAG_TYPE)!!
        // rlShare is the full-screen backdrop, and a tap on it closes the dialog.
        rlShare.setOnClickListener {
            dismiss()
        }
        // An empty listener still consumes the click, so taps on the panel never reach rlShare.
        llShare.setOnClickListener {
            //点击内容区域不关闭对话框
        }
        // If tagType matches no branch, the presenter receives "0" and the share fields keep their
        // empty defaults.
        var objectId = "0"
        when (tagType) {
            SHARE_SONG -> {//分享歌曲
                objectId = songData?.songid!!
                title = songData?.songname!!
                description = songData?.singername!!
                defaultText = songData?.albumname!!
                picurl = songData?.pic!!
                // Song link example: songid "123" gives NetConfig.BASE_SHARE + "/song/123".
                shareUrl = NetConfig.BASE_SHARE + "/song/" + if (songData?.songid == null) songData!!.songidInt.toString() else songData?.songid
            }
            SHARE_SONG_MENU -> {//分享歌单
                objectId = songMenu?.songboardid!!
                title = songMenu?.boradname!!
                description = songMenu?.description!!
                picurl = songMenu?.boardpic!!
                // For a menu named "A" with description "B" and id "7", defaultText is three
                // lines: "A", "B" and BASE_SHARE + "/songmenu/7". Weibo uses this as its message
                // text.
                defaultText = songMenu?.boradname + "\n" + songMenu?.description + "\n" + NetConfig.BASE_SHARE + "/songmenu/" + songMenu?.songboardid
                shareUrl = NetConfig.BASE_SHARE + "/songmenu/" + songMenu?.songboardid
            }
            // Same fields as a song menu, but the link points at a fixed special-topic page with
            // the board id as the id query parameter.
            SHARE_SONG_ALBUM -> {//分享主题
                objectId = songMenu?.songboardid!!
                title = songMenu?.boradname!!
                description = songMenu?.description!!
                picurl = songMenu?.boardpic!!
                defaultText = songMenu?.boradname + "\n" + songMenu?.description + "\n" + "http://share.example/Club/portal/share/special.jsp?id=" + songMenu?.songboardid
                shareUrl = "http://share.example/Club/portal/share/special.jsp?id=" + songMenu?.songboardid
            }
            SHARE_WEB -> {//分享普通网页
                // Web shares carry an empty object id and leave defaultText empty.
                objectId = ""
                title = webShareData?.title!!
                description = webShareData?.description!!
                picurl = webShareData?.picurl!!
                shareUrl = webShareData?.url!!
            }
        }

        // Each button shows a toast, then asks the presenter for share data with objectId and
        // tagType. The resulting ShareMsgResult comes back through the matching setShareSongResTo…
        // method.
        llShareWechat.setOnClickListener {
            ToastUtils.showToast("分享到微信", activity)
            mPresenter.shareWechatSession(objectId, tagType)
        }
        llShareTimeline.setOnClickListener {
            ToastUtils.showToast("分享到朋友圈", activity)
            mPresenter.shareWechatTimeline(objectId, tagType)
        }
        // The QQ-space button makes the same presenter call as the QQ button, so it sends
        // identical arguments.
        llShareQQSpace.setOnClickListener {
            ToastUtils.showToast("分享到QQ空间", activity)
            mPresenter.shareQQ(objectId, tagType)
        }
        llShareQQ.setOnClickListener {
            ToastUtils.showToast("分享到qq", activity)
            mPresenter.shareQQ(objectId, tagType)
        }
        llShareWeibo.setOnClickListener {
            ToastUtils.showToast("分享到微博", activity)
            mPresenter.shareWeibo(objectId, tagType)
        }
    }


    /**
     * 微信分享的图片和歌曲时一样的，只是在分享前设置好
     * shareUrl设置好就好，shareType分享到微信好友和分享到朋友圈
     */
    private fun shareToWeChat(shareMsgResult: ShareMsgResult, shareType: Int) {
        //初始化WXMediaMessage，一个WXMediaMessage对象将在多终端（手机或平板）的微信或第三方应用之间传递
        val msg = WXMediaMessage()
        // A song is sent as a music object: musicUrl is the share page and musicDataUrl is the
        // result's fileurl. The other three types are sent as a web page. An unknown tag leaves
        // mediaObject unset.
        when (tagType) {
            SHARE_SONG -> {
                //初始化一个WXMusicObject
                val music = WXMusicObject()
                //设置文本。正确填写Url信息
                music.musicUrl = shareUrl
                music.musicDataUrl = shareMsgResult.fileurl
                msg.mediaObject = music
            }
            SHARE_SONG_MENU, SHARE_SONG_ALBUM, SHARE_WEB -> {
                val webpage = WXWebpageObject()
                webpage.webpageUrl = shareUrl
                msg.mediaObject = webpage
            }
        }

        msg.title = title
        msg.description = description
        // A non-empty picurl in the result wins over the stored picurl. The request is built and
        // sent only inside the load callbacks, so it goes out after the image resolves or fails.
        Glide.with(activity)
                .load(if (TextUtils.isEmpty(shareMsgResult.picurl)) picurl else shareMsgResult.picurl)
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                        // The full bitmap is set as the thumb image; then a 100×100 scaled copy
                        // replaces thumbData, keeping the encoded thumbnail small.
                        msg.setThumbImage(resource)
                        //设置缩略图(必须小于32kb)
                        val thumbBmp = Bitmap.createScaledBitmap(resource, THUMB_SIZE, THUMB_SIZE, true)
                        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true)
                        val req = SendMessageToWX.Req()
                        // The transaction id is "music" followed by the current milliseconds,
                        // which makes each request distinguishable.
                        req.transaction = buildTransaction("music")
                        req.message = msg
                        if (shareType == SHARE_WECHATE_SESSION) {
                            //发送给朋友
                            req.scene = SendMessageToWX.Req.WXSceneSession
                        } else
                        //分享到朋友圈
                            req.scene = SendMessageToWX.Req.WXSceneTimeline
                        //调用api接口发送给微信
                        api.sendReq(req)

                    }

                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        super.onLoadFailed(e, errorDrawable)
                        // When loading fails, the bundled share_icon drawable becomes the
                        // thumbnail and the message is still sent with the same scene logic.
                        msg.setThumbImage(BitmapFactory.decodeResource(resources, R.drawable.share_icon))
                        val req = SendMessageToWX.Req()
                        req.transaction = buildTransaction("music")
                        req.message = msg
                        if (shareType == SHARE_WECHATE_SESSION) {
                            //发送给朋友
                            req.scene = SendMessageToWX.Req.WXSceneSession
                        } else
                        //分享到朋友圈
                            req.scene = SendMessageToWX.Req.WXSceneTimeline
                        //调用api接口发送给微信
                        api.sendReq(req)
                    }
                })
    }

    /**
     * 为该消息生成一个唯一的标识
     * @param type
     * @return
     */
    private fun buildTransaction(type: String?): String {
        // A null type yields the bare millisecond count; any other type is used as a prefix.
        return if (type == null)
            System.currentTimeMillis().toString()
        else
            type + System.currentTimeMillis()
    }

    /**
     * Songs are shared as QQ audio with the result's fileurl. The other tag types use the default
     * link-card type. Title, summary, target URL and image are set for every type.
     */
    private fun shareToqQQ(shareMsgResult: ShareMsgResult) {
        val bundle = Bundle()
        when (tagType) {
            SHARE_SONG -> {
                bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_AUDIO)//分享音频
                bundle.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, shareMsgResult.fileurl)//音频url
            }
            SHARE_SONG_MENU, SHARE_SONG_ALBUM, SHARE_WEB -> bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
        }
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title)
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, description)
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl)
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, if (TextUtils.isEmpty(shareMsgResult.picurl)) picurl else shareMsgResult.picurl)
        // The app-name field is a fixed display label with appId appended.
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "沃音乐" + appId)
        // A cancel is silent; an error or completion shows the failure or success toast.
        tencent.shareToQQ(activity, bundle, object : IUiListener {
            override fun onCancel() {

            }

            override fun onError(p0: UiError?) {
                ToastUtils.showErrorToast("分享失败", activity)
            }

            override fun onComplete(p0: Any?) {
                ToastUtils.showOKToast("分享成功", activity)
            }
        })
    }

    /**
     * Each call re-installs the Weibo SDK with its auth info and registers a new handler. It then
     * builds a message pairing a text object (defaultText plus shareUrl as action URL) with a
     * web-page object that has a fresh GUID.
     */
    private fun shareToWeiBo(shareMsgResult: ShareMsgResult?) {
        WbSdk.install(activity,
                AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://203.0.113.5/yueinterface/weibo/callback.do",
                        "email,direct_messages_read,direct_messages_write," +
                                "friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                                "follow_app_official_microblog," + "invitation_write"));
        shareHandler = WbShareHandler(activity)
        shareHandler?.registerApp()
        val weiboMessage = WeiboMultiMessage()

        val mediaObject = WebpageObject()
        val textObject = TextObject()
        textObject.actionUrl = shareUrl
        textObject.text = defaultText
        mediaObject.identify = Utility.generateGUID()
        mediaObject.title = title
        mediaObject.description = description
        mediaObject.defaultText = defaultText
        // Unlike the WeChat path, Glide here is bound to the fragment, and only onResourceReady is
        // overridden. The message is sent only once a bitmap is delivered.
        Glide.with(this).load(if (TextUtils.isEmpty(shareMsgResult?.picurl)) picurl else shareMsgResult?.picurl)
                .asBitmap()
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                        mediaObject.setThumbImage(resource)
                        weiboMessage.textObject = textObject
                        weiboMessage.mediaObject = mediaObject
                        // The text and media objects are attached only now, together with the
                        // thumbnail, before the message is handed to the handler.
                        shareHandler?.shareMessage(weiboMessage, false)

                    }

                })
    }

    companion object {

        /**
         * Only this builder stores LAYOUT_TYPE, so only song shares can use the player layout; it
         * defaults to the common layout.
         */
        fun newInstance(songData: SongData, tagType: String, layoutType: Int = COMMON_BOTTOM_SHARE_LAYOUT_TYPE)  = run {
            val shareBottomDialogFragment = ShareBottomDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(SONG_DATA, songData)
            bundle.putSerializable(SHARE_TAG_TYPE, tagType)
            bundle.putSerializable(LAYOUT_TYPE, layoutType)
            shareBottomDialogFragment.arguments = bundle
            shareBottomDialogFragment
        }

        /**
         * Used for both SHARE_SONG_MENU and SHARE_SONG_ALBUM; both read the same SongMenu fields.
         */
        fun newInstance(songMenu: SongMenu, tagType: String) = run {
            val shareBottomDialogFragment = ShareBottomDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(SONG_MENU_DATA, songMenu)
            bundle.putSerializable(SHARE_TAG_TYPE, tagType)
            shareBottomDialogFragment.arguments = bundle
            shareBottomDialogFragment
        }

        /**
         * The web payload provides the title, description, picurl and url used for SHARE_WEB.
         */
        fun newInstance(webShareData: WebShareData, tagType: String)  = run {
            val shareBottomDialogFragment = ShareBottomDialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(WEB_DATA, webShareData)
            bundle.putSerializable(SHARE_TAG_TYPE, tagType)
            shareBottomDialogFragment.arguments = bundle
            shareBottomDialogFragment
        }

        /**
         * Values stored under LAYOUT_TYPE and compared in getContentViewId and initView.
         */
        const val COMMON_BOTTOM_SHARE_LAYOUT_TYPE = 0 //普通布局
        const val PLAYER_BOTTOM_SHARE_LAYOUT_TYPE = 1 //播放界面布局

        /**
         * JvmField exposes the layout ids to Java as plain static fields.
         */
        @JvmField
        val COMMON_BOTTOM_SHARE_LAYOUT_ID = R.layout.song_fragment_share_bottom_dialog//普通布局
        @JvmField
        val PLAYER_BOTTOM_SHARE_LAYOUT_ID = R.layout.song_fragment_player_bottom_dialog//播放界面布局

        /**
         * Private because only the builders write this key and only initCommonShareView reads it.
         */
        private const val SHARE_TAG_TYPE = "SHARE_TAG_TYPE"
        const val LAYOUT_TYPE = "LAYOUT_TYPE"
        const val SONG_DATA = "SONG_DATA"
        const val SONG_MENU_DATA = "SONG_MENU_DATA"
        const val WEB_DATA = "WEB_DATA"

        /**
         * Tag codes select the branches in every share method and are also sent to the presenter
         * as tagType.
         */
        const val SHARE_SONG = "1001"
        const val SHARE_SONG_MENU = "1003"
        const val SHARE_SONG_ALBUM = "1004"
        const val SHARE_WEB = "1005"
    }
}
