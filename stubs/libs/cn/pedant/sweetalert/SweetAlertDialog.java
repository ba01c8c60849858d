/* Stand-in for the (customised) SweetAlertDialog library (not served by any registry): only what this app calls. */
package cn.pedant.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An alert dialog whose content is built in code (the library's resources do not exist here):
 * a top bar with a title and a close mark, an icon for the alert type (a spinner for the
 * progress type), a slot for a custom view inflated from a layout id, a content text and a row
 * with cancel and confirm buttons that call their listeners (or close the dialog when none is set).
 * T is the type of the listener given to setCustomButtonListener (View.OnClickListener here).
 */
public class SweetAlertDialog<T> extends Dialog {

    public static final int WARNING_TYPE = 3;

    private static final int ERROR_TYPE = 1;
    private static final int SUCCESS_TYPE = 2;
    private static final int CUSTOM_IMAGE_TYPE = 4;
    private static final int PROGRESS_TYPE = 5;

    private static final int ORANGE = 0xFFFC5D07;
    private static final int GREY = 0xFFCCCCCC;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private final float density;
    private final LinearLayout container;
    private final FrameLayout topBar;
    private final TextView topTitleView;
    private final TextView closeView;
    private final TextView iconView;
    private final ProgressBar progressBar;
    private final FrameLayout customSlot;
    private final TextView contentView;
    private final LinearLayout buttonBar;
    private final Button cancelButton;
    private final Button confirmButton;

    private int alertType;
    private boolean showTitleTop = true;
    private boolean showCustomImage = true;
    private boolean dismissing;
    private View customView;
    private T customButtonListener;
    private OnSweetClickListener confirmListener;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener closeTopListener;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setPadding(0, 0, 0, dp(16));
        if (alertType != CUSTOM_IMAGE_TYPE && alertType != PROGRESS_TYPE) {
            showContainerBackgroud();
        }

        topBar = new FrameLayout(context);
        topTitleView = new TextView(context);
        topTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        topTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        topTitleView.setTextColor(0xFF333333);
        topTitleView.setGravity(Gravity.CENTER);
        topTitleView.setPadding(dp(40), dp(14), dp(40), dp(6));
        topBar.addView(topTitleView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeView = new TextView(context);
        closeView.setText("\u00D7");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        closeView.setTextColor(0xFF999999);
        closeView.setPadding(dp(12), dp(6), dp(12), dp(6));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeTopListener != null) {
                    closeTopListener.onClick(SweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        topBar.addView(closeView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        closeView.setVisibility(View.GONE);
        container.addView(topBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iconView = new TextView(context);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        iconView.setGravity(Gravity.CENTER);
        container.addView(iconView, wrap(dp(8)));
        // The library shows its own ProgressWheel for the progress type and offers a helper to
        // drive it; this stub uses a plain platform ProgressBar that only spins and cannot be
        // tuned.
        progressBar = new ProgressBar(context);
        container.addView(progressBar, wrap(dp(16)));

        customSlot = new FrameLayout(context);
        container.addView(customSlot, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = new TextView(context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(0xFF666666);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(dp(20), dp(12), dp(20), 0);
        contentView.setVisibility(View.GONE);
        container.addView(contentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.CENTER);
        buttonBar.setPadding(dp(16), dp(16), dp(16), 0);
        cancelButton = makeButton(context, "取消", GREY);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(SweetAlertDialog.this);
                } else {
                    dismissWithAnimation();
                }
            }
        });
        cancelButton.setVisibility(View.GONE);
        confirmButton = makeButton(context, "确定", ORANGE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                } else {
                    dismissWithAnimation();
                }
            }
        });
        buttonBar.addView(cancelButton, buttonParams());
        buttonBar.addView(confirmButton, buttonParams());
        container.addView(buttonBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout root = new FrameLayout(context);
        root.addView(container, new FrameLayout.LayoutParams(
                dp(290), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        changeAlertType(alertType);
        updateTopBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The library plays its scale-in entrance animation and the type icon's animation when the
        // dialog starts. This stub plays neither. It only clears a dismiss in progress and resets
        // the alpha and scale that dismissWithAnimation shrank, so a dialog shown again after that
        // dismiss is not left invisible.
        dismissing = false;
        container.animate().cancel();
        container.setAlpha(1f);
        container.setScaleX(1f);
        container.setScaleY(1f);
    }

    /** Switches the icon area to the given type: 1 error, 2 success, 3 warning, 5 spinner, else none. */
    public SweetAlertDialog<T> changeAlertType(int alertType) {
        this.alertType = alertType;
        progressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        updateIcon();
        return this;
    }

    public SweetAlertDialog<T> setTopTitle(String topTitle) {
        topTitleView.setText(topTitle);
        updateTopBar();
        return this;
    }

    public SweetAlertDialog<T> showTitleTop(boolean show) {
        showTitleTop = show;
        updateTopBar();
        return this;
    }

    public SweetAlertDialog<T> showCloseTop(boolean show) {
        closeView.setVisibility(show ? View.VISIBLE : View.GONE);
        updateTopBar();
        return this;
    }

    /** Called when the close mark is tapped; without one the mark just closes the dialog. */
    public SweetAlertDialog<T> setCloseTopListener(OnSweetClickListener listener) {
        closeTopListener = listener;
        return this;
    }

    /** Inflates the layout into the custom view slot, replacing what was there. */
    public SweetAlertDialog<T> setCustomView(int layoutId) {
        View view = LayoutInflater.from(getContext()).inflate(layoutId, customSlot, false);
        return setCustomView(view);
    }

    /** Puts the view into the custom view slot, replacing what was there. */
    public SweetAlertDialog<T> setCustomView(View view) {
        customSlot.removeAllViews();
        customView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customSlot.addView(view);
            applyCustomButtonListener();
        }
        return this;
    }

    public View getCustomView() {
        return customView;
    }

    /** Listener for taps on the custom view (a View.OnClickListener); null removes it. */
    public SweetAlertDialog<T> setCustomButtonListener(T listener) {
        customButtonListener = listener;
        applyCustomButtonListener();
        return this;
    }

    /** Shows or hides the row with the cancel and confirm buttons. */
    public SweetAlertDialog<T> showBottomContainer(boolean show) {
        buttonBar.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Gives the dialog its white card background (the progress and image types start without one). */
    public SweetAlertDialog<T> showContainerBackgroud() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(10));
        container.setBackground(background);
        return this;
    }

    /** Shows or hides the image of the alert type (error, success, warning mark). */
    public SweetAlertDialog<T> showCustomImage(boolean show) {
        showCustomImage = show;
        updateIcon();
        return this;
    }

    /** true: the confirm button in the accent colour; false: greyed. */
    public SweetAlertDialog<T> setConfirmButtonColor(boolean highlighted) {
        paintButton(confirmButton, highlighted ? ORANGE : GREY);
        return this;
    }

    public SweetAlertDialog<T> setConfirmEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
        paintButton(confirmButton, enabled ? ORANGE : GREY);
        return this;
    }

    public SweetAlertDialog<T> setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog<T> setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog<T> setCancelText(String text) {
        cancelButton.setText(text);
        return this;
    }

    public SweetAlertDialog<T> showCancelButton(boolean show) {
        cancelButton.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Called on a confirm tap; without one the tap closes the dialog. */
    public SweetAlertDialog<T> setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    /** Called on a cancel tap; without one the tap closes the dialog. */
    public SweetAlertDialog<T> setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }

    /** Fades and shrinks the card, then dismisses the dialog. */
    public void dismissWithAnimation() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        container.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(150)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (dismissing) {
                            dismiss();
                        }
                    }
                })
                .start();
    }

    private void updateTopBar() {
        boolean titleShown = showTitleTop && !TextUtils.isEmpty(topTitleView.getText());
        topTitleView.setVisibility(titleShown ? View.VISIBLE : View.INVISIBLE);
        topBar.setVisibility(titleShown || closeView.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /**
     * The library draws the error, success and warning icons from its own drawables, with animated
     * frames and marks. This stub shows a single coloured text glyph with no animation, and type 4
     * shows no image here at all.
     */
    private void updateIcon() {
        String mark = null;
        int color = 0;
        if (alertType == ERROR_TYPE) {
            mark = "\u2715";
            color = 0xFFF27474;
        } else if (alertType == SUCCESS_TYPE) {
            mark = "\u2713";
            color = 0xFFA5DC86;
        } else if (alertType == WARNING_TYPE) {
            mark = "!";
            color = 0xFFF8BB86;
        }
        iconView.setText(mark);
        iconView.setTextColor(color);
        iconView.setVisibility(mark != null && showCustomImage ? View.VISIBLE : View.GONE);
    }

    private void applyCustomButtonListener() {
        if (customView != null) {
            customView.setOnClickListener(customButtonListener instanceof View.OnClickListener
                    ? (View.OnClickListener) customButtonListener : null);
            if (customButtonListener == null) {
                customView.setClickable(false);
            }
        }
    }

    private Button makeButton(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setAllCaps(false);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setPadding(dp(8), dp(10), dp(8), dp(10));
        paintButton(button, color);
        return button;
    }

    private void paintButton(Button button, int color) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(20));
        button.setBackground(background);
    }

    private LinearLayout.LayoutParams buttonParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.leftMargin = dp(6);
        params.rightMargin = dp(6);
        return params;
    }

    private LinearLayout.LayoutParams wrap(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }

    private int dp(float value) {
        return Math.round(value * density);
    }
}
