package android.changker.com.commoncomponent.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small "working on it" dialog: a spinner above a message.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(0, pad / 2, 0, 0);
        content.addView(text);
        setContentView(content);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
