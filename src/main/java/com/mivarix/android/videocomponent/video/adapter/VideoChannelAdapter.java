/*
 * Binds a list of VideoClassification channels, showing each one's name and cover image, and
 * highlights one row. The row whose position equals selectPosition gets yellow text and a framed
 * background; every other row gets white text and no background.
 */
package com.mivarix.android.videocomponent.video.adapter;

import android.changker.com.commoncomponent.bean.VideoClassification;
import android.content.Context;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.mivarix.android.videocomponent.R;

public class VideoChannelAdapter extends CommonAdapter<VideoClassification> {

    /**
     * Starts at 0, so the first row is highlighted before any selection; a position outside the
     * list highlights no row.
     */
    private int selectPosition = 0;

    public VideoChannelAdapter(Context context, Class<? extends VideoClassification> tClass,
                               int layoutId) {
        super(context, tClass, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder,
                           final VideoClassification videoClassification, int position) {
//        直播频道名称
        holder.setText(R.id.tv_channel_name, videoClassification.getChannelname());
        // Both branches set the text color and the background because row holders are reused;
        // setting only the selected case would leave a stale highlight on other rows.
        if (selectPosition == position) {
            holder.setTextColorRes(R.id.tv_channel_name, R.color.app_yellow);
            holder.setBackgroundRes(R.id.cl_channel_item, R.drawable.video_shape_rect_channel);
        } else {
            holder.setTextColorRes(R.id.tv_channel_name, R.color.white);
            holder.setBackgroundRes(R.id.cl_channel_item, 0);
        }
//        直播频道背景图
        holder.setImageByUrl(R.id.iv_channel_bg, videoClassification.getCoverimg());
    }

    //        选择频道，更新UI
    public void selectChannel(int position) {
        selectPosition = position;
        // Rebinds every row, so the old row loses its highlight and the new row gains it.
        notifyDataSetChanged();
    }
}
