/* Stand-in for the TwinklingRefreshLayout library (not served by any registry): only what this app calls. */
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * Header with an arrow and a line of text: "下拉刷新" while pulling, the arrow turned and
 * "释放刷新" once past the header height, a spinner and "正在刷新" while refreshing.
 */
public class SinaRefreshView extends FrameLayout implements IHeaderView {
    private final ImageView arrow;
    private final ProgressBar progress;
    private final TextView text;

    public SinaRefreshView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int iconSize = Math.round(20 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        arrow = new ImageView(context);
        arrow.setImageResource(android.R.drawable.arrow_down_float);
        row.addView(arrow, new LinearLayout.LayoutParams(iconSize, iconSize));

        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        row.addView(progress, new LinearLayout.LayoutParams(iconSize, iconSize));

        text = new TextView(context);
        text.setTextSize(14);
        text.setTextColor(Color.GRAY);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.leftMargin = Math.round(10 * density);
        row.addView(text, textLp);

        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reset();
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction >= 1f) {
            arrow.setRotation(180);
            text.setText("释放刷新");
        } else {
            arrow.setRotation(0);
            text.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        arrow.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        text.setText("正在刷新");
    }

    @Override
    public void onFinish() {
        progress.setVisibility(GONE);
        text.setText("刷新完成");
    }

    @Override
    public void reset() {
        progress.setVisibility(GONE);
        arrow.setVisibility(VISIBLE);
        arrow.setRotation(0);
        text.setText("下拉刷新");
    }
}
