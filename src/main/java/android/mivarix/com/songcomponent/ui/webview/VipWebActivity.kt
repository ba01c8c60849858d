/*
 * Shows the VIP member page in a WebView and connects it to native subscription flows. initView
 * configures the WebView, attaches the two clients and the "vip" JS bridge, and loads the page.
 * When the page finishes loading, the activity pushes user data into it through loadVip. Page
 * messages arrive through the bridge and handlePostMessage, which can start openVip or the
 * unsubscribe dialog. The open flow continues in handleOpenVip after the confirm page returns, and
 * onDestroy reports the final VIP state to the CC caller, if there is one.
 */
package android.mivarix.com.songcomponent.ui.webview

import android.annotation.SuppressLint
import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.base.BaseResult
import android.changker.com.commoncomponent.bean.CheckVipResult
import android.changker.com.commoncomponent.bean.CommonConfirmResult
import android.changker.com.commoncomponent.bean.ConfirmResult
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.network.NetConfig
import android.changker.com.commoncomponent.view.CommonDialog
import android.changker.com.commoncomponent.view.CustomDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.rendarix.library.NetUtils
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.song_activity_web_view.*

import org.json.JSONException

class VipWebActivity : BaseActivity() {

    /**
     * Read from the "callId" intent extra in initView. When it is non-blank, onDestroy sends a CC
     * result back to that caller.
     */
    private var callId : String? = null
    /**
     * closeVip, openVip and handleOpenVip share this field. Each one replaces it with a new
     * dialog, and the callbacks dismiss whichever dialog is current when they run.
     */
    private var loadingDialog: CustomDialog? = null
    /**
     * Holds the popup WebView made in onCreateWindow. Its client sends every URL to the main
     * web_view, so the popup never shows a page of its own.
     */
    var newWebView: WebView? = null

    private val webChromeClient = object : WebChromeClient() {

        // This is reached because initView enables multiple windows and lets JS open windows. The
        // new WebView is passed back through the transport, and sendToTarget must come after
        // transport.webView is set. Returning true tells WebView that a window was created.
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            newWebView = WebView(view.context)
            newWebView?.webViewClient = object : WebViewClient() {
                // Loads the URL in the main web_view, adding a Referer header for the payment
                // host. Returning true stops the popup from loading it.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url!!.contains("pay.10155.com")) {
                        val extraHeaders = HashMap<String, String>()
                        extraHeaders.put("Referer", "http://pay.10155.com")
                        web_view.loadUrl(url, extraHeaders)
                    } else {
                        web_view.loadUrl(url)
                    }
                    return true
                }

            }
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg.sendToTarget()
            return true
        }

        // The page title replaces the fixed title that initView sets.
        override fun onReceivedTitle(view: WebView, title: String) {
            song_tv_title.text = title
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            //获取加载进度
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                progressBar.setProgress(newProgress, true)
            } else {
                progressBar.setProgress(newProgress)
            }
            // At 100 the bar fades out and is hidden. Any lower value shows it again if an earlier
            // load hid it, so each new navigation shows progress.
            if (newProgress == 100) {
                progressBar.startAnimation(AnimationUtils.loadAnimation(this@VipWebActivity, android.R.anim.fade_out))
                progressBar.visibility = View.GONE
            } else {
                if (progressBar.visibility == View.GONE) {
                    progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    private val webViewClient = object : WebViewClient() {
        // URLs starting with "http" (this covers https) reload inside web_view. Any other scheme
        // goes to the system as an ACTION_VIEW intent. The method always returns true, so the
        // WebView never loads the URL itself.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url!!.startsWith("http")) {
                if (url.contains("pay.10155.com")) {
                    val extraHeaders = HashMap<String, String>()
                    extraHeaders.put("Referer", "http://pay.10155.com")
                    web_view.loadUrl(url, extraHeaders)
                } else {
                    web_view.loadUrl(url)
                }

            } else {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    // Checks that some installed activity can handle the scheme before calling
                    // startActivity. If none can, it shows a toast instead. Any exception from
                    // parsing or starting the intent is caught and ignored.
                    val resolveInfos = packageManager
                            .queryIntentActivities(intent, 0)

                    val hasActivity = resolveInfos?.isNotEmpty() ?: false

                    if (hasActivity) {
                        this@VipWebActivity.startActivity(intent)
                    } else {
                        Toast.makeText(this@VipWebActivity, "您暂未安装该应用", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                }

            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Compares only hosts, so the path and fragment are ignored. The initial address is
            // SEARCH_HOST plus "/h5/woapp/index.html#/vip/new", so it passes this check and
            // triggers setUserJson.
            if (Uri.parse(url).host == Uri.parse(NetConfig.SEARCH_HOST).host) setUserJson()
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling aborts any page with a certificate error, without prompting the user.
            handler.cancel()
        }
    }

    class JSInterface(private val context: AppCompatActivity) {

        /**
         * Annotated so that calling toString from JS returns "vip".
         */
        @JavascriptInterface
        override fun toString(): String {
            return "vip"
        }

        @JavascriptInterface
        fun postMessage(detailObj: String) {
            XLog.d(detailObj)
            try {
                if (context is VipWebActivity) {
                    context.runOnUiThread { context.handlePostMessage(detailObj) }
                }

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        @JavascriptInterface
         fun goToLogin(data: String) {
            CC.obtainBuilder("login.main").setActionName("getUserInfo").build().callAsyncCallbackOnMainThread { cc, result ->
                if (result.isSuccess) {

                } else {
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.song_activity_web_view
    }

    override fun initPresenter() {
    }

    /**
     * Runs the setup in this order: read callId, configure settings, add the bridge, set the
     * clients, then load the page.
     */
    override fun initView() {
        callId = intent.getStringExtra("callId")

        // Built from SEARCH_HOST so that onPageFinished's host comparison matches this page.
        val address = NetConfig.SEARCH_HOST + "/h5/woapp/index.html#/vip/new"

        song_tv_title.text = "会员中心"

        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        // This setting and setSupportMultipleWindows are both needed for window.open to reach
        // onCreateWindow.
        web_view.settings.javaScriptCanOpenWindowsAutomatically = true//支持通过JS打开新窗口
        web_view.settings.setSupportMultipleWindows(true)// 设置WebView 支持多窗口模式
        web_view.settings.blockNetworkImage = false
        web_view.settings.setSupportZoom(true)
        web_view.settings.pluginState = WebSettings.PluginState.ON
        web_view.settings.useWideViewPort = true;
        web_view.settings.allowFileAccess = true
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed-content mode exists only from API 21.
            web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // The bridge is added before loadUrl, so window.vip already exists when the page's scripts
        // run.
        web_view.addJavascriptInterface(JSInterface(this), "vip")
        // With a connection, the HTTP cache headers decide whether to use the network. Offline,
        // cached copies are used first.
        if (NetUtils.isConnected(this)) {
            //根据cache-control决定是否从网络上取数据。
            web_view.settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            //没网，则从本地获取，即离线加载
            web_view.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        web_view.settings.setAppCacheEnabled(true)
        web_view.webViewClient = webViewClient
        web_view.webChromeClient = webChromeClient
        //给webview添加底部颜色
        web_view.setBackgroundColor(resources.getColor(R.color.bg_black_1))

        if (TextUtils.isEmpty(address)) {
        } else if (address!!.contains("pay.10155.com")) {
            val extraHeaders = HashMap<String, String>()
            extraHeaders.put("Referer", "http://pay.10155.com")
            web_view.loadUrl(address, extraHeaders)
        } else {
            web_view.loadUrl(address)
        }

        song_ic_back.setOnClickListener {
            finish()
        }

        song_iv_share.visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)



    }

    /**
     * Gson serializes this class into the argument of loadVip, so the field names are the JSON
     * keys the page reads. listennumber, hasCancelVip and hasCancelRing are never assigned here,
     * and Gson omits null fields by default, so those keys are not sent.
     */
    private class UserData {
        var vipstatus: String? = null
        var ringstatus: String? = null
        var nickname: String? = null
        var headpicurl: String? = null
        var missdn: String? = null
        var userid: String? = null
        var listennumber: String? = null

        var hasCancelVip: String? = null
        var hasCancelRing: String? = null
    }

    /**
     * Called after the matching page loads, after closeVip succeeds, and from handleOpenVip when
     * resultcode is "000". With no cached user, it calls loadVip() with no arguments. Otherwise it
     * copies the cached fields, then asks checkVip3 for a fresh status. On success that status
     * replaces vipstatus; on error the cached value stays. Both paths turn "2" into "0" before
     * injecting.
     */
    private fun setUserJson() {
        val user = UserInfoAccessor.getInstance()?.userInfo
        if (user != null) {
            val data = UserData()
            data.vipstatus = user.vipstatus
            data.ringstatus = user.ringstatus
            data.nickname = user.nickname
            data.headpicurl = user.headpicurl
            // The JSON key is missdn, while the source field is msisdn.
            data.missdn = user.msisdn
            data.userid = user.userid

            ApiNewService.getSingleton().checkVip3(String::class.java)
                    .map {
                        Gson().fromJson(it, CheckVipResult::class.java)
                    }
                    .subscribe({

                        data.vipstatus = it.vipstatus
                        if (data.vipstatus == "2") {
                            data.vipstatus = "0"
                        }

                        val userInfoJson = Gson().toJson(data)
                        // The JSON text is pasted directly into a javascript: URL, giving a call
                        // like loadVip({"vipstatus":"1","nickname":"..."}).
                        web_view.loadUrl("javascript:loadVip($userInfoJson)")

                    }, {

                        if (data.vipstatus == "2") {
                            data.vipstatus = "0"
                        }

                        val userInfoJson = Gson().toJson(data)
                        web_view.loadUrl("javascript:loadVip($userInfoJson)")
                    })
        } else {
            web_view.loadUrl("javascript:loadVip()")
        }
    }

    /**
     * Parses the bridge message and switches on type. "navigateBack" finishes the activity,
     * "openVip" and "closeVip" start their flows, and any other type does nothing.
     */
    fun handlePostMessage(detailObj: String) {
        val result = Gson().fromJson(detailObj, CommonConfirmResult::class.java)

        if (result.type == "navigateBack") {
            finish()
        }

        if (result.type == "openVip") {
            openVip()
        } else if (result.type == "closeVip") {
            showCloseVipDialog()
        }
    }

    /**
     * Steps back through the WebView history first and leaves the activity only when no history
     * remains.
     */
    override fun onBackPressed() {
        if (web_view.canGoBack()) {
            web_view.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The yes button only dismisses the dialog. The no button runs closeVip and then dismisses.
     * Touching outside the dialog also cancels it.
     */
    private fun showCloseVipDialog() {
        val dialog = CommonDialog(this)
        dialog.setTitle("退订 5G彩铃VIP")
        dialog.setMessage("您当前正在退订5G彩铃VIP套餐\n退订后将无法享受相关权益，已设\n置的音视频彩铃也将失效哦～")
        dialog.setYesOnclickListener("再想想") {
            dialog.dismiss()
        }
        dialog.setNoOnclickListener("退订") {
            closeVip()
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Sends the unsubscribe request with the cached msisdn, which may be null. On error it
     * dismisses the loader and shows the exception message. On success it waits 2000 ms, then
     * dismisses the loader, shows resultmsg and re-injects user data through setUserJson.
     */
    private fun closeVip() {
        val user = UserInfoAccessor.getInstance().userInfo

        loadingDialog = CustomDialog(this@VipWebActivity, R.style.CustomDialog, "退订中...")

        loadingDialog?.show()

        ApiNewService.getSingleton().closeVideoVip(user?.msisdn, object : SimpleCallBack<BaseResult>() {
            override fun onError(e: ApiException?) {
                if (loadingDialog != null && loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
                ToastUtils.showErrorToast(e?.message, this@VipWebActivity)
            }

            override fun onSuccess(t: BaseResult?) {
                Handler().postDelayed({
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }

                    ToastUtils.showTipsToast(t?.resultmsg, this@VipWebActivity)

                    setUserJson()
                }, 2000)
            }
        })
    }

    /**
     * Handles three cases. With no msisdn, it asks for phone binding and calls itself again after
     * a successful bind, re-reading the user. If isCucc is false, it shows an error. Otherwise it
     * requests opening and, when confirmurl is returned, opens it in WebViewActivity. An empty
     * confirmurl shows resultmsg instead.
     */
    private fun openVip() {
        val user = UserInfoAccessor.getInstance().userInfo

        if (user?.msisdn.isNullOrEmpty()) {
            ToastUtils.showTipsToast("请先绑定手机号", this@VipWebActivity)
            CC.obtainBuilder("login.main")
                    .setActionName("bindPhone")
                    .build()
                    .callAsyncCallbackOnMainThread { cc, result ->
                        if (result.isSuccess) {
                            // If binding succeeds but msisdn is still empty, this repeats the bind
                            // prompt.
                            openVip()
                        }
                    }
        } else if (!UserInfoAccessor.getInstance().isCucc) {
            ToastUtils.showErrorToast("该功能仅对联通用户开放", this@VipWebActivity)
        } else {

            loadingDialog = CustomDialog(this@VipWebActivity, R.style.CustomDialog, "开通中...")
            loadingDialog?.show()

            ApiNewService.getSingleton().openVideoVip(UserInfoAccessor.getInstance().userInfo?.msisdn, object : SimpleCallBack<ConfirmResult>() {
                override fun onError(e: ApiException?) {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                    ToastUtils.showErrorToast("开通失败，请稍后重试", this@VipWebActivity)
                }

                override fun onSuccess(t: ConfirmResult) {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }

                    if (t.confirmurl.isNullOrEmpty()) {
                        ToastUtils.showErrorToast(t.resultmsg, this@VipWebActivity)
                    } else {

                        var intent = Intent(this@VipWebActivity, WebViewActivity::class.java)
                        intent.putExtra("WEB_ADDRESS", t.confirmurl)
                        // Request code 1 is matched in onActivityResult.
                        startActivityForResult(intent, 1)
                    }
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both codes must equal 1. RESULT_OK (-1) and RESULT_CANCELED (0) do not match, so those
        // results do nothing.
        if (requestCode == 1 && resultCode == 1) {
            handleOpenVip()
        }
    }

    /**
     * Waits 2 seconds, then fetches and parses checkVip3. The filter passes only vipstatus "1" or
     * "2" and writes that status into the cached user. Any other status shows a failure toast and
     * drops the item, so only onComplete runs and dismisses the loader. A passed item with
     * resultcode "000" refreshes the page; any other code shows a success toast.
     */
    private fun handleOpenVip() {
        loadingDialog = CustomDialog(this@VipWebActivity, R.style.CustomDialog, "开通中...")
        loadingDialog?.show()

        Observable.just(true)
                .delay(2, TimeUnit.SECONDS)
                .flatMap { ApiNewService.getSingleton().checkVip3(String::class.java) }
                .map { Gson().fromJson(it, CheckVipResult::class.java) }
                .filter {
                    if (it.vipstatus == "1" || it.vipstatus == "2") {
                        val user = UserInfoAccessor.getInstance().userInfo

                        if (user != null) {
                            user.vipstatus = it.vipstatus
                            UserInfoAccessor.getInstance().updateUserInfo(user)
                        }

                        true
                    } else {
                        ToastUtils.showErrorToast("开通失败，请稍后重试", this@VipWebActivity)
                        false
                    }
                }
                .subscribe({

                    if (it.resultcode == "000") {
                        setUserJson()
                    } else {
                        ToastUtils.showOKToast("开通成功", this@VipWebActivity)
                    }
                }, {
                    XLog.w("orderRing error = " + it)
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                    ToastUtils.showErrorToast("开通失败，请稍后重试", this@VipWebActivity)
                }, {
                    if (loadingDialog != null && loadingDialog!!.isShowing) {
                        loadingDialog!!.dismiss()
                    }
                })
    }

    /**
     * With a caller id, this reports success, carrying the current user under the key "userInfo",
     * when a cached user exists and its vipstatus is not "0". In every other case it reports an
     * error. handleOpenVip's cache update therefore affects this outcome.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (!callId.isNullOrBlank()) {
            val user = UserInfoAccessor.getInstance()?.userInfo

            if (user != null && user.vipstatus != "0") {
                CC.sendCCResult(callId, CCResult.success("userInfo", UserInfoAccessor.getInstance().userInfo));
            } else {
                CC.sendCCResult(callId, CCResult.error("开通失败"));
            }
        }
    }
}
