/* Stand-in for the AudioVisualizer library (not served by any registry): only what this app calls. */
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of vertical bars standing on the bottom edge. The app never feeds it audio data, so every
 * bar stays at its resting (minimum) height.
 */
public class BarVisualizer extends View {

    private static final int BAR_COUNT = 50;
    private static final float GAP_RATIO = 0.3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minBarHeight;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFFFFFF);
        minBarHeight = 2f * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float slot = width / BAR_COUNT;
        float barWidth = slot * (1f - GAP_RATIO);
        float barHeight = Math.min(minBarHeight, bottom - getPaddingTop());
        for (int i = 0; i < BAR_COUNT; i++) {
            float left = getPaddingLeft() + i * slot + (slot - barWidth) / 2f;
            canvas.drawRect(left, bottom - barHeight, left + barWidth, bottom, paint);
        }
    }
}
