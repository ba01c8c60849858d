package com.mivarix.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a screen's input fields above the soft keyboard on screens drawn under the status bar,
 * where adjustResize has no effect: the content is shrunk to the part of the window the keyboard
 * leaves visible, and given its height back when the keyboard goes.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final FrameLayout.LayoutParams params;
    private int usableHeightBefore;

    public static void assitstActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content == null ? null : (FrameLayout.LayoutParams) content.getLayoutParams();
        if (content == null) return;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == usableHeightBefore || usableHeight <= 0) return;
        int fullHeight = content.getRootView().getHeight();
        int keyboard = fullHeight - usableHeight;
        // a difference of more than a quarter of the screen is the keyboard, not the navigation bar
        params.height = keyboard > fullHeight / 4 ? usableHeight : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightBefore = usableHeight;
    }
}
