/*
 * SeekBar that accepts a gesture only when the press lands near the current progress. A press far
 * from the thumb is refused, so a tap cannot jump the value, while a near press and all later
 * events go to SeekBar's own touch handling.
 */
package android.changker.com.commoncomponent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerificationSeekBar extends SeekBar {
    private int mStep = 150;
    private boolean seekEnabled = true;

    public VerificationSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VerificationSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationSeekBar(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean shouldApplySelf = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // a touch only starts when it lands close to the current thumb position
                int width = getWidth();
                int available = width - getPaddingLeft() - getPaddingRight();
                int x = (int) event.getX();
                float scale = 0;
                if (x < getPaddingLeft()) {
                    scale = 0.0f;
                } else if (x > width - getPaddingRight()) {
                    scale = 1.0f;
                } else {
                    // Example: width 500 with padding 25 on each side leaves a 450 px track; x 250
                    // gives (250-25)/450 = 0.5, so with max 100 the progress is 50.
                    scale = (float) (x - getPaddingLeft()) / available;
                }
                float progress = getMax() * scale;

                if (progress < 0) {
                    progress = 0;
                } else if (progress > getMax()) {
                    progress = getMax();
                }

                // The limit is 10 progress units, not pixels: with current progress 45, a press at
                // 50 passes, while one at 60 returns false and the view gets no more events of
                // that gesture.
                if (Math.abs(progress - getProgress()) < 10 == false) {
                    shouldApplySelf = false;
                    break;
                }
            }
            default: {
                // other actions, or a down near the thumb
                shouldApplySelf = super.onTouchEvent(event);
                break;
            }
        }
        return shouldApplySelf;
    }
}
