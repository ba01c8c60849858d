/* Stand-in for the BottomDialog library (not served by any registry): only what this app calls. */
package me.shaohui.bottomdialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

/** A BaseBottomDialog configured through chained setters and shown with show(). */
public class BottomDialog extends BaseBottomDialog {

    /** Receives the inflated layout so the caller can fill it in. */
    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager fragmentManager;
    private ViewListener viewListener;
    private int layoutRes;
    private float dimAmount = 0.2f;
    private boolean cancelOutside = true;
    private String tag = "bottom_dialog";
    private int height;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        viewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** Height of the dialog in pixels; also takes effect when the dialog is already showing. */
    public BottomDialog setHeight(int height) {
        this.height = height;
        applyWindowLayout();
        return this;
    }

    public BaseBottomDialog show() {
        show(fragmentManager, tag);
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return layoutRes;
    }

    @Override
    protected void bindView(View v) {
        if (viewListener != null) {
            viewListener.bindView(v);
        }
    }

    @Override
    protected int getHeight() {
        return height;
    }

    @Override
    protected float getDimAmount() {
        return dimAmount;
    }

    @Override
    protected boolean getCancelOutside() {
        return cancelOutside;
    }
}
