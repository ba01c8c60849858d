/*
 * A Handler that shows or dismisses a wait dialog in response to SHOW_PROGRESS_DIALOG and
 * DISMISS_PROGRESS_DIALOG messages, so callers can post these and have the dialog changed on the
 * handler's thread. It holds at most one dialog and, when cancelable, forwards a user cancel to
 * ProgressCancelListener.
 */
package com.mivarix.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.mivarix.common.log.WoLog;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Dialog pd;
    private Context context;
    private ProgressCancelListener mProgressCancelListener;
    private boolean cancelable;

    /**
     * The implicit no-argument Handler constructor binds to the creating thread's Looper, so this
     * must be built on a Looper thread.
     */
    public ProgressDialogHandler(Context context, ProgressCancelListener progressCancelListener , boolean cancelable){
        this.context = context;
        this.mProgressCancelListener = progressCancelListener;
        this.cancelable = cancelable;
    }

    private void initProgressDialog(){

        // A dialog already on screen is kept; one that exists but is hidden is replaced.
        if (pd == null || !pd.isShowing()){
            try {
                pd = DialogThridUtils.showWaitDialog(context, "加载中...", true, true);
                pd.setCancelable(cancelable);
                if(!pd.isShowing()) {
                    pd.show();
                }
                if (cancelable) {
                    pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            mProgressCancelListener.onCancelProgress();
                        }
                    });
                }

            }catch (Exception e){
                WoLog.e(e, "Dialog error", "");

            }


        }
    }

    private void dismissProgressDialog(){
        if (pd != null){
            if (pd.isShowing()) {
                pd.dismiss();
            }
            // Clearing the reference makes the next show message build a fresh dialog.
            pd = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Exceptions from either action are swallowed, and unknown message codes are ignored.
        try {
            switch (msg.what) {
                case SHOW_PROGRESS_DIALOG:
                    initProgressDialog();
                    break;
                case DISMISS_PROGRESS_DIALOG:
                    dismissProgressDialog();
                    break;
                default:
            }
        }catch (Exception e){

        }
    }

    public interface ProgressCancelListener{
        void onCancelProgress();
    }
}
