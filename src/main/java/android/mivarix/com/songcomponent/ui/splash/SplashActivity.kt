/*
 * Runs the launch sequence: it closes a duplicate launcher instance, asks once for consent to the
 * privacy policy, checks or requests runtime permissions through PermissionHelper, then registers
 * shared HTTP headers and fetches the user config before opening MainActivity. Control passes
 * through callbacks: the consent dialog's yes button calls initPermission, a granted permission
 * set leads to initConfig, and either outcome of the config request calls countToStart. initTime,
 * set first in initView, lets countToStart measure how long the splash has been visible.
 * Permission results reach PermissionHelper only because onRequestPermissionsResult and
 * onActivityResult forward them.
 */
package android.mivarix.com.songcomponent.ui.splash

import android.app.AlertDialog
import android.changker.com.commoncomponent.base.BaseActivity
import android.changker.com.commoncomponent.bean.UserConfigResult
import android.changker.com.commoncomponent.dao.UserInfo
import android.changker.com.commoncomponent.data.UserInfoAccessor
import android.changker.com.commoncomponent.network.ApiNewService
import android.changker.com.commoncomponent.network.NetConfig
import android.changker.com.commoncomponent.utils.PermissionHelper
import android.changker.com.commoncomponent.utils.UserInfoHelper
import android.changker.com.commoncomponent.view.CommonDialog
import android.changker.com.commoncomponent.view.ToastUtils
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.support.v4.view.GravityCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.mivarix.com.songcomponent.MainActivity
import android.mivarix.com.songcomponent.R
import android.mivarix.com.songcomponent.ui.web_view.WebViewActivity

import com.elvishew.xlog.XLog
import com.github.fenlaza.util.AppUtils
import com.github.fenlaza.util.MiscUtils
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.callback.SimpleCallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.model.HttpHeaders

import java.util.UUID

class SplashActivity : BaseActivity() {

    /**
     * Wall-clock milliseconds at the start of initView; countToStart measures elapsed time from
     * it.
     */
    private var initTime: Long = 0
    /**
     * Created only in initPermission, so it stays null until consent is given; the forwarding
     * callbacks check for that first.
     */
    private var mPermissionHelper: PermissionHelper? = null
    /**
     * Kept so onDestroy can cancel a pending start of MainActivity.
     */
    private var mCountDownTimer: CountDownTimer? = null

    override fun getLayoutId(): Int {
        return R.layout.song_activity_splash
    }

    override fun initPresenter() {

    }

    override fun initView() {
        initTime = System.currentTimeMillis()
        // When this activity is not the root of its task and was launched as MAIN/LAUNCHER, an
        // existing task is being brought forward, so this extra splash closes instead of running
        // the flow again.
        if (!isTaskRoot && intent != null) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }

        SplashHelper.instance.getSplash(this)
        showPrivacyDialog()
    }

    private fun showPrivacyDialog() {
        // Only the dialog's yes button writes the accept flag, so after one consent every later
        // launch goes straight to permissions.
        val mPreferences = getSharedPreferences("privacy", MODE_PRIVATE)
        val accept = mPreferences.getBoolean("accept", false)
        if (accept) {
            //直接申请权限
            initPermission()
        } else {
            val dialog = CommonDialog(this)
            dialog.setTitle("沃音乐隐私协议")
            dialog.setMessage(getPrivacyMessage())
            dialog.setYesOnclickListener("同意", object : CommonDialog.onYesOnclickListener {
                override fun onYesClick() {
                    getSharedPreferences("privacy", MODE_PRIVATE).edit().putBoolean("accept", true).apply()
                    initPermission()
                }
            })
            // Declining closes the splash without requesting permissions or config.
            dialog.setNoOnclickListener("不同意", object : CommonDialog.onNoOnclickListener {
                override fun onNoClick() {
                    finish()
                }
            })

            dialog.setContentGravity(GravityCompat.START)
            // Neither back nor an outside tap dismisses the dialog, which leaves the two buttons
            // as the only way on.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            dialog.show()
        }
    }

    private fun getPrivacyMessage(): SpannableString {
        val text = "\t沃音乐（以下称“我们”或“公司”）深知个人信息安全的重要性，我们将按照法律法规的规定，采用安全保护措施，保护您的个人信息及隐私安全。因此我们制定本《隐私政策》（以下简称“政策”）并提醒您：在使用“沃音乐”软件及相关服务前，请务必仔细阅读并透彻理解本《隐私政策》，在确认充分理解并同意后方使用相关产品和服务。如一旦您开始使用“沃音乐”软件及相关服务，则视为您对本政策内容的接受和认可。\n\n\t我们非常重视用户个人信息的保护，并且将以高度勤勉和审慎的义务对待这些信息。“沃音乐”的主要业务是为您提供音乐试听包月免流和联通彩铃的订购设置，因此，主要但不仅限于获取您的手机号码。您在下载、安装、开启、浏览、登录、使用（以下统称为“使用”）“沃音乐”软件及相关服务时，我们将按照本隐私政策收集、保存、使用、共享、披露及保护您的信息。我们希望通过本《隐私政策》向您介绍我们对您信息的处理方式，因此我们再次建议您完整地阅读本《隐私政策》。《隐私政策》适用于我们向您提供的所有服务，无论您是通过计算机设备、移动设备或其他设备获得的“沃音乐”软件及相关服务。"

        val spannableString = SpannableString(text)

        // 查找所有的已经文本所在的位置
        val indexList = findAllIndex(text, 0, "《隐私政策》")
        for (number in indexList) {
            val startIndex = number
            spannableString.setSpan(
                UnderlineSpan(),
                startIndex,
                startIndex + "《隐私政策》".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Tapping the title opens WebViewActivity and passes the policy page address as the
            // WEB_ADDRESS extra.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(applicationContext, WebViewActivity::class.java)
                    intent.putExtra("WEB_ADDRESS", "${NetConfig.SERVER}/h5/index.html#/privacy")
                    startActivity(intent)
                }

                // Paints the clickable title in the app_yellow colour and switches off underlining
                // in this span's own paint.
                override fun updateDrawState(ds: TextPaint?) {
                    ds?.color = resources.getColor(R.color.app_yellow)
                    ds?.isUnderlineText = false
                }
            }, startIndex, startIndex + "《隐私政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }


        return spannableString
    }

    /**
     * 查找文中所有某个字符的脚标
     */
    private fun findAllIndex(string: String, index: Int, findStr: String): MutableList<Int> {
        val list = mutableListOf<Int>()

        // Each recursive call receives the position of the next match as index, so indexOf returns
        // that same position. For example, with matches at 10 and 40, call(0) adds 10, call(40)
        // adds 40, and call(-1) returns empty, giving [10, 40].
        if (index != -1) {
            val num = string.indexOf(findStr, index)
            list.add(num)

            val myList = findAllIndex(string, string.indexOf(findStr, num + 1), findStr)
            list.addAll(myList)
        }

        return list
    }

    /**
     * Opens MainActivity and finishes the splash. If 2000 ms or less have passed since initTime,
     * it first runs a full 2000 ms timer, so a config reply after 500 ms starts MainActivity about
     * 2500 ms after launch.
     */
    private fun countToStart() {
        val cost = System.currentTimeMillis() - initTime
        if (cost > 2000) {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            mCountDownTimer = object : CountDownTimer(2000, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    val intent = Intent(this@SplashActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }.start()
        }
    }


    override fun onDestroy() {
        // Cancelling keeps onFinish from starting MainActivity after the splash has been
        // destroyed.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets PermissionHelper see the user's answer and then call
        // onAfterApplyAllPermission.
        if (mPermissionHelper != null) {
            mPermissionHelper!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data)
        }
        // PermissionHelper receives the result even when data is null, although super is skipped
        // in that case.
        if (mPermissionHelper != null) {
            mPermissionHelper!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    //申请权限
    private fun initPermission() {
        mPermissionHelper = PermissionHelper(this)
        if (mPermissionHelper != null) {
            // The listener is set before any request is made, so it is in place when the answer to
            // the dialog's request arrives.
            mPermissionHelper!!.setOnApplyPermissionListener(object : PermissionHelper.OnApplyPermissionListener {
                // 权限获取成功，去网络请求配置
                override fun onAfterApplyAllPermission() {
                    XLog.d("SplashActivity#onAfterApplyAllPermission 获取权限")
                    val b = mPermissionHelper?.isAllRequestedPermissionGranted
                    if (b!!) {
                        XLog.d("SplashActivity#onCreate 获取了权限")
                        initConfig()
                    }
                }
            })
        }

        // Below API 23 permissions are granted at install, so no runtime request is made.
        if (Build.VERSION.SDK_INT < 23) {
            initConfig()
        } else {
            val b = mPermissionHelper?.isAllRequestedPermissionGranted
            if (b!!) {
                XLog.d("SplashActivity#onCreate 获取了权限")
                initConfig()
            } else {
                // Missing permissions are explained first; the actual request starts only from the
                // dialog's button.
                showApplyPermissionsDialog(this)
            }
        }
    }

    /**
     * 权限申请dialog
     */
    private fun showApplyPermissionsDialog(context: Context) {
        val dialog = AlertDialog.Builder(context)
            .setView(R.layout.common_dialog_permission)
            .show()

        val btnOk = dialog.findViewById<View>(R.id.btn_ok) as Button
        // Asks the helper to request the permissions and closes the dialog; the outcome returns
        // through onRequestPermissionsResult.
        btnOk.setOnClickListener {
            if (mPermissionHelper != null) {
                mPermissionHelper!!.applyPermissions()
            }
            dialog.dismiss()
        }
        dialog.setCancelable(false)
    }

    // 权限获取成功，去网络请求配置
    private fun initConfig() {
        // The headers go onto the shared EasyHttp instance before the request, so the userConfig
        // call and later requests carry them.
        EasyHttp.getInstance().addCommonHeaders(commonHeaders())

        var userid = ""
        var msisdn = ""
        val user = UserInfoAccessor.getInstance().getUserInfo()
        // Without a stored user, userid and msisdn are sent as empty strings.
        if (user != null) {
            userid = user.userid
            msisdn = user.msisdn
        }
        ApiNewService.getSingleton().userConfig(
            userid, msisdn,
            object : SimpleCallBack<UserConfigResult>() {
                override fun onError(e: ApiException?) {
                    ToastUtils.showErrorToast(e?.message, this@SplashActivity)
                    countToStart()
                }

                override fun onSuccess(result: UserConfigResult) {
                    // A status of "1" logs the stored user out and shows loginmsg. Error and
                    // success both still lead to countToStart, so a failed request does not stop
                    // the launch.
                    if (result.status == "1") {
                        UserInfoAccessor.getInstance().logout()
                        ToastUtils.showToast(result.loginmsg, this@SplashActivity)
                    }
                    countToStart()
                }
            })

    }

    private fun commonHeaders(): HttpHeaders {
        var apn = ""
        var osid = "unknown"
        var osversion = ""
        var oswoversion = ""
        var userAgent = "unknown"
        // If a call throws, its field and every later one keep their defaults; for example, a
        // failure in getAPN leaves osid as unknown.
        try {
            apn = MiscUtils.getAPN(this)
            osid = "Android"
            osversion = Build.VERSION.SDK_INT.toString() + ""
            oswoversion = AppUtils.getVerCode(this).toString() + ""
            // Joins brand, model, the word ANDROID and the release with dollar signs, for example
            // Brand$Model$ANDROID$9.
            userAgent = Build.BRAND + "$" + Build.MODEL + "\$ANDROID\$" + Build.VERSION.RELEASE
        } catch (e: Exception) {
        }

        val httpHeaders = HttpHeaders()
        var uid = getSharedPreferences("uuid", Context.MODE_PRIVATE).getString("uuid", "")
        // The install ID is generated once and stored, so the uid header stays the same across
        // launches. It is a random UUID with its hyphens removed, giving 32 lowercase hex
        // characters.
        if (uid.isNullOrEmpty()) {
            uid = UUID.randomUUID().toString().replace("-".toRegex(), "").toLowerCase()
            getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().putString("uuid", uid).apply()
        }
        httpHeaders.put("uid", uid)

        //用户ID
        if (UserInfoHelper.getUserInfoFromDao() != null) {
            // The userid header is sent only when a user is stored locally.
            val userInfoFromDao: UserInfo? = UserInfoHelper.getUserInfoFromDao()
            httpHeaders.put("userid", userInfoFromDao!!.userid)
        }

        httpHeaders.put("apn", apn ?: "")
        httpHeaders.put("protocolver", NetConfig.NEW_PROTOCLOVER)
        httpHeaders.put("osid", osid)
        httpHeaders.put("osversion", osversion)
        httpHeaders.put("oswoversion", oswoversion)
        httpHeaders.put("ua", userAgent)

        return httpHeaders
    }

}
