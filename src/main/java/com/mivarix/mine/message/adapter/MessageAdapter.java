/*
 * Fills each row of a message list from one message entry: a bracketed title, a release time, the
 * body text, an unread marker and a jump button. The body is one line or wrapped, depending on the
 * entry's expand flag. Binding an unread row reports its id to the read listener. A tap on the
 * jump button reports the id again if the entry is still unread, then passes the type id and biz
 * data to the link listener. Both listeners are optional and set after construction; while one is
 * null, its calls are skipped.
 */
package com.mivarix.mine.message.adapter;

import android.changker.com.commoncomponent.utils.DateUtil;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.soucre.remote.resultbean.user.MyMsgListResult;
import com.mivarix.woplayer.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 消息adapter
 */

public class MessageAdapter extends CommonRecycleAdapter<MyMsgListResult.ListEntity> {
    /**
     * Gets one call for every unread row that is bound, so the same id can be reported again each
     * time that row is rebound.
     */
    private OnMsgReadListener onMsgReadListener;
    private OnLinkClickListener onLinkClick;

    public MessageAdapter(Context context, List<MyMsgListResult.ListEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    /**
     * Runs on every bind, including when a recycled holder is reused, so every view state must be
     * set here rather than assumed.
     */
    @Override
    protected void convertView(final RecycleViewHolder holder, final MyMsgListResult.ListEntity data, int
            position) {
        //标题
        holder.setText(R.id.message_title_tv, "【" + data.getTitle() + "】");
        //发布日期
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Long.valueOf(data.getCreatedate()));
        // The seconds-precision string is used only by the DateUtil today and yesterday checks.
        // Each branch formats the same millisecond value again: a message from today at 14:05
        // shows "今天 14:05", and one older than yesterday shows "yyyy-MM-dd HH:mm". Long.valueOf
        // throws if createdate is not a number.
        if (DateUtil.isToday(time)) {
            time = "今天 " + new SimpleDateFormat("HH:mm").format(Long.valueOf(data.getCreatedate()));
        } else if (DateUtil.isYesterday(time)) {
            time = "昨天 " + new SimpleDateFormat("HH:mm").format(Long.valueOf(data.getCreatedate()));
        } else {
            time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(data.getCreatedate()));
        }
        holder.setText(R.id.message_release_time_tv, time);
        //正文
        holder.setText(R.id.message_content_tv, data.getContent());
        //设置展开状态 0：取消展开   1：展开
        if (data.getIsExpand() == 0) {
            // isExpand 0 gives a single line, and any other value lets the text wrap.
            holder.setTextSingleLine(R.id.message_content_tv, true);
        } else {
            holder.setTextSingleLine(R.id.message_content_tv, false);

        }
        //设置未读状态 0-未读  1-已读
        if (data.getIsread() == 0) {
            // An isread value other than 0 or 1 leaves the marker as it was on this holder.
            holder.setViewVisibility(R.id.iv_msg_new, View.VISIBLE);
        } else if (data.getIsread() == 1) {
            holder.setViewVisibility(R.id.iv_msg_new, View.GONE);
        }
        // Reporting during bind means scrolling an unread row back into view reports its id again,
        // until the entry's isread changes.
        if (onMsgReadListener != null && data.getIsread() == 0) {
            onMsgReadListener.msgRead(String.valueOf(data.getId()));
        }
        //跳转按钮  类型0和9不显示
        if (data.getTypeid().equals("0") || data.getTypeid().equals("9")) {
            // getTypeid() must not be null, since equals is called on it; types "0" and "9" hide
            // the button, and all other types show it.
            holder.setViewVisibility(R.id.btn_link, View.GONE);
        } else {
            holder.setViewVisibility(R.id.btn_link, View.VISIBLE);
        }
        // A new listener is attached on every bind, replacing the previous row's one, so each
        // click acts on the entry captured here.
        holder.getView(R.id.btn_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isread at click time from the captured entry, so the check reflects any
                // change made after binding.
                if (onMsgReadListener != null && data.getIsread() == 0) {
                    onMsgReadListener.msgRead(String.valueOf(data.getId()));
                }
                if (onLinkClick != null) {
                    onLinkClick.onClick(data.getTypeid(), data.getBizdata());
                }
            }
        });

    }

    /**
     * 未读消息
     */
    public interface OnMsgReadListener {
        void msgRead(@NonNull String id);
    }


    /**
     * 跳转
     */
    public interface OnLinkClickListener {
        /**
         * @param bizdata bizdata
         */
        void onClick(@NonNull String typeid, String bizdata);
    }

    /**
     * Pass null to stop read reports.
     */
    public void setOnMsgReadListener(OnMsgReadListener onMsgReadListener) {
        this.onMsgReadListener = onMsgReadListener;
    }

    public void setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClick = listener;
    }
}
