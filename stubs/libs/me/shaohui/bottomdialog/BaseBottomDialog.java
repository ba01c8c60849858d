/* Stand-in for the BottomDialog library (not served by any registry): only what this app calls. */
package me.shaohui.bottomdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A support DialogFragment whose window sits at the bottom of the screen, full width, with the
 * screen behind dimmed. Subclasses give the layout and fill in the inflated view.
 */
public abstract class BaseBottomDialog extends DialogFragment {

    protected abstract int getLayoutRes();

    protected abstract void bindView(View v);

    /** Height in pixels; 0 or less keeps the layout's own height. */
    protected abstract int getHeight();

    protected abstract float getDimAmount();

    protected abstract boolean getCancelOutside();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutRes() == 0) {
            // Recreated by the system without its settings (they are not saved): nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(getCancelOutside());
        applyWindowLayout();
    }

    /** Puts the window at the bottom with the current height and dim amount. */
    void applyWindowLayout() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = getHeight() > 0 ? getHeight() : WindowManager.LayoutParams.WRAP_CONTENT;
        params.dimAmount = getDimAmount();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }
}
