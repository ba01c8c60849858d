/*
 * Gives subclassed screens a shared lifecycle. onCreate inflates the subclass layout, calls
 * initPresenter then initView, and styles the status bar. It then wires an optional back button,
 * sets the orientation (portrait unless overridden) and asks the "app.main" component to bind to a
 * service. Subclasses plug in through the three abstract methods and may override setOrientation
 * and bindServiceSuccess; the latter runs only after a successful bind that reports is_bind true.
 * Resume and pause are reported to MobclickAgent, stop runs background checks that may show a
 * toast, and destroy asks the same component to unbind.
 */
package android.changker.com.commoncomponent.base

import android.app.Activity
import android.changker.com.commoncomponent.R
import android.changker.com.commoncomponent.utils.AntiHijackingUtil
import android.changker.com.commoncomponent.utils.CommonUtils
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import com.billy.cc.core.component.CC
import com.billy.cc.core.component.CCResult
import com.billy.cc.core.component.IComponentCallback
import com.umeng.analytics.MobclickAgent

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Holds the view inflated from getLayoutId(); it stays null until onCreate runs, and only this
     * class can assign it.
     */
    var rootView: View? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflating with a null parent means the root's own layout params are not applied until
        // setContentView attaches it.
        rootView = layoutInflater.inflate(getLayoutId(), null, false)
        // Show the inflated root so the back button listener below acts on the visible view
        setContentView(rootView)
        // initPresenter runs before initView, so views set up in initView can already use whatever
        // the presenter step created.
        initPresenter()
        initView()
        setDarkStatusBar()

        // The back icon is optional: when the layout has no view with this id, the lookup yields
        // null and no listener is set.
        val ivBack = rootView?.findViewById<ImageView>(R.id.song_ic_back)
        ivBack?.setOnClickListener { finish() }

        setOrientation()

        bindToService()
    }

    /**
     * Runs after initView; subclasses override it to allow other orientations.
     */
    protected open fun setOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    abstract fun initPresenter()

    abstract fun initView()

    abstract fun getLayoutId(): Int

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onStop() {
        super.onStop()
        // The checks run off the main thread. Toast needs a Looper on the calling thread, so it
        // is posted to the main thread.
        Thread(Runnable {
            // All three checks must return false before the toast is shown; any one returning true
            // suppresses it.
            val isSafe = AntiHijackingUtil.checkActivity(applicationContext)
            val isHome = AntiHijackingUtil.isHome(applicationContext)
            val isReflectScreen = AntiHijackingUtil.isReflectScreen(applicationContext)
            if (!isSafe && !isHome && !isReflectScreen) {
                runOnUiThread {
                    Toast.makeText(applicationContext, "沃音乐已进入后台运行", Toast.LENGTH_LONG).show()
                }
            }
        }).start()
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindFromService()
    }

    protected fun closeKeyboard() {
        val layout = window.peekDecorView()
        if (layout != null) {
            // Hiding uses the decor view's window token. When peekDecorView returns null because
            // no decor exists yet, nothing is hidden.
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(layout.windowToken, 0)
        }
    }

    protected fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status bar icons; the two layout flags
            // let content draw under a transparent bar.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.TRANSPARENT
            // 0xaa000000 is a Long literal in Kotlin, so toInt() keeps its ARGB bits:
            // semi-transparent black.
            window.navigationBarColor = 0xaa000000.toInt()
            // On devices where CommonUtils.isXiaomiDevices() is true, the vendor call below also
            // switches the status bar text to dark.
            if (CommonUtils.isXiaomiDevices()){
                setStatusBarDarkMode(true,this)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val winParams = window.attributes
            // Before Lollipop there is no statusBarColor, so only the translucent-status flag is
            // added to the window attributes.
            winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }

    }

    protected fun setDarkStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val decorView = window.decorView
            // Unlike setStatusBar, this leaves out the light-status-bar flag, so the status bar
            // icons stay light.
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = 0xaa000000.toInt()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val winParams = window.attributes
            winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        }
    }

    //改变小米的状态栏字体颜色为黑色
    private fun setStatusBarDarkMode(darkmode: Boolean, activity: Activity) {
        var clazz = activity.window.javaClass
        try {
            // The vendor LayoutParams class and its flag are found by reflection. Where they are
            // absent, the exception is caught below and nothing changes.
            var layoutParams = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            var field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            var darkModeFlag = field.getInt(layoutParams)
            var extraFlagField = clazz.getMethod("setExtraFlags", Int::class.java, Int::class.java)
            // setExtraFlags(value, mask) takes the flag as its mask, so passing the flag sets dark
            // mode and passing 0 clears it.
            extraFlagField.invoke(activity.window, if (darkmode) darkModeFlag else 0, darkModeFlag)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun bindToService() {
        CC.obtainBuilder("app.main")
                .setActionName("bindToService")
                .addParam("context", this)
                .build()
                .callAsync(object : IComponentCallback {
                    override fun onResult(cc: CC, result: CCResult) {
                        if (result.isSuccess) {
                            // bindServiceSuccess runs only when the call succeeds and the result's
                            // is_bind item is true.
                            val isBind = result.getDataItem<Boolean>("is_bind")
                            if (isBind) bindServiceSuccess()
                        }
                    }
                })
    }

    private fun unbindFromService() {
        CC.obtainBuilder("app.main")
                .setActionName("unbindFromService")
                .addParam("context", this)
                .build().callAsync()
    }

    /**
     * An empty hook that subclasses override to react once the service is bound.
     */
    protected open fun bindServiceSuccess() {}
}
