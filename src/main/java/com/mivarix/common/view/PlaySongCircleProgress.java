/*
 * Round song-progress button drawn on a canvas in three modes: a plain text label (normal), a
 * filled circle with a rounded square and a progress arc (started), and the same circle with an
 * outlined play triangle (finished). setStatus picks the mode through isNormal and isFinish,
 * setProgress feeds the arc, and onDraw reads all of this on each redraw. Sizes and colors come
 * from styled attributes, and the paints are built from them afterwards, so initAttrs must run
 * before initVariable.
 */
package com.mivarix.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.mivarix.woplayer.R;

public class PlaySongCircleProgress extends View{

    private Paint mCirclePaint;
    private float mRadius;
    private float numTextSize;
    private int mCircleColor;
    private String txt;
    private int mRingColor;
    private Paint mRingPaint;
    private float mStrokeWidth;
    private float mRingRadius;
    private int mProgress;
    private int mTotalProgress;
    private Paint mTextPaint;
    private int mTextColor;
    private float mTxtHeight, mTxtWidth;
    private Paint mBigPatient;
    private Paint mRectPaint;
    private int mBigCircleColor;//大的圆圈背景
    private int mRectColor;//播放/暂停背景色
    private int mXCenter;
    private int mYCenter;
    private boolean isFinish = false;//判断是否完成
    private boolean isNormal = true;

    /**
     * currentStatus records the last status set; drawing itself is driven by isNormal and
     * isFinish.
     */
    private int currentStatus = NORMAL_STATUS;
    public static final int NORMAL_STATUS = 0;
    public static final int START_STATUS = 1;
    public static final int FINISH_STATUS = 2;

    public PlaySongCircleProgress(Context context) {
        this(context,null);
    }

    public PlaySongCircleProgress(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public PlaySongCircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context,attrs);
        initVariable();
    }

    //得到自定义属性
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.PlaySongCircleProgress,
                0,0);
        // getDimension returns pixels, so when attributes are absent the defaults are radius 300,
        // text size 13 and stroke width 20, all in pixels.
        mRadius = typeArray.getDimension(R.styleable.PlaySongCircleProgress_radius,300);
        numTextSize = typeArray.getDimension(R.styleable.PlaySongCircleProgress_numTextSize,13);
        mStrokeWidth = typeArray.getDimension(R.styleable.PlaySongCircleProgress_strokeWidth,20);
        mCircleColor = typeArray.getColor(R.styleable.PlaySongCircleProgress_circleColor,Color.BLUE);
        mRingColor = typeArray.getColor(R.styleable.PlaySongCircleProgress_ringColor, Color.RED);
        mTotalProgress = typeArray.getInt(R.styleable.PlaySongCircleProgress_totalProgress,100);
        mTextColor = typeArray.getColor(R.styleable.PlaySongCircleProgress_textColor, Color.WHITE);
        mBigCircleColor = typeArray.getColor(R.styleable.PlaySongCircleProgress_bigCircleColor,Color.WHITE);
        mRectColor = typeArray.getColor(R.styleable.PlaySongCircleProgress_rectColor,Color.WHITE);

        txt = "1";
        typeArray.recycle();
        // The ring radius sits half a stroke outside the fill circle, for example 300 + 20/2 = 310
        // with the defaults.
        mRingRadius = mRadius + mStrokeWidth/2;
    }

    //初始化画笔等变量
    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStyle(Paint.Style.STROKE);
        // The arc stroke is two thirds of mStrokeWidth, for example 20 / 3 * 2, about 13.3 px.
        mRingPaint.setStrokeWidth(mStrokeWidth / 3 * 2);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mRingColor);
        mTextPaint.setTextSize(numTextSize);

        mBigPatient = new Paint();
        // The outline paint starts in the ring color; only setmBigCircleColor, FINISH_STATUS or
        // full progress change it.
        mBigPatient.setColor(mRingColor);
        mBigPatient.setAntiAlias(true);
        mBigPatient.setStyle(Paint.Style.STROKE);
        mBigPatient.setStrokeWidth(mStrokeWidth/2);

        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.FILL);
        mRectPaint.setColor(mRingColor);
        mRectPaint.setStrokeWidth(mStrokeWidth/2);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Full glyph height from ascent to descent, rounded up. onDraw lowers the baseline by a
        // quarter of it so the text sits near the vertical center.
        mTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //获取圆心的x坐标
        mXCenter = getWidth() / 2;
        //获取圆心的y坐标
        mYCenter = getHeight() / 2;

        if (isNormal){
            // The width is measured on every draw, so a label changed by setText is centered
            // correctly at x = center - width/2.
            mTxtWidth = mTextPaint.measureText(txt, 0, txt.length());
            //绘制文字
            canvas.drawText(txt, mXCenter - mTxtWidth / 2, mYCenter + mTxtHeight / 4, mTextPaint);
        }else {//边缘
            //边缘大的圆
            canvas.drawCircle(mXCenter,mYCenter,mRadius+mStrokeWidth/2,mBigPatient);
            //绘制圆型背景
            canvas.drawCircle(mXCenter, mYCenter, mRadius, mCirclePaint);

            // Started mode draws a square of side 2 * mRadius / 3 centred on the view (200 px with
            // radius 300), its corners rounded by half the stroke width.
            if (!isFinish){
                RectF rectF = new RectF();
                rectF.left = mXCenter - mRadius/3;
                rectF.top = mYCenter - mRadius/3;
                rectF.right = mXCenter + mRadius/3;
                rectF.bottom = mYCenter + mRadius/3;
                canvas.drawRoundRect(rectF,mStrokeWidth/2,mStrokeWidth/2,mRectPaint);
            }else {
                //绘制播放三角形
                float startX = mXCenter-mRadius/4;
                // The triangle's left edge is vertical at center - mRadius/4 and stretched by
                // mStrokeWidth/5 at each end; two slanted edges meet near center + mRadius/2, all
                // drawn with the outline paint.
                float startY = mYCenter - mRadius/2 - mStrokeWidth/5;
                float stopX = mXCenter-mRadius/4;
                float stopY = mYCenter+mRadius/2 + mStrokeWidth/5;

                float stopX1 = mXCenter+mRadius/2;
                float stopY1 = mYCenter;
                float stopX2 = mXCenter+mRadius/2+mStrokeWidth/5;
                float stopY2 = mYCenter;
                canvas.drawLine(startX,startY,stopX,stopY,mBigPatient);
                canvas.drawLine(stopX1,stopY1,mXCenter-mRadius/4,mYCenter-mRadius/2,mBigPatient);
                canvas.drawLine(stopX2,stopY2,mXCenter-mRadius/4,mYCenter+mRadius/2,mBigPatient);
            }

            // A zero or negative progress draws no arc.
            if (mProgress > 0){ // 绘制进度圆弧
                RectF oval = new RectF();
                // The oval is the ring square inset by half a stroke, so the arc lies mRadius from
                // the center: 310 - 10 = 300 with the defaults.
                oval.left = (mXCenter - mRingRadius) + mStrokeWidth / 2; // 左上角x
                oval.top = (mYCenter - mRingRadius) + mStrokeWidth / 2; // 左上角y
                oval.right = mRingRadius + mXCenter - mStrokeWidth / 2; // 右下角x
                oval.bottom = mRingRadius + mYCenter - mStrokeWidth / 2; // 右下角y

                // The sweep starts at -90 degrees (the top) and runs clockwise by the progress
                // fraction; for example, 25 of 100 sweeps 90 degrees to the right-hand side.
                canvas.drawArc(oval, -90, 360 * ((float) mProgress / mTotalProgress), false, mRingPaint);

                // Reaching exactly mTotalProgress switches the outline paint to mRectColor, and it
                // stays that way for later draws.
                if (mProgress == mTotalProgress){
                    mBigPatient.setColor(mRectColor);
                }
            }
        }



    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress){
        this.mProgress = progress;
        // postInvalidate queues onDraw from any thread, so progress can be pushed from a
        // background callback.
        postInvalidate();//执行onDraw

    }


    public void setProgressWithStatus(int progress){
        this.mProgress = progress;
        // A finished view returns to started mode so the square shows again, while the outline
        // paint keeps mRectColor.
        if (getCurrentStatus() == FINISH_STATUS){
            currentStatus = START_STATUS;
            isFinish = false;
        }
        postInvalidate();//执行onDraw
    }

    /**
     * Takes effect only at the next redraw; no invalidate is requested here.
     */
    public void setmTotalProgress(int totalProgress) {
        this.mTotalProgress = totalProgress;
    }

    public int getStatus() {
        return currentStatus;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Values other than the three constants change only currentStatus.
     */
    public void setStatus(int status){
        this.currentStatus = status;
        switch(status){
            case NORMAL_STATUS:
                isNormal = true;
                invalidate();
                break;
            // No redraw is requested for START_STATUS; the view updates on the next setProgress or
            // other invalidation.
            case START_STATUS:
                isFinish = false;
                isNormal = false;
                break;
            case FINISH_STATUS:
                isFinish = true;
                isNormal = false;
                mBigPatient.setColor(mRectColor);
                invalidate();
                break;
        }
    }

    /**
     * Nothing is invalidated here; the new text appears at the next draw, where onDraw measures
     * it.
     */
    public void setText(String str){
        this.txt = str;
    }

    public void setRectColor(int rectColor) {
        this.mRectColor = rectColor;
        // FINISH_STATUS and full progress copy the mRectColor current at that moment into the
        // outline paint.
        this.mRectPaint.setColor(mRectColor);
    }

    /**
     * This color is overwritten with mRectColor on FINISH_STATUS or when progress reaches the total.
     */
    public void setmBigCircleColor(int mBigCircleColor) {
        this.mBigCircleColor = mBigCircleColor;
        if (mBigPatient != null){
            mBigPatient.setColor(mBigCircleColor);
        }
    }
}
