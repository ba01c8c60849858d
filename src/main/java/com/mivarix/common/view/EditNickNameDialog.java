/*
 * Dialog holding a single nickname field, which is looked up in initDialog. setNickName is ignored
 * until then, and afterwards it puts the cursor after the given text.
 */
package com.mivarix.common.view;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.mivarix.woplayer.R;

public class EditNickNameDialog extends BaseDialog {
    EditText personalNickNameEt;

    public EditNickNameDialog(Context context) {
        super(context);
    }

    public void setNickName(String nickName){
        if (personalNickNameEt!=null){
            personalNickNameEt.setText(nickName);
            personalNickNameEt.setSelection(nickName.length());
        }
    }

    /**
     * Reads the field directly, so this relies on initDialog having run first.
     */
    public String getNickName(){
        return personalNickNameEt.getText().toString();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_nick_name;
    }

    @Override
    protected void initDialog(View rootView) {
        personalNickNameEt = (EditText) rootView.findViewById(R.id.personal_nick_name_et);
    }
}
