/*
 * A dialog whose content is the dialog_sex_select_layout layout supplied to BaseDialog, with no
 * setup done on the inflated view.
 */
package com.mivarix.common.view;

import android.content.Context;
import android.view.View;

import com.mivarix.woplayer.R;

public class SexSelectDialog extends BaseDialog {

    public SexSelectDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_sex_select_layout;
    }

    @Override
    protected void initDialog(View view) {

    }

}
