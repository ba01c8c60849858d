/*
 * Supplies dialog_sex_select_layout to BaseDialog as the dialog's layout; initDialog does no
 * setup, so the layout is shown exactly as inflated.
 */
package android.mivarix.com.minecomponent.widget;

import android.content.Context;
import android.view.View;
import android.mivarix.com.minecomponent.R;

public class SexSelectDialog extends BaseDialog{
    public SexSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sex_select_layout;
    }

    @Override
    protected void initDialog(View mDialogView) {

    }
}
