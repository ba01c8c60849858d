package android.mivarix.com.minecomponent.widget;

import android.app.Dialog;
import android.content.Context;
import android.mivarix.com.minecomponent.R;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog at the bottom of the screen, as wide as the screen, showing the subclass's layout.
 * initDialog gets the inflated view once it is the dialog's content; callers find the dialog's
 * views with findViewById.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.mine_bottom_dialog);
        View mDialogView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(mDialogView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initDialog(mDialogView);
    }

    protected abstract int getLayoutId();

    protected abstract void initDialog(View mDialogView);
}
