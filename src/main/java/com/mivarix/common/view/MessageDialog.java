/*
 * Two-button confirm dialog with an optional title, a message, and a phone-code panel that can
 * replace the message. Text and listeners set before showing are held in fields and copied to the
 * views in onCreate, in the order initView, initData, initEvent. initView must come first because
 * the other two use the views it finds. Button clicks go to whichever listener is stored at click
 * time, so listeners can be swapped later.
 */
package com.mivarix.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivarix.woplayer.R;

public class MessageDialog extends Dialog {

    private TextView yes;
    private TextView no;
    private TextView titleTv;
    private TextView messageTv;
    private String titleStr;
    private CharSequence messageStr;
    private String yesStr, noStr;
    private onNoOnclickListener noOnclickListener;
    private onYesOnclickListener yesOnclickListener;
    private View divLine;
    private LinearLayout ll_phone;
    /**
     * Picks one of the two layouts in onCreate; it is fixed at construction.
     */
    private boolean isOpp = false;

    public MessageDialog(Context context) {
        super(context, R.style.TransDialogStyle);
        setCanceledOnTouchOutside(true);
    }

    public MessageDialog(Context context, boolean isOpp) {
        super(context, R.style.TransDialogStyle);
        this.isOpp = isOpp;
        setCanceledOnTouchOutside(true);
    }

    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // A null label keeps the previous one. Unlike the yes label, this one reaches the view
        // only through initData in onCreate.
        if (str != null) {
            noStr = str;
        }

        this.noOnclickListener = onNoOnclickListener;
    }

    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
            // yes is null before onCreate; in that case initData applies yesStr later.
            if (yes != null) {
                yes.setText(yesStr);
            }
        }

        this.yesOnclickListener = onYesOnclickListener;
    }

    /**
     * Needs the views found in onCreate: true shows the phone panel in place of the message, and
     * false does the reverse.
     */
    public void showPhoneCode(boolean show) {
        messageTv.setVisibility(show?View.GONE:View.VISIBLE);
        ll_phone.setVisibility(show?View.VISIBLE:View.GONE);
    }

    public interface onYesOnclickListener {
        public void onYesClick();
    }

    public interface onNoOnclickListener {
        public void onNoClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isOpp) {
            setContentView(R.layout.dialog_layout_opp);
        } else {
            setContentView(R.layout.dialog_layout);
        }

        // onCreate runs after the constructors, so this overrides their true, and outside touches
        // do not cancel the dialog once it is created.
        setCanceledOnTouchOutside(false);

        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener a click does nothing, and the dialog is not dismissed here
                // either way.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();

                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }

            }
        });
    }

    private void initData() {
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }

        if (messageStr != null) {
            messageTv.setText(messageStr);
        }

        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    /**
     * Also needs the views from onCreate. Hiding the no button hides the divider too and gives yes
     * the single-button background; showing it gives yes the right-hand background.
     */
    public void setShowNoButton(boolean showNoButton) {
        no.setVisibility(showNoButton ? View.VISIBLE : View.GONE);
        divLine.setVisibility(showNoButton ? View.VISIBLE : View.GONE);
        yes.setBackgroundResource(
                showNoButton ? R.drawable.dialog_right_btn : R.drawable.dialog_ok_btn);
    }

    private void initView() {
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        divLine = findViewById(R.id.divLine);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
    }

    /**
     * Only stored here; initData applies it to the view, so a call after onCreate has no visible
     * effect.
     */
    public void setTitle(String title) {
        this.titleStr = title;
    }

    public void setMessage(CharSequence message) {
        this.messageStr = message;
    }

    public TextView getTitleView() {
        return titleTv;
    }
}
