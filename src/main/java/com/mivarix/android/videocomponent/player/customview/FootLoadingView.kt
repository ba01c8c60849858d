/*
 * The refresh layout drives this footer through IBottomView. onPullingUp switches the prompt as
 * the pull crosses full height, and startAnim shows the spinner with the loading text. onFinish
 * and reset hide the spinner again. Only the text and the spinner's visibility change; the row
 * built in init stays as it is.
 */
package com.mivarix.android.videocomponent.player.customview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.lcodecore.tkrefreshlayout.IBottomView

/**
 * The card player's load-more footer: light text on the dark player, with a spinner while the
 * next page loads.
 */
class FootLoadingView(context: Context) : FrameLayout(context), IBottomView {
    private val progress = ProgressBar(context)
    private val text = TextView(context)

    init {
        // Sizes are in dp: an 18 dp spinner and an 8 dp gap, so at density 2 the spinner is 36 px
        // square.
        val density = resources.displayMetrics.density
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        progress.isIndeterminate = true
        row.addView(progress, LinearLayout.LayoutParams((18 * density).toInt(), (18 * density).toInt()))
        text.textSize = 13f
        text.setTextColor(Color.parseColor("#CCCCCC"))
        val textLp = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        textLp.leftMargin = (8 * density).toInt()
        row.addView(text, textLp)
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Starts with the spinner hidden and the pull prompt showing.
        reset()
    }

    override fun getView(): View = this

    override fun onPullingUp(fraction: Float, maxBottomHeight: Float, bottomHeight: Float) {
        // At a fraction of 1 or more the release prompt shows; below that, the pull prompt shows.
        text.text = if (fraction >= 1f) "松开加载更多" else "上拉加载更多"
    }

    override fun startAnim(maxBottomHeight: Float, bottomHeight: Float) {
        progress.visibility = View.VISIBLE
        text.text = "正在加载..."
    }

    override fun onFinish() {
        progress.visibility = View.GONE
    }

    override fun reset() {
        progress.visibility = View.GONE
        text.text = "上拉加载更多"
    }
}
