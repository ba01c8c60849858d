/*
 * Binds each message entry to a row: title, a relative or full timestamp, content collapsed to two
 * lines or expanded, a read or unread icon and an optional link button. Clicking the link first
 * reports the message as read, if it is unread and a read listener is set, and then forwards its
 * typeid and bizdata to the link listener.
 */
package android.mivarix.com.minecomponent.message;

import android.changker.com.commoncomponent.bean.MyMessageListResult;
import android.changker.com.commoncomponent.utils.DateUtil;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.mivarix.com.minecomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.text.SimpleDateFormat;

/**
 * 我的消息适配器
 */
public class UserMessageAdapter extends CommonAdapter<MyMessageListResult.ListEntity> {
    private OnLinkClickListener onLinkClick;
    private OnMsgReadListener onMsgReadListener;

    public UserMessageAdapter(Context context, Class<? extends MyMessageListResult.ListEntity> clazz, int layoutId) {
        super(context, clazz, layoutId);
    }

    public interface OnLinkClickListener {
        void onClick(@NonNull String typeId, String bizData);
    }

    public void setOnMsgReadListener(OnMsgReadListener msgReadListener) {
        this.onMsgReadListener = msgReadListener;
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClick = listener;
    }

    @Override
    protected void convert(ViewHolder holder, MyMessageListResult.ListEntity data, int position) {
        holder.setText(R.id.tv_title, data.getTitle());
        // createdate is parsed as a decimal epoch-millisecond string, so a non-numeric value makes
        // Long.valueOf throw; the full formatted string is what DateUtil checks for today or
        // yesterday.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(data.getCreatedate()));
        // Today and yesterday show a day word plus hours and minutes; older messages show the date
        // with minutes but no seconds.
        if (DateUtil.isToday(date)) {
            date = "今天 " + new SimpleDateFormat("HH:mm").format(Long.valueOf(data.getCreatedate()));
        } else if (DateUtil.isYesterday(date)) {
            date = "昨天 " + new SimpleDateFormat("HH:mm").format(Long.valueOf(data.getCreatedate()));
        } else {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(data.getCreatedate()));
        }
        holder.setText(R.id.tv_date, date);
        holder.setText(R.id.tv_content, data.getContent());
        // isExpand 0 collapses the content to two lines; any other value allows up to 100 lines.
        if (data.getIsExpand() == 0) {
            holder.setTextMaxLines(R.id.tv_content, 2);
        } else {
            holder.setTextMaxLines(R.id.tv_content, 100);
        }
        if (data.getIsread() == 0) {
            holder.setImageResource(R.id.iv_msg_state, R.drawable.ic_mine_new_msg);
        } else if (data.getIsread() == 1) {
            holder.setImageResource(R.id.iv_msg_state, R.drawable.ic_mine_read_msg);
        }
        // typeid 为 0 或 9 的消息不显示跳转按钮
        if (data.getTypeid().equals("0") || data.getTypeid().equals("9")) {
            holder.setVisible(R.id.btn_link, false);
        } else {
            holder.setVisible(R.id.btn_link, true);
        }
        holder.getView(R.id.btn_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are optional; the read callback fires only for unread messages,
                // receives the numeric id as text, and runs before the link is followed.
                if (onMsgReadListener != null && data.getIsread() == 0) {
                    onMsgReadListener.msgRead(String.valueOf(data.getId()));
                }
                if (onLinkClick != null) {
                    onLinkClick.onClick(data.getTypeid(), data.getBizdata());
                }
            }
        });
    }

    public interface OnMsgReadListener {
        void msgRead(@NonNull String msgId);
    }
}
