/*
 * A MarqueeTextView that can be given a list of lyric rows; it only stores the list, and seekTo
 * has an empty body, so calling it has no effect.
 */
package com.mivarix.woplayer.ui;

import android.changker.com.commoncomponent.view.lrc.LrcRow;
import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class LrcTextView extends MarqueeTextView {

    private ArrayList<LrcRow> mLrcRows;

    public LrcTextView(Context context) {
        super(context);
    }

    public LrcTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLrcRows(ArrayList<LrcRow> lrcRows) {
        this.mLrcRows = lrcRows;
    }

    public void seekTo(int progress) {
    }
}
