/*
 * Shows a web page in a WebView, reading its address from the "WEB_ADDRESS" intent extra, and ties
 * the page to the app. Page scripts call the native bridge registered as "woBrowser" to close the
 * screen, show or hide the share icon, or start a login lookup. Every http navigation, including
 * popup windows, is reloaded into the single main WebView, so the Referer rule for the pay host
 * applies in one place. After each page on a trusted host finishes loading, the signed-in user's
 * data is pushed into the page through loadVip. On back, a payment success page gives the caller a
 * result; otherwise the screen walks the page history, and a confirm page sends a cancel request
 * before closing.
 */
package android.mivarix.com.songcomponent.ui.web_view

import android.annotation.SuppressLint
import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.CommonConfirmResult
import android.changker.com.commoncomponent.bean.ConfirmResult
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.network.NetConfig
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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.base.ShareBottomDialogFragment
import android.mivarix.com.songcomponent.ui.webview.WebShareData

import com.billy.cc.core.component.CC
import com.rendarix.library.NetUtils
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException

import kotlinx.android.synthetic.main.song_activity_web_view.*

import org.json.JSONException

class WebViewActivity : BaseActivity() {

    /**
     * The popup WebView made in onCreateWindow; it is only used to catch the popup's first URL,
     * which is then loaded in the main view.
     */
    var newWebView: WebView? = null
    private val mHandler = Handler()


    override fun getLayoutId(): Int {
        return R.layout.song_activity_web_view
    }

    override fun initPresenter() {

    }

    override fun initView() {
        val intent: Intent = getIntent()
        // A null or empty address means the WebView stays blank.
        var address = intent.getStringExtra("WEB_ADDRESS")
        XLog.d(address)

        song_tv_title.text = "沃音乐"
        with(web_view.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            // 默认不启用
            setJavaScriptCanOpenWindowsAutomatically(true)
            setSupportMultipleWindows(true)
            //默认显示图片,开启
            blockNetworkImage = false
            setSupportZoom(true)
            pluginState = WebSettings.PluginState.ON
            useWideViewPort = true
            //允许加载本地文件
            allowFileAccess = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and above, lets an https page load some http subresources instead of
                // blocking them all.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
        // Page scripts reach JSInterface under this name, e.g. woBrowser.postMessage(json).
        web_view.addJavascriptInterface(JSInterface(this), "woBrowser")

        // When online, the Cache-Control headers decide what is used; when offline, cached copies
        // are used even if stale.
        if (NetUtils.isConnected(this)) {
            //根据cache-control决定是否从网络上取数据。
            web_view.settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            web_view.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        web_view.settings.setAppCacheEnabled(true)

        web_view.setWebViewClient(webViewClient)
        web_view.setWebChromeClient(webChromeClient)
        if (!TextUtils.isEmpty(address)) {
            // Loads to the pay host carry an explicit Referer; both WebViewClients below repeat
            // the same rule.
            if (address.contains("pay.musicshop.example")) {
                val header = HashMap<String, String>()
                header.put("Referer", "http://pay.musicshop.example");
                web_view.loadUrl(address, header)
            } else {
                web_view.loadUrl(address)
            }
        }



        song_ic_back.setOnClickListener {
            // On a confirm page, the cancel request is sent without waiting. The callbacks are
            // empty, so the screen closes whatever the outcome.
            val url = web_view.url
            if (url != null && url.startsWith("https://open.musicshop.example/confirm/")){
                ApiNewService.getSingleton().cancelOpenVideoVip(UserInfoAccessor.getInstance().userInfo?.msisdn, object : SimpleCallBack<ConfirmResult>(){
                    override fun onSuccess(t: ConfirmResult?) {

                    }

                    override fun onError(e: ApiException?) {

                    }

                });
            }
            finish()
        }

        song_iv_share.setOnClickListener {

            // Title and URL are read at click time, so the share sheet describes the page
            // currently shown.
            val title = web_view.title
            val url = web_view.url
            val webShareData = WebShareData(title, "沃音乐 发现声音之美", "https://listen.musicshop.example/listener/crbtdiy/rings/share_icon.jpg"
            , url)
            ShareBottomDialogFragment.newInstance(webShareData, ShareBottomDialogFragment.SHARE_WEB).show(supportFragmentManager, "")
        }

    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    class JSInterface(private val context: AppCompatActivity) {

        @JavascriptInterface
        override fun toString(): String {
            return "woBrowser"
        }

        @JavascriptInterface
        fun postMessage(detailObj: String) = try {
            (context as WebViewActivity).handlePostMessage(detailObj)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        @JavascriptInterface
        fun goToLogin(data: String) {
            // Starts an async CC call to component "login.main", action "getUserInfo". The
            // callback only reads result.isSuccess, so nothing is passed back to the page.
            CC.obtainBuilder("login.main")
                    .setActionName("getUserInfo")
                    .build()
                    .callAsyncCallbackOnMainThread { cc, result ->
                        result.isSuccess
                    }
        }

        @JavascriptInterface
        fun noShare(data: String) {
            (context as WebViewActivity).setShareVisible(false)
        }

        @JavascriptInterface
        fun hasShare(data: String) {
            (context as WebViewActivity).setShareVisible(true)
        }
    }

    /**
     * A null URL or a URL with no host gives false. Otherwise the host must match the host of
     * NetConfig.SEARCH_HOST, or equal the fixed domain, or end with a dot followed by that domain.
     * A host that just ends in the domain's text, without the dot, fails.
     */
    private fun isTrustedPage(url: String?): Boolean {
        val host = Uri.parse(url ?: return false).host ?: return false
        if (host == Uri.parse(NetConfig.SEARCH_HOST).host) return true
        return host == "musicshop.example" || host.endsWith(".musicshop.example")
    }

    /**
     * Sends the user to the page by running loadVip with a JSON object. With no user, loadVip() is
     * called with no argument, so the page must handle both forms.
     */
    private fun setUserJson() {
        val userInfo = UserInfoAccessor.getInstance()?.userInfo
        if (userInfo != null){
            val userData = UserData()
            userData.vipstatus = userInfo.vipstatus
            userData.ringstatus = userInfo.ringstatus
            userData.nickname = userInfo.nickname
            userData.headpicurl = userInfo.headpicurl
            // The JSON key comes from the field name, so the page sees "missdn" holding the
            // msisdn.
            userData.missdn = userInfo.msisdn
            userData.userid = userInfo.userid

            // By default Gson leaves out null fields, so listennumber and the hasCancel fields are
            // never filled here and do not appear in the JSON.
            val jsonStr = Gson().toJson(userData)
            web_view.loadUrl("javascript:loadVip($jsonStr)")
        }else{
            web_view.loadUrl("javascript:loadVip()")
        }
    }

    /**
     * Holds only the fields serialized into the loadVip payload.
     */
    private class UserData(){
        var vipstatus: String? = null
        var ringstatus: String? = null
        var listennumber: String? = null
        var nickname:String? = null
        var headpicurl:String? = null
        var missdn:String? = null
        var userid:String? = null
        var hasCancelVip:String? = null
        var hasCancelRing:String? = null
    }

    private val webChromeClient = object : WebChromeClient() {
        // A throwaway WebView is handed back through WebViewTransport. Its client loads the first
        // URL it gets into the main web_view and returns true, so popups open in place rather than
        // in a new view.
        override fun onCreateWindow(view: WebView, dialog: Boolean, userGesture: Boolean, resultMsg: Message): Boolean {
            newWebView = WebView(view.context)
            newWebView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (url.contains("pay.musicshop.example")) {
                        val header = HashMap<String, String>()
                        header.put("Referer", "http://pay.musicshop.example")
                        findViewById<WebView>(R.id.web_view).loadUrl(url, header);
                    } else {
                        findViewById<WebView>(R.id.web_view).loadUrl(url);
                    }
                    return true
                }
            }

            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newWebView
            // Sending the message completes the window creation; without it the popup request
            // would not finish.
            resultMsg.sendToTarget()
            return true
        }


        override fun onReceivedTitle(view: WebView, title: String) {
            // Replaces the title set in initView with each page's own title.
            findViewById<TextView>(R.id.song_tv_title).setText(title)
            super.onReceivedTitle(view, title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (Build.VERSION.SDK_INT >= 24)
                // Uses the animated setProgress on API 24 and above.
                progressBar.setProgress(newProgress, true)
            else
                progressBar.progress = newProgress
            // At 100 the bar fades out and is hidden. Any lower value makes it visible again, so a
            // new load after a finished one shows it again.
            if (newProgress == 100) {
                progressBar.startAnimation(AnimationUtils.loadAnimation(this@WebViewActivity, android.R.anim.fade_out))
                progressBar.visibility = View.GONE
            } else {
                if (progressBar.visibility == View.GONE)
                    progressBar.visibility = View.VISIBLE
            }
        }
    }

    private val webViewClient = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // http and https URLs are reloaded by the main view. Other schemes, such as deep links
            // into other apps, open as an ACTION_VIEW intent.
            if (url.startsWith("http")) {
                if (url.contains("pay.musicshop.example")) {
                    val header = HashMap<String, String>()
                    header.put("Referer", "http://pay.musicshop.example")
                    findViewById<WebView>(R.id.web_view).loadUrl(url, header)
                } else {
                    findViewById<WebView>(R.id.web_view).loadUrl(url)
                }
            }else{
                try {
                    //用intent打开外部应用
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url )

                    var isValid = false
                    val packageManager = packageManager
                    // If no activity resolves the intent, a toast is shown instead of starting it.
                    // Any exception here is swallowed, so a malformed URL does nothing.
                    val activities = packageManager.queryIntentActivities(intent, 0)
                    if (activities.isEmpty()) {
                        isValid = false
                    } else {
                        isValid = true
                    }

                    if (isValid){
                        startActivity(intent)
                    }else{
                        Toast.makeText(this@WebViewActivity, "您暂未安装该应用", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                }
            }
            // Always true, so the WebView never loads the URL by itself; every load goes through
            // the branches above.
            return true
        }


        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // User data is injected only on trusted hosts, and again after every finished page
            // load.
            if (isTrustedPage(url)) {
                setUserJson()
            }
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Cancelling stops the load, so a page whose certificate fails does not display.
            handler.cancel()
        }
    }

    /**
     * Result code handed to the calling activity when payment succeeds or the page asks to
     * navigate back.
     */
    private val PAY_SUCCESS_CODE: Int = 1

    fun setShareVisible(isVisible: Boolean) {
        runOnUiThread { findViewById<ImageView>(R.id.song_iv_share).visibility = if (isVisible) View.VISIBLE else View.GONE }
    }

    fun getPAY_SUCCESS_CODE(): Int {
        return PAY_SUCCESS_CODE
    }


    fun handlePostMessage(detailObj: String) {
        val json = Gson()
        // Runs on the bridge thread. For example, {"type":"navigateBack"} sets result 1 and
        // finishes. Any other type is ignored.
        val commonConfirmResult = json.fromJson<CommonConfirmResult>(detailObj, CommonConfirmResult::class.java)
        if ("navigateBack".equals(commonConfirmResult.type)){
            setResult(PAY_SUCCESS_CODE)
            finish()
        }

    }

    override fun onBackPressed() {
        // Checks run in order. First, a URL under SEARCH_HOST plus the pay success path returns
        // PAY_SUCCESS_CODE. Next, the page history is used if possible. Only then does the screen
        // close.
        val url = web_view.url
        if (web_view.url != null && url.startsWith(NetConfig.SEARCH_HOST + "/h5/woapp/index.html#/vip/paysucc")) {
            setResult(PAY_SUCCESS_CODE)
            finish()
        } else if (web_view.canGoBack()) {
            web_view.goBack()
        } else {
            val url = web_view.url
            // This is the same cancel request as the back icon, with no waiting for the reply
            // before super.onBackPressed closes the screen.
            if (url != null && url.startsWith("https://open.musicshop.example/confirm/")){
                ApiNewService.getSingleton().cancelOpenVideoVip(UserInfoAccessor.getInstance().userInfo?.msisdn, object : SimpleCallBack<ConfirmResult>(){
                    override fun onSuccess(t: ConfirmResult?) {

                    }

                    override fun onError(e: ApiException?) {

                    }

                });
            }

            super.onBackPressed()
        }
    }
}
