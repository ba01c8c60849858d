/*
 * Draws a scrolling list of timed lyric rows, with the playing row highlighted and centred
 * vertically, and lets the user drag or fling through the rows. seekTo takes playback progress,
 * finds the current row, starts a smooth vertical scroll to it and, for a row wider than the view,
 * starts a horizontal marquee. While the user browses, a time label, a line and a play arrow are
 * drawn at the centre. Tapping the arrow reports the centred row's time through OnSeekToListener.
 * Three seconds after a drag or fling ends, mRunLrc hides those extras and replays the last
 * progress. Single-line mode draws only the playing row and treats touches purely as clicks, and
 * dragging is enabled only after setLrcRows receives non-empty rows.
 */
package android.changker.com.commoncomponent.view.lrc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.changker.com.commoncomponent.R;
import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.utils.CommonUtils;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

public class LrcView extends View implements ILrcView {

    /**
     * Maps the integer align attribute to an alignment. getByValue falls back to CENTER for any
     * value other than 0, 1 or 2, so every switch below treats unknown values as centred.
     */
    private enum TextAlign {
        LEFT(0),
        CENTER(1),
        RIGHT(2);

        final int nativeInt;

        TextAlign(int ni) {
            nativeInt = ni;
        }

        public static TextAlign getByValue(int value) {
            for (TextAlign align : values()) {
                if (align.nativeInt == value) return align;
            }
            return CENTER;
        }
    }

    /**
     * These dp sizes are converted to pixels once, when the class is first loaded, through the
     * application context, so that context must already exist before the first LrcView is created.
     */
    private static final float DEFAULT_PADDING = CommonUtils.dip2px(BaseApplication.getContext(), 12);
    private static final float DEFAULT_SIZE_FOR_HIGH_LIGHT_LRC = CommonUtils.dip2px(BaseApplication.getContext(), 14);
    private static final float DEFAULT_SIZE_FOR_COMMON_LRC = CommonUtils.dip2px(BaseApplication.getContext(), 14);
    private static final int DEFAULT_COLOR_FOR_HIGH_LIGHT_LRC = 0xFFFFFFFF;
    private static final int DEFAULT_COLOR_FOR_COMMON_LRC = 0x80FFFFFF;
    private static final int DEFAULT_COLOR_FOR_TIME_LINE = 0xFF979797;
    private static final int DEFAULT_SIZE_FOR_TIME = CommonUtils.dip2px(BaseApplication.getContext(), 11);
    private static final String DEFAULT_TEXT = "暂无歌词";
    /**
     * Pixel values, not dp. The arrow bitmap is scaled to 50 by 50 px, and the click area uses
     * ARROW_BTN_HEIGHT + 30, which is 80 px either side of the centre line.
     */
    private static final int ARROW_BTN_WIDTH = 50;
    private static final int ARROW_BTN_HEIGHT = 50;
    /**
     * Distance from the right edge where the arrow is drawn and where the time line ends;
     * drawTimeText uses twice this value to place the time label.
     */
    private static final float ARROW_PADDING_X = 65;
    private static final float ARROW_PADDING_Y = 50;
    /**
     * Delay in milliseconds between the end of a drag or fling and mRunLrc hiding the time line
     * and resyncing with playback.
     */
    private static final int PLAY_BTN_DISPLAY_DURATION = 3000;
    /**
     * Compared against the velocity in pixels per second, because handleActionCompleted computes
     * velocity over 1000 ms units.
     */
    private static final int FLING_THRESHOLD = 1000;
    private static final String LOADING_TEXT = "正在加载 ...";
    private static final String NO_LRC_TEXT = "本内容暂无歌词";

    /**
     * Raw screen coordinates of ACTION_DOWN, used only to decide whether movement is a vertical
     * drag; mMoveRawY holds the last processed move, so each move applies only its own delta.
     */
    private float mDownRawX;
    private float mDownRawY;
    private float mMoveRawY;

    /**
     * X passed to drawText for a highlighted row wider than the view; mHorizonAnimator moves it
     * during the marquee.
     */
    private float mCurTextXForHighLightLrc;
    /**
     * Vertical offset in pixels. Row i's baseline sits at height / 2 + i * rowHeight - mScrollY,
     * so mScrollY = i * rowHeight centres row i.
     */
    private float mScrollY;
    private boolean isUserTouching;
    private boolean isDraggingByUser;
    private boolean isLoadingLrc;
    private boolean isDrawTimeLine;
    /**
     * Last progress received with fromSeekBar true; mRunLrc replays it after browsing ends.
     */
    private int mCurrentProgressMills;
    private List<LrcRow> mLrcRows;

    private float mPadding;
    private float mHighLightLrcSize;
    private float mCommonLrcSize;
    private float mTimeTextSize;
    private int mHighLightLrcColor;
    private int mCommonLrcColor;
    private int mTimeTextColor;
    private int mTimeLineColor;
    private int mTouchSlop;

    private boolean isTextFuzzy;
    private boolean isSingleLine;
    private boolean isCanTouchable;
    /**
     * Index of the highlighted row. During a drag or fling it follows the row under the centre
     * line instead of playback.
     */
    private int mPlayingLine;

    /**
     * Rows times row height, computed only in setLrcRows; it bounds overscroll and fling targets.
     */
    private float mTotalLrcHeight;

    private int mAlignType;

    /**
     * 只有单行模式才能使用该字段进行微调
     */
    private int SINGLE_Y_PADDING = 20;

    /**
     * Vertical snap animation, fling animation and horizontal marquee. reset cancels all three and
     * drops them.
     */
    private ValueAnimator mSmoothScrollAnimator;
    private ValueAnimator mFlingAnimator;
    private ValueAnimator mHorizonAnimator;
    /**
     * Obtained lazily on the first touch in draggable mode and released after each click, cancel
     * or drag end.
     */
    private VelocityTracker mVelocityTracker;

    private Paint mHighLightLrcPaint;
    private Paint mCommonLrcPaint;
    private Paint mTimeTextPaint;
    private Paint mLinePaint;
    private Bitmap mArrowBitmap;

    /**
     * Bound to the thread that constructs the view; it only runs mRunLrc.
     */
    private Handler mHandler = new Handler();

    private OnSeekToListener onSeekToListener;
    private OnLrcClickListener onLrcClickListener;
    /**
     * Clearing isDrawTimeLine first is required, because seekTo returns early while the time line
     * is shown. Passing fromSeekBar false keeps mCurrentProgressMills unchanged. The view scrolls
     * back only if the playback row differs from the row left highlighted by browsing.
     */
    private Runnable mRunLrc = new Runnable() {

        @Override
        public void run() {
            isDrawTimeLine = false;
            seekTo(mCurrentProgressMills, false, false);
        }
    };

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LrcView(Context context) {
        this(context, null);
    }

    /************************************************************************/
    /*              Initializing about                                      */
    /************************************************************************/

    private void init(Context context, AttributeSet attrs) {
        // parseAttrs must run first, since initPaints reads the sizes, colours and alignment it
        // stores.
        parseAttrs(context, attrs);
        initPaints();
        initPlayBitmap();
        initOthers();
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LrcView);
        mHighLightLrcColor = ta.getColor(R.styleable.LrcView_highLightColor, DEFAULT_COLOR_FOR_HIGH_LIGHT_LRC);
        mCommonLrcColor = ta.getColor(R.styleable.LrcView_commonColor, DEFAULT_COLOR_FOR_COMMON_LRC);
        mTimeTextColor = ta.getColor(R.styleable.LrcView_timeTextColor, DEFAULT_COLOR_FOR_TIME_LINE);
        mTimeLineColor = ta.getColor(R.styleable.LrcView_timeLineColor, DEFAULT_COLOR_FOR_TIME_LINE);
        mHighLightLrcSize = ta.getDimension(R.styleable.LrcView_highLightTextSize, DEFAULT_SIZE_FOR_HIGH_LIGHT_LRC);
        mCommonLrcSize = ta.getDimension(R.styleable.LrcView_commonTextSize, DEFAULT_SIZE_FOR_COMMON_LRC);
        mPadding = ta.getDimension(R.styleable.LrcView_padding, DEFAULT_PADDING);
        mTimeTextSize = ta.getDimension(R.styleable.LrcView_timeTextSize, DEFAULT_SIZE_FOR_TIME);
        isTextFuzzy = ta.getBoolean(R.styleable.LrcView_textFuzzy, false);
        isSingleLine = ta.getBoolean(R.styleable.LrcView_singleLine, false);
        mAlignType = ta.getInteger(R.styleable.LrcView_align, TextAlign.CENTER.nativeInt);

        // isCanTouchable already defaults to false. Dragging is turned on only by setLrcRows, for
        // non-empty rows outside single-line mode, or by setTouchable.
        if (isSingleLine) isCanTouchable = false;
        ta.recycle();
    }

    private void initPaints() {
        mHighLightLrcPaint = new Paint();
        mHighLightLrcPaint.setAntiAlias(true);
        // The paint's text alignment makes the x from getPivotX the left edge, centre or right
        // edge of each row.
        mHighLightLrcPaint.setTextAlign(getPaintAlign(mAlignType));
        mHighLightLrcPaint.setTextSize(mHighLightLrcSize);
        mHighLightLrcPaint.setColor(mHighLightLrcColor);

        mCommonLrcPaint = new Paint();
        mCommonLrcPaint.setAntiAlias(true);
        mCommonLrcPaint.setTextAlign(getPaintAlign(mAlignType));
        mCommonLrcPaint.setTextSize(mCommonLrcSize);
        mCommonLrcPaint.setColor(mCommonLrcColor);

        mTimeTextPaint = new Paint();
        mTimeTextPaint.setAntiAlias(true);
        mTimeTextPaint.setTextSize(mTimeTextSize);
        mTimeTextPaint.setColor(mTimeTextColor);

        mLinePaint = new Paint();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1f);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setColor(mTimeLineColor);
    }

    private void initPlayBitmap() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Equal inDensity and inTargetDensity stop BitmapFactory from rescaling for screen
        // density; resizeArrowBitmap then sets the exact size.
        options.inDensity = 30;
        options.inTargetDensity = 30;
        mArrowBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.raw.lrc_play, options);
        mArrowBitmap = resizeArrowBitmap(mArrowBitmap);
    }

    /**
     * Scales any source bitmap to ARROW_BTN_WIDTH by ARROW_BTN_HEIGHT px. For example, a 100 by 80
     * source gets scales 0.5 and 0.625, and the filter flag smooths the result.
     */
    private Bitmap resizeArrowBitmap(Bitmap bitMap) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        float scaleWidth = ((float) ARROW_BTN_WIDTH / width);
        float scaleHeight = ((float) ARROW_BTN_HEIGHT / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
    }

    private void initOthers() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /************************************************************************/
    /*              Inherit from View                                       */
    /************************************************************************/

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Loading text takes precedence over both the empty message and the rows.
        if (isLoadingLrc) {
            float textX = getPivotX(mAlignType);
            // getHeight() / 2 is integer division before widening, so a 301 px view puts the
            // baseline at 150, or at 170 in single-line mode.
            float textY = isSingleLine ? getHeight() / 2 + SINGLE_Y_PADDING : getHeight() / 2;
            // setColor also resets the alpha that fuzzy fading may have left on the shared common
            // paint.
            mCommonLrcPaint.setColor(mCommonLrcColor);
            canvas.drawText(LOADING_TEXT, textX, textY, mCommonLrcPaint);
            return;
        }

        // Empty covers null rows, zero rows, or a first row holding the NO_LRC_TEXT placeholder.
        if (isEmptyLrc()) {
            float textX = getPivotX(mAlignType);
            float textY = isSingleLine ? getHeight() / 2 + SINGLE_Y_PADDING : getHeight() / 2;
            mCommonLrcPaint.setColor(mCommonLrcColor);
            canvas.drawText(DEFAULT_TEXT, textX, textY, mCommonLrcPaint);
            return;
        }

        if (!isSingleLine) {
            for (int i = 0; i < mLrcRows.size(); i++) {
                float x = getPivotX(mAlignType);
                // Example: height 400, row height 26 and mScrollY 52 put row 2's baseline at 200,
                // the centre.
                float y = getHeight() / 2 + (i * measureRowHeight()) - mScrollY;

                // Rows whose half-height band lies wholly above the top are skipped. Because y
                // grows with i, the first row past the bottom ends the loop.
                if (y + (measureRowHeight() * 0.5f) < 0f) continue;
                if (y - (measureRowHeight() * 0.5f) > getHeight()) break;

                if (isTextFuzzy) {
                    // The fade bands are the top and bottom 45% of the measured height; only rows
                    // drawn with the common paint are affected.
                    float mShaderWidth = getMeasuredHeight() * 0.45f;
                    if (y > getMeasuredHeight() - mShaderWidth || y < mShaderWidth ) {
                        //上下两边渐变的代码
                        if(y<mShaderWidth){
                            // Alpha grows with distance from the top. Example: band 180 px (height
                            // 400) and y = 90 give 90 * 23000 / 180 * 0.01 = 115, plus 26, so
                            // alpha 141; near the edge it approaches 26.
                            int tmpAlpha = (int)((y * 23000)/ mShaderWidth*0.01f) + 26;
                            mCommonLrcPaint.setAlpha(tmpAlpha);
                        }else{
                            // The bottom band mirrors the top one, using the distance from the
                            // bottom edge.
                            int tmpAlpha = (int)(Math.abs(getMeasuredHeight() - y) * 23000 / mShaderWidth*0.01f) + 26;
                            mCommonLrcPaint.setAlpha(tmpAlpha);
                        }
                    } else {
                        //不变换透明度
                        mCommonLrcPaint.setAlpha(255);
                    }
                }
                // The highlighted row uses its own paint, so fading never applies to it.
                if (mPlayingLine == i) {
                    //如果够长，采取滚动
                    if(mHighLightLrcPaint.measureText(mLrcRows.get(i).getContent()) > getWidth()) {
                        x = mCurTextXForHighLightLrc;
                    }
                    canvas.drawText(mLrcRows.get(i).getContent(), x, y, mHighLightLrcPaint);
                } else {
                    canvas.drawText(mLrcRows.get(i).getContent(), x, y, mCommonLrcPaint);
                }
            }

            // The browsing extras are drawn only while isDrawTimeLine is true, from drag start
            // until mRunLrc or an arrow tap clears it.
            if (isDrawTimeLine) {
                drawTimeText(canvas);
                drawTimeLine(canvas);
                drawArrowBtn(canvas);
            }
        } else {
            // Reaching here means rows are non-empty, so mPlayingLine indexes a real row once
            // seekTo or reset has set it.
            float x = getPivotX(mAlignType);
            float y = getHeight() / 2 + SINGLE_Y_PADDING;
            String lrc = mLrcRows.get(mPlayingLine).getContent();
            //如果够长，采取滚动
            if(mHighLightLrcPaint.measureText(lrc) > getWidth()) {
                x = mCurTextXForHighLightLrc;
            }
            canvas.drawText(lrc, x, y, mHighLightLrcPaint);
        }
    }

    /**
     * The time string must have at least five characters, or substring throws. For left and centre
     * alignment the label ends 10 px before twice ARROW_PADDING_X from the right. Example: width
     * 1080 and label width 100 give x = 1080 - 130 - 10 - 100 = 840, 20 px above the centre line.
     */
    private void drawTimeText(Canvas canvas) {
        float y = getHeight() / 2;
        String timeStr = mLrcRows.get(mPlayingLine).getTimeStr().substring(0,5);
        float textLenInPixel = mLinePaint.measureText(timeStr);
        switch (TextAlign.getByValue(mAlignType)) {
            case LEFT:
            case CENTER:
                canvas.drawText(timeStr, (getWidth() - 2 * ARROW_PADDING_X - (float)10 - textLenInPixel), y - (float)20, mTimeTextPaint);
                break;
            case RIGHT:
                canvas.drawText(timeStr, ARROW_PADDING_X, y - (float)20, mTimeTextPaint);
                break;
            default:
                canvas.drawText(timeStr, (getWidth() - 2 * ARROW_PADDING_X - (float)10 - textLenInPixel), y - (float)20, mTimeTextPaint);
                break;
        }

    }

    /**
     * Draws a horizontal path across the vertical centre, from getTimeLineStartX to
     * getTimeLineEndX, with a gradient applied first for left or right alignment.
     */
    private void drawTimeLine(Canvas canvas) {
        float y = getHeight() / 2;
        float startX = getTimeLineStartX();
        float endX = getTimeLineEndX();
        Path linePath = new Path();
        linePath.moveTo(startX, y);
        linePath.lineTo(endX, y);
        linePath.close();
        customizeTimeLinePaint(mLinePaint, startX, y, endX, y);
        canvas.drawPath(linePath, mLinePaint);
    }

    /**
     * The start offset depends on alignment and is given in dp, converted per call.
     */
    private float getTimeLineStartX() {
        float result;
        switch (TextAlign.getByValue(mAlignType)) {
            case LEFT:
                result = CommonUtils.dip2px(getContext(), 250);
                break;
            case CENTER:
                result = CommonUtils.dip2px(getContext(), 35);
                break;
            case RIGHT:
                result = CommonUtils.dip2px(getContext(), 70);
                break;
            default:
                result = CommonUtils.dip2px(getContext(), 35);
                break;
        }
        return result;
    }

    /**
     * Left and centre alignment end at ARROW_PADDING_X from the right edge, leaving room for the
     * arrow; right alignment ends ARROW_PADDING_X px from the left.
     */
    private float getTimeLineEndX() {
        float result;
        switch (TextAlign.getByValue(mAlignType)) {
            case LEFT:
                result = getWidth() - ARROW_PADDING_X;
                break;
            case CENTER:
                result = getWidth() - ARROW_PADDING_X;
                break;
            case RIGHT:
                result = ARROW_PADDING_X;
                break;
            default:
                result = getWidth() - ARROW_PADDING_X;
                break;
        }

        return result;
    }

    /**
     * Only LEFT and RIGHT install a gradient shader; CENTER leaves the paint's solid colour in
     * use.
     */
    private void customizeTimeLinePaint(Paint paint, float startX, float startY, float endX, float endY){
        switch(TextAlign.getByValue(mAlignType)){
            case LEFT:
            case RIGHT:
            {
                //start color 36 FF F3 27
                int startColor = Color.parseColor("#36FFF327");
                int endColor = Color.parseColor("#FFFFE411");
                // MIRROR tiling reflects the gradient beyond the start and end points.
                LinearGradient linearGradient = new LinearGradient(startX,startY,endX,endY,startColor,endColor, Shader.TileMode.MIRROR);
                paint.setShader(linearGradient);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The arrow's top-left corner is 50 px above centre, so the 50 px tall bitmap ends on the
     * centre line. Right alignment moves it to the left edge.
     */
    private void drawArrowBtn(Canvas canvas) {
        float x = getWidth() - ARROW_PADDING_X;
        float y = getHeight() / 2 - ARROW_PADDING_Y;

        switch (TextAlign.getByValue(mAlignType)) {
            case LEFT:
            case CENTER:
                x = getWidth() - ARROW_PADDING_X ;
                break;
            case RIGHT:
                x = 0;
                break;
            default:
                break;
        }

        canvas.drawBitmap(mArrowBitmap, x, y, null);
    }

    /**
     * Returns true in both branches, so the view consumes every event and receives the MOVE and UP
     * events that follow DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isEventHandled = false;
        // A non-draggable view, in single-line mode or without rows, only turns UP and CANCEL into
        // clicks.
        if (!isCanTouchable) {
            isEventHandled = handleClickInSingleMode(event);
        } else {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(event);

            // Other actions, such as secondary pointers, are added to the tracker but are
            // otherwise ignored.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handleActionDown(event);
                    break;
                case MotionEvent.ACTION_UP:
                    handleActionUp(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    handleActionMove(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    handleActionCancel(event);
                    break;
            }
            isEventHandled = true;
        }

        return isEventHandled;
    }

    /**
     * CANCEL counts as a click here as well as UP, and the result is always true.
     */
    private boolean handleClickInSingleMode(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleClickEvent(event);
                break;
        }
        return true;
    }

    private void handleActionDown(MotionEvent event) {
        mDownRawX = event.getRawX();
        mDownRawY = event.getRawY();
        isUserTouching = true;
    }

    /**
     * A drag starts once vertical travel since DOWN exceeds the touch slop and also exceeds
     * horizontal travel. Until then mMoveRawY tracks every move, so the first drag delta is
     * measured from the last move, not from DOWN, and the list does not jump by the slop distance.
     */
    private void handleActionMove(MotionEvent event) {
        if (!isDraggingByUser) {
            if (Math.abs(event.getRawY() - mDownRawY) > mTouchSlop
                    && Math.abs(event.getRawY() - mDownRawY) > Math.abs(event.getRawX() - mDownRawX)) {

                isDrawTimeLine = true;
                isDraggingByUser = true;

                // Stopping the marquee puts the highlighted row back at half the width while
                // browsing.
                stopScrollLrcInHorizon();
            }
            mMoveRawY = event.getRawY();
        }

        if (isDraggingByUser) {

            // Cancels any pending resync for as long as the finger keeps moving.
            resetHandler();

            // A finger moving down gives a positive offset, which lowers mScrollY and reveals
            // earlier rows.
            float offset = event.getRawY() - mMoveRawY;
            float newScrollY = mScrollY - offset;

            // Overscroll is allowed up to 10% of the total height beyond either end, and the
            // highlighted row is clamped to the first or last row.
            if (newScrollY <= 0f) {//滑动越过第一行内容（最开始点，从上往下滑动）
                mPlayingLine = 0;
                mScrollY = Math.max(newScrollY, mTotalLrcHeight * -0.1f);//可以超过这个阀值（不是顶部）则用阀值
            } else if (newScrollY >= mTotalLrcHeight) {//滑动越过最后一行内容（最开始点，从从以下往上滑动）
                mPlayingLine = mLrcRows.size() - 1;
                mScrollY = Math.min(newScrollY, mTotalLrcHeight * 1.1f);//超过所有内容则用最大值
            } else {
                // Example: row height 26 and newScrollY 60 highlight row 2.
                mPlayingLine = (int) (newScrollY / measureRowHeight());
                mScrollY = newScrollY;
            }

            mMoveRawY = event.getRawY();
            invalidate();
        }
    }

    /**
     * A cancelled drag still completes with a snap, fling or delayed resync; a cancel before any
     * drag only releases the tracker and is not treated as a click.
     */
    private void handleActionCancel(MotionEvent event) {
        isUserTouching = false;
        if (isDraggingByUser) {
            handleActionCompleted(event);
        } else {
            releaseVelocityTracker();
        }
    }

    /**
     * UP without a drag is a click; UP after a drag completes the drag.
     */
    private void handleActionUp(MotionEvent event) {
        isUserTouching = false;
        if (!isDraggingByUser) {
            handleClickEvent(event);
        } else {
            handleActionCompleted(event);
        }
    }

    /**
     * Snaps back when overscrolled. Example: 10 rows of 26 px with padding 12 give total 260, so
     * mScrollY above 248 snaps to row 9 at 234. A fling can be started as well, animating mScrollY
     * alongside the snap.
     */
    private void handleActionCompleted(MotionEvent event) {
        isDraggingByUser = false;

        if (mScrollY < 0f) {
            smoothScrollTo(0f);
        } else if (mScrollY > mTotalLrcHeight - mPadding) {
            smoothScrollTo((mLrcRows.size() - 1) * measureRowHeight());
        }

        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getYVelocity();
        // The tracker is released before flinging, because the fling needs only the velocity
        // value.
        releaseVelocityTracker();
        // Slow releases schedule the resync after three seconds; fast ones defer it to the fling's
        // end listener.
        if (Math.abs(velocity) > FLING_THRESHOLD) {
            executeFling(velocity);
        } else {
            resetHandler();
            mHandler.postDelayed(mRunLrc, PLAY_BTN_DISPLAY_DURATION);
        }
    }

    /**
     * The tracker is released here too, since single-line touches never reach the drag handlers.
     */
    private void handleClickEvent(MotionEvent event) {
        releaseVelocityTracker();

        float eventX = event.getX();
        float eventY = event.getY();

        // Despite its name, this holds half the view height, the centre line the arrow is drawn
        // against.
        float height = getHeight() / 2;
        float width = getWidth();

        // The play button area is the rightmost 160 px (the leftmost with right alignment, where
        // drawArrowBtn draws the arrow at the left edge), 80 px above and below the centre line.
        // The same area applies in single-line mode.
        float respondAreaLeft = width - 160.0f;
        float respondAreaRight = width;
        if (TextAlign.getByValue(mAlignType) == TextAlign.RIGHT) {
            respondAreaLeft = 0;
            respondAreaRight = 160.0f;
        }
        float respondAreaTop = height - (ARROW_BTN_HEIGHT + 30);
        float respondAreaBottom = height + (ARROW_BTN_HEIGHT + 30);
        // 点击播放按钮区域时跳转到当前行，否则视为普通点击
        if (eventX > respondAreaLeft && eventX < respondAreaRight && eventY > respondAreaTop && eventY < respondAreaBottom) {
            // An arrow tap ends browsing immediately: the pending resync is dropped and the time
            // line is hidden.
            resetHandler();
            isDrawTimeLine = false;
            // Reports the highlighted row's timestamp plus 350 ms, but only when rows exist and a
            // listener is set; onPlay still fires without a seek listener.
            if (onSeekToListener != null && mPlayingLine != -1 && !isEmptyLrc()) {
                onSeekToListener.onSeekTo((int) mLrcRows.get(mPlayingLine).getTime() + 350);
            }
            if (onLrcClickListener != null) {
                onLrcClickListener.onPlay();
            }
            invalidate();
        } else if (onLrcClickListener != null) {
            onLrcClickListener.onClick();
        }
    }

    /**
     * Safe to call repeatedly; the null afterwards makes the next touch obtain a fresh tracker.
     */
    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void resetHandler() {
        mHandler.removeCallbacks(mRunLrc);
    }
    
    /**
     * Zero for null or empty rows; otherwise rows times row height, so the last row starts at
     * total minus one row height.
     */
    private float calcLrcHeight() {
        if (mLrcRows == null || mLrcRows.size() == 0) {
            return 0f;
        } else {
            return mLrcRows.size() * measureRowHeight();
        }
    }

    /**
     * Playback progress is ignored while there are no rows or while the user is browsing, so
     * seekTo cannot drag the list away from the user.
     */
    private boolean shieldChangeFromSeekBar() {
        return isEmptyLrc() || isDrawTimeLine ;
    }

    /**
     * Checked before seekTo touches the row list, so that method never indexes a null or empty
     * list.
     */
    private boolean isEmptyLrc() {
        return mLrcRows == null
                || mLrcRows.size() == 0
                || NO_LRC_TEXT.equals(mLrcRows.get(0).getContent());
    }

    /**
     * Replaces any running snap with a one-second decelerating animation from the current mScrollY
     * to dest. It does not change mPlayingLine, which callers set themselves.
     */
    private void smoothScrollTo(float dest) {

        if (mSmoothScrollAnimator != null) {
            mSmoothScrollAnimator.cancel();
            mSmoothScrollAnimator = null;
        }

        mSmoothScrollAnimator = ValueAnimator.ofFloat(mScrollY, dest);
        mSmoothScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A finger on the view cancels the animation on its next frame, so touch always
                // takes over from the animation.
                if (isUserTouching) {
                    animation.cancel();
                } else {
                    mScrollY = (float) animation.getAnimatedValue();
                    invalidate();
                }
            }
        });

        mSmoothScrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Nulling the field on end and on cancel tells the next call there is nothing left
                // to cancel.
                mSmoothScrollAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mSmoothScrollAnimator = null;
            }
        });

        mSmoothScrollAnimator.setDuration(1000);
        mSmoothScrollAnimator.setInterpolator(new DecelerateInterpolator());
        mSmoothScrollAnimator.start();
    }

    /**
     * Projects 0.15 s of motion against the finger's direction. Example: velocity +2000 px/s gives
     * distance -300. With total 260 the target is clamped to between -13 and 273.
     */
    private void executeFling(float velocity) {

        // Velocity is never zero here, because callers fling only above FLING_THRESHOLD in
        // magnitude.
        float distance = Math.abs(velocity) * 0.15f * (-velocity / Math.abs(velocity));

        float dest = mScrollY + distance;
        dest = Math.max(-mTotalLrcHeight / 20, dest);
        dest = Math.min(mTotalLrcHeight * 1.05f, dest);

        mFlingAnimator = ValueAnimator.ofFloat(mScrollY, dest);
        mFlingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isUserTouching) {
                    animation.cancel();
                } else {
                    mScrollY = (float) animation.getAnimatedValue();
                    // The highlighted row follows the fling only while mScrollY is inside the
                    // content; in the overscroll area it keeps its last value.
                    if (mScrollY < mTotalLrcHeight && mScrollY >= 0) {
                        mPlayingLine = (int) (mScrollY / measureRowHeight());
                    }
                    invalidate();
                }
            }
        });

        mFlingAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator also reports end after a cancel, so a touch-cancelled fling still
                // snaps and schedules the resync; the next drag move then clears that resync.
                super.onAnimationEnd(animation);
                if (mScrollY < 0f) {
                    smoothScrollTo(0f);
                } else if (mScrollY > (mTotalLrcHeight - mPadding)) {
                    smoothScrollTo((mLrcRows.size() - 1) * measureRowHeight());
                }

                resetHandler();
                mHandler.postDelayed(mRunLrc, PLAY_BTN_DISPLAY_DURATION);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }
        });

        mFlingAnimator.setDuration(600);
        mFlingAnimator.setInterpolator(new DecelerateInterpolator());
        mFlingAnimator.start();
    }

    /**
     * One animator is reused. The first call creates it with its listener, and later calls cancel
     * it and retarget its values, so only one marquee ever runs, once per call, over the given
     * duration.
     */
    private void startScrollLrcInHorizon(float startX, float endX, long duration) {
        if (mHorizonAnimator == null) {
            mHorizonAnimator = ValueAnimator.ofFloat(startX, endX);
            mHorizonAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mCurTextXForHighLightLrc = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        } else {
            mHorizonAnimator.cancel();
            mHorizonAnimator.setFloatValues(startX, endX);
        }

        mHorizonAnimator.setDuration(duration);
        mHorizonAnimator.start();
    }

    /**
     * Resets the marquee x to half the width, using integer division.
     */
    private void stopScrollLrcInHorizon() {
        if (mHorizonAnimator != null) mHorizonAnimator.cancel();
        mCurTextXForHighLightLrc = getWidth() / 2;
    }

    /**
     * Row pitch uses the common text size even for the larger highlighted row. Example: padding 12
     * and text 14 give 26.
     */
    private float measureRowHeight() {
        return mPadding + mCommonLrcSize;
    }

    private Paint.Align getPaintAlign(int alignType) {
        Paint.Align align;

        switch (TextAlign.getByValue(alignType)) {
            case LEFT:
                align = Paint.Align.LEFT;
                break;
            case CENTER:
                align = Paint.Align.CENTER;
                break;
            case RIGHT:
                align = Paint.Align.RIGHT;
                break;
            default:
                align = Paint.Align.CENTER;
                break;
        }

        return align;
    }

    /**
     * Returns the drawText x that matches getPaintAlign for the same value: 0, half the width, or
     * the full width.
     */
    private float getPivotX(int alignType) {
        float result = 0;
        switch (TextAlign.getByValue(alignType)) {
            case LEFT:
                result = 0;
                break;
            case CENTER:
                result = getWidth() / 2;
                break;
            case RIGHT:
                result = getWidth();
                break;
            default:
                result = getWidth() / 2;
                break;
        }
        return result;
    }

    /************************************************************************/
    /*              Interactive about                                       */
    /************************************************************************/

    @Override
    public void setHighLightLrcColor(int color) {
        // Each setter updates its paint and redraws only when the value actually changes.
        if (mHighLightLrcColor != color) {
            mHighLightLrcColor = color;
            mHighLightLrcPaint.setColor(color);
            invalidate();
        }
    }

    @Override
    public void setHighLightLrcSize(int sizeInPixel) {
        if (mHighLightLrcSize != sizeInPixel) {
            mHighLightLrcSize = sizeInPixel;
            mHighLightLrcPaint.setTextSize(sizeInPixel);
            invalidate();
        }
    }

    @Override
    public void setCommonLrcColor(int color) {
        if (mCommonLrcColor != color) {
            mCommonLrcColor = color;
            mCommonLrcPaint.setColor(color);
            invalidate();
        }
    }

    @Override
    public void setCommonLrcSize(int sizeInPixel) {
        // Row height follows at once through measureRowHeight; mTotalLrcHeight is recomputed only
        // by setLrcRows.
        if (mCommonLrcSize != sizeInPixel) {
            mCommonLrcSize = sizeInPixel;
            mCommonLrcPaint.setTextSize(sizeInPixel);
            invalidate();
        }
    }

    @Override
    public void setTimeTextColor(int color) {
        if (mTimeTextColor != color) {
            mTimeTextColor = color;
            mTimeTextPaint.setColor(color);
            invalidate();
        }
    }

    @Override
    public void setTimeTextSize(int sizeInPixel) {
        if (mTimeTextSize != sizeInPixel) {
            mTimeTextSize = sizeInPixel;
            mTimeTextPaint.setTextSize(sizeInPixel);
            invalidate();
        }
    }

    @Override
    public void setTimeLineColor(int color) {
        if (mTimeLineColor != color) {
            mTimeLineColor = color;
            mLinePaint.setColor(color);
            invalidate();
        }
    }

    /**
     * Changes only the stroke width and does not invalidate, so it shows on the next redraw.
     */
    @Override
    public void setTimeLineHeight(int heightInPixel) {
        if (mLinePaint != null) {
            mLinePaint.setStrokeWidth(heightInPixel);
        }
    }

    /**
     * Changes the row pitch for drawing and scrolling; mTotalLrcHeight keeps the value from the
     * last setLrcRows.
     */
    @Override
    public void setLinePadding(int sizeInPixel) {
        if (mPadding != sizeInPixel) {
            mPadding = sizeInPixel;
            invalidate();
        }
    }

    /**
     * While true, onDraw shows only the loading text, whatever rows are set.
     */
    @Override
    public void setLoading(boolean isLoading) {
        isLoadingLrc = isLoading;
        invalidate();
    }

    /**
     * Switching mode disables dragging without redrawing; a later setLrcRows re-enables dragging
     * only when not single-line.
     */
    @Override
    public void setSingleLine(boolean isSingleLine) {
        this.isSingleLine = isSingleLine;
        isCanTouchable = false;
    }

    /**
     * reset clears everything first, including the previous rows, then stores the given list
     * itself and enables dragging for non-empty rows in multi-line mode.
     */
    @Override
    public void setLrcRows(List<LrcRow> lrcRows) {
        reset();
        mLrcRows = lrcRows;
        if (!isEmptyLrc() && !isSingleLine) isCanTouchable = true;
        mTotalLrcHeight = calcLrcHeight();
        invalidate();
    }

    /**
     * Returns the view to an empty state: animations stopped, scroll, row and progress zeroed,
     * dragging disabled and rows dropped.
     */
    @Override
    public void reset() {
        if(mSmoothScrollAnimator!=null){
            mSmoothScrollAnimator.cancel();
            mSmoothScrollAnimator = null;
        }
        if(mFlingAnimator!=null){
            mFlingAnimator.cancel();
            mFlingAnimator = null;
        }
        if(mHorizonAnimator!=null){
            mHorizonAnimator.cancel();
            mHorizonAnimator = null;
        }
        this.mScrollY = 0f;
        this.mPlayingLine = 0;
        this.mCurrentProgressMills = 0;
        this.isLoadingLrc = false;
        this.isDrawTimeLine = false;
        this.isUserTouching = false;
        this.isCanTouchable = false;
        this.mLrcRows = null;
        invalidate();
    }

    @Override
    public void setTouchable(boolean touchable) {
        // Overrides the touch mode directly; enabling it without rows lets drags run against a
        // null row list.
        isCanTouchable = touchable;
    }

    /**
     * Rows must be sorted by ascending time, since the scan from the end picks the last row whose
     * time is not after progress. Example: rows at 0, 5000 and 9000 ms with progress 7000 select
     * row 1. If progress precedes the first row, nothing changes.
     */
    @Override
    public synchronized void seekTo(int progress, boolean fromSeekBar, boolean fromSeekBarByUser) {
        // Progress is stored before the shield check, so mRunLrc can replay the latest value even
        // after browsing blocked it.
        if (fromSeekBar) mCurrentProgressMills = progress;
        if (shieldChangeFromSeekBar()) return;

        for (int i = mLrcRows.size() - 1; i >= 0; i--) {
            if (progress >= mLrcRows.get(i).getTime()) {
                // Scrolling and the marquee start only when the row changes; repeated progress
                // inside one row just redraws.
                if (mPlayingLine != i) {
                    mPlayingLine = i;
                    //try scroll in x axis
                    if(mHighLightLrcPaint.measureText(mLrcRows.get(i).getContent()) > getWidth()){
                        //这里暂时考虑中间对齐
                        float offset = (mHighLightLrcPaint.measureText(mLrcRows.get(i).getContent())-getWidth())/2;
                        float startX = getWidth() / 2 + offset;
                        float endX = getWidth() / 2 - offset;

                        startScrollLrcInHorizon(startX, endX, 2000);
                    }

                    // Centres the new row; single-line mode needs no vertical scroll.
                    if (!isSingleLine) smoothScrollTo(mPlayingLine * measureRowHeight());
                }
                invalidate();
                break;
            }
        }
    }

    /************************************************************************/
    /*              Expose methods                                          */
    /************************************************************************/

    public void setOnSeekToListener(OnSeekToListener onSeekToListener) {
        // One listener at a time; setting a new one replaces the old, and null disables arrow-tap
        // seeks.
        this.onSeekToListener = onSeekToListener;
    }

    public void setOnLrcClickListener(OnLrcClickListener onLrcClickListener) {
        this.onLrcClickListener = onLrcClickListener;
    }

    /************************************************************************/
    /*              Expose interfaces                                       */
    /************************************************************************/

    public interface OnSeekToListener {
        /**
         * Receives the highlighted row's time in milliseconds plus 350, after an arrow tap.
         */
        void onSeekTo(int progress);
    }

    /**
     * onPlay follows an arrow tap, after any seek has been reported; onClick covers taps anywhere
     * else.
     */
    public interface OnLrcClickListener {
        void onClick();

        void onPlay();
    }

}
