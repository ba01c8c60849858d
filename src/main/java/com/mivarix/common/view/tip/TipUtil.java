/*
 * Queues a tip on a main-thread Handler and, if the activity is not finishing when the delay runs
 * out, adds a white-on-dark TextView to the activity's content frame, below a top margin. A hide
 * runnable removes the view after SHOW_TIME milliseconds. A tap cancels that runnable, removes the
 * view at once and then calls the listener. One shared instance and its Handler serve all callers.
 */
package com.mivarix.common.view.tip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivarix.common.util.CommonUtils;

/**
 * A one-line tip that slides over the top of a screen after a delay and goes away by itself a few
 * seconds later or when tapped (the tap is reported to the listener).
 */
public class TipUtil {
    private static final long SHOW_TIME = 4000;
    private static TipUtil instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized TipUtil getInstance() {
        if (instance == null) instance = new TipUtil();
        return instance;
    }

    public void showTipsAfterDelay(final Activity activity, long delay, final String tip, final OnTipClickListener listener) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the delay runs out, since the activity may have finished while it
                // was waiting.
                if (!activity.isFinishing()) show(activity, tip, listener);
            }
        }, delay);
    }

    private void show(Activity activity, String tip, final OnTipClickListener listener) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final TextView tipView = new TextView(activity);
        tipView.setText(tip);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0xCC000000);
        tipView.setGravity(Gravity.CENTER);
        int padding = CommonUtils.dip2px(activity, 10);
        tipView.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // The tip starts 72 dp below the top of the content frame, converted to pixels for this
        // screen.
        params.topMargin = CommonUtils.dip2px(activity, 72);
        content.addView(tipView, params);
        final Runnable hide = new Runnable() {
            @Override
            public void run() {
                content.removeView(tipView);
            }
        };
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps the timed hide from running again for a view that is
                // already gone.
                handler.removeCallbacks(hide);
                hide.run();
                if (listener != null) listener.onTipClick();
            }
        });
        handler.postDelayed(hide, SHOW_TIME);
    }

    public interface OnTipClickListener {
        void onTipClick();
    }
}
