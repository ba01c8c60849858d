/*
 * Confirm/cancel dialog whose title, message and button texts are kept by setters and copied into
 * the views only when onCreate runs. onCreate inflates the layout, then initView binds the views
 * and may hide the cancel button, initData fills in the stored texts and gravity, and initEvent
 * wires both buttons. Title and message must therefore be set before the dialog is first shown,
 * while showPhoneCode, setShowNoButton and getTitleView use views and need onCreate to have run.
 * Either button runs its callback, if one is set, and then dismisses the dialog.
 */
package android.changker.com.commoncomponent.view;

import android.app.Dialog;
import android.changker.com.commoncomponent.R;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonDialog extends Dialog {

    private TextView yes;//确定按钮
    private TextView no;//取消按钮
    private TextView titleTv;//消息标题文本
    private TextView messageTv;//消息提示文本
    private View divLine;//分割线
    private LinearLayout ll_phone;

    private String titleStr;//从外界设置的title文本
    private CharSequence messageStr;//从外界设置的消息文本
    //确定文本和取消文本的显示内容
    private String yesStr, noStr;
    /**
     * -1 means no gravity was given, and initData then keeps the layout's own gravity on the
     * message.
     */
    private int messageGravity = -1;

    /**
     * Read only once, in initView; after that, visibility changes go through setShowNoButton.
     */
    private boolean isShowNoButton = true;

    private onNoOnclickListener noOnclickListener;//取消按钮被点击了的监听器
    private onYesOnclickListener yesOnclickListener;//确定按钮被点击了的监听器

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // Unlike the yes setter, this only stores the text, so a text passed after onCreate is not
        // shown; a null text keeps the previous one.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        if (str != null) {
            yesStr = str;
            // The yes view exists only after onCreate, so before that the text waits in yesStr
            // until initData applies it.
            if (yes != null) {
                yes.setText(yesStr);
            }
        }
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void showPhoneCode(boolean isShow) {
        // Before onCreate, messageTv and ll_phone are null and this throws NullPointerException;
        // true swaps the message for the ll_phone block, and false brings the message back.
        messageTv.setVisibility(isShow ? View.GONE : View.VISIBLE);
        ll_phone.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * @param isShow 是否显示取消按钮
     */
    public CommonDialog(Context context, Boolean isShow) {
        super(context);
        // Unboxing a null Boolean here throws NullPointerException.
        isShowNoButton = isShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters because initData and initEvent use the views that initView binds.
        setContentView(R.layout.common_dialog);
        initView();
        initData();
        initEvent();

    }

    public void setContentGravity(int gravity) {
        this.messageGravity = gravity;
    }

    /**
     * 设置标题
     */
    public void setTitle(String str) {
        // Only stores the text without calling Dialog.setTitle; the value reaches titleTv in
        // initData.
        titleStr = str;
    }

    /**
     * 设置内容文本
     */
    public void setMessage(CharSequence str) {
        messageStr = str;
    }

    public TextView getTitleView() {
        return titleTv;
    }

    /**
     * 设置确定/取消按钮的点击监听
     */
    private void initEvent() {
        //设置确定按钮被点击后，向外界提供监听
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
                // The dismiss happens even with no listener set, and only after the callback
                // returns.
                dismiss();
            }
        });
        //设置取消按钮被点击后，向外界提供监听
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
                dismiss();
            }
        });
    }

    /**
     * 将外界设置的标题、内容和按钮文字填入界面
     */
    private void initData() {
        //如果用户自定了title和message
        if (titleStr != null) {
            titleTv.setText(titleStr);
        }
        if (messageStr != null) {
            messageTv.setText(messageStr);
            if (messageGravity != -1) {
                messageTv.setGravity(messageGravity);
            }
            messageTv.setMovementMethod(ScrollingMovementMethod.getInstance());
            // LinkMovementMethod lets clickable spans in a CharSequence message respond to taps.
            messageTv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        //如果设置按钮的文字
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    public void setShowNoButton(boolean isShow) {
        // The divider is hidden or shown together with the cancel button, so it never appears on
        // its own.
        no.setVisibility(isShow ? View.VISIBLE : View.GONE);
        divLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        yes = (TextView) findViewById(R.id.yes);
        no = (TextView) findViewById(R.id.no);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        divLine = findViewById(R.id.divLine);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);

        if (!isShowNoButton) {
            no.setVisibility(View.GONE);
            divLine.setVisibility(View.GONE);
        }
    }


    /**
     * 取消按钮的回调
     */
    public interface onNoOnclickListener {
        public void onNoClick();
    }

    /**
     * 确定按钮的回调
     */
    public interface onYesOnclickListener {
        public void onYesClick();
    }
}
