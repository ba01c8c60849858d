package android.changker.com.commoncomponent.view

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * Short messages for the user: plain, success ("OK"), error and hint toasts. The offsets place
 * the toast from the screen's centre.
 */
object ToastUtils {
    fun showToast(msg: String?, context: Context?) = show(msg, context, null)

    fun showOKToast(msg: String?, context: Context?) = show(msg, context, "✔ ")

    fun showOKToast(msg: String?, context: Context?, xOffset: Float, yOffset: Float) =
            show(msg, context, "✔ ", xOffset, yOffset)

    fun showErrorToast(msg: String?, context: Context?) = show(msg, context, "✖ ")

    fun showErrorToast(msg: String?, context: Context?, xOffset: Float, yOffset: Float) =
            show(msg, context, "✖ ", xOffset, yOffset)

    fun showTipsToast(msg: String?, context: Context?) = show(msg, context, "! ")

    private fun show(msg: String?, context: Context?, mark: String?, xOffset: Float = 0f, yOffset: Float = 0f) {
        if (context == null || msg.isNullOrEmpty()) return
        val toast = Toast.makeText(context.applicationContext, (mark ?: "") + msg, Toast.LENGTH_SHORT)
        if (mark != null) {
            toast.setGravity(Gravity.CENTER, xOffset.toInt(), yOffset.toInt())
        }
        toast.show()
    }
}
