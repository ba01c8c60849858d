/*
 * Builds and shows a bottom-sheet dialog from a layout resource through the BottomDialog library.
 * The inflated view goes to the caller's OnBindBottomDialog callback so the caller can wire up its
 * widgets, and the sheet height can optionally be fixed.
 */
package com.mivarix.common.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import me.shaohui.bottomdialog.BaseBottomDialog;
import me.shaohui.bottomdialog.BottomDialog;

public class BaseBottomDialogUtil {

    public interface OnBindBottomDialog{
        void bindDialogView(View v);
    }

    public static BaseBottomDialog showBottomDialog(AppCompatActivity context, final OnBindBottomDialog bindBottomDialog,
                                                    int layoutId, String tag,int height){

        BaseBottomDialog dialog = BottomDialog.create(context.getSupportFragmentManager())
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {

                        bindBottomDialog.bindDialogView(v);
                    }
                })
                .setLayoutRes(layoutId)
                .setDimAmount(0.6f)
                .setCancelOutside(true)
                .setTag(tag)
                .show();
        // A height of -1 keeps the library's own height. Any other value is applied after show(),
        // and the cast needs the returned dialog to be a BottomDialog.
        if (height != -1){
            ((BottomDialog) dialog).setHeight(height);
        }

        return dialog;
    }
}
