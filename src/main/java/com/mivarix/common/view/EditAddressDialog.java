/*
 * Dialog for editing an address of up to 100 characters, with a live counter shown as length/100.
 * The views are looked up in initDialog, so until that has run getAddress returns an empty string
 * and setAddress does nothing.
 */
package com.mivarix.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivarix.woplayer.R;

public class EditAddressDialog extends BaseDialog {

    EditText personalAddressEt;
    TextView personalAddressTextCountTv;

    public EditAddressDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_address_layout;
    }

    @Override
    protected void initDialog(View rootView) {
        personalAddressEt = (EditText) rootView.findViewById(R.id.personal_address_et);
        personalAddressTextCountTv = (TextView) rootView.findViewById(R.id.personal_address_text_count_tv);
        // The length filter caps input at 100 characters, the same as the counter's denominator,
        // so typing never takes the counter past 100/100.
        personalAddressEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        personalAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Runs on every edit, including setText, so the counter follows both typing and
                // programmatic changes; for example, 7 characters show 7/100.
                personalAddressTextCountTv.setText(charSequence.length() + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public String getAddress() {

        return personalAddressEt != null ? personalAddressEt.getText().toString() : "";
    }

    public void setAddress(String address) {
        if (personalAddressEt != null) {
            personalAddressEt.setText(address);
            personalAddressTextCountTv.setText(address.length()+"/100");
            // Places the cursor at the end of the text so editing continues from there.
            personalAddressEt.setSelection(address.length());
        }
    }
}
