/*
 * Supplies dialog_take_photo_layout to BaseDialog as the dialog's layout; initDialog does no
 * setup, so the layout is shown exactly as inflated.
 */
package android.mivarix.com.minecomponent.widget;

import android.content.Context;
import android.view.View;
import android.mivarix.com.minecomponent.R;

public class TakePhotoDialog extends BaseDialog{

    public TakePhotoDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_take_photo_layout;
    }

    @Override
    protected void initDialog(View mDialogView) {

    }

}
