package com.mivarix.woplayer.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line text that scrolls sideways (marquee) while it is set moving, e.g. the song playing in
 * a list, without needing the focus; otherwise a long text ends in "…".
 */
public class MarqueeTextView extends AppCompatTextView {
    private boolean mMoving;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setMovingText(boolean moving) {
        if (mMoving != moving) {
            mMoving = moving;
            setEllipsize(moving ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            setSelected(moving);
        }
    }

    /** The marquee runs only in a focused view: a moving text counts as focused. */
    @Override
    public boolean isFocused() {
        return mMoving || super.isFocused();
    }
}
