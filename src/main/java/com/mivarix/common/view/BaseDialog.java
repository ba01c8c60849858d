package com.mivarix.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivarix.woplayer.R;

/**
 * A dialog at the bottom of the screen, as wide as the screen, showing the subclass's layout;
 * initDialog gets the inflated view to find its views in.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        View rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(rootView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initDialog(rootView);
    }

    protected abstract int getLayoutId();

    protected abstract void initDialog(View rootView);
}
