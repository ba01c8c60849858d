/*
 * Extends the compat SeekBar with a loading state. setLoading disables the bar and requests a
 * redraw; while loading, each onDraw paints a 270° arc over the thumb and posts the next frame,
 * which turns the arc until loading ends.
 */
package com.mivarix.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * The playing screen's progress bar. While the song is loading it takes no drags and its thumb
 * shows a turning arc.
 */
public class PlayerSeekBar extends AppCompatSeekBar {
    private boolean mLoading;
    /**
     * The arc's start angle in degrees, moved on 12 degrees each frame.
     */
    private float mArcStart;
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcBounds = new RectF();

    public PlayerSeekBar(Context context) {
        this(context, null);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mArcPaint.setColor(0xFFFFB400);
    }

    public void setLoading(Boolean loading) {
        // A null value counts as not loading.
        mLoading = loading != null && loading;
        setEnabled(!mLoading);
        invalidate();
    }

    public boolean isLoading() {
        return mLoading;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLoading && getThumb() != null) {
            mArcBounds.set(getThumb().getBounds());
            // Thumb bounds sit in the coordinates of the track area, so they are moved by the same
            // padding-minus-thumb-offset shift the bar uses when it draws the thumb.
            mArcBounds.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            canvas.drawArc(mArcBounds, mArcStart, 270, false, mArcPaint);
            // At 12° every 50 ms, the arc makes one full turn in 30 frames, or 1.5 s. Once loading
            // is false, no further frame is posted and the arc stops.
            mArcStart = (mArcStart + 12) % 360;
            postInvalidateDelayed(50);
        }
    }
}
