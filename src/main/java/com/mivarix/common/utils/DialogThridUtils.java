package com.mivarix.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivarix.woplayer.R;

/**
 * 加载中对话框.
 */
public class DialogThridUtils {

    /**
     * Shows the waiting dialog with the message.
     *
     * @param isTransBg    without the dimmed background behind the dialog
     * @param isCancelable whether back dismisses it
     */
    public static Dialog showWaitDialog(Context context, String msg, boolean isTransBg, boolean isCancelable) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView text = (TextView) view.findViewById(R.id.tv_loading);
        text.setText(msg);
        Dialog dialog = new Dialog(context, isTransBg ? R.style.LoadingDialogTrans : R.style.LoadingDialog);
        dialog.setContentView(view);
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
