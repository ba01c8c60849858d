package com.mivarix.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.mivarix.woplayer.R;

/**
 * A popup of the given layout that slides in at the bottom of the screen, as wide as the screen;
 * a touch outside closes it.
 */
public class BottomPopupWindow extends PopupWindow {

    public BottomPopupWindow(Context context, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setAnimationStyle(R.style.BottomPopupAnimation);
    }
}
