/*
 * Shows downloaded ring files as list rows with singer, song name and cover, and passes change and
 * delete taps to a listener. Rows whose quality type is 6 get a gray, unclickable change button
 * and an orange song name. Other rows get an orange change button wired to changeRing. Delete is
 * wired on every row. The listener from setOnRingClickListener must be set before any tap.
 */
package com.mivarix.ringlibrary.ring.adapter;

import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.woplayer.R;

import java.util.List;

public class RingAdapter extends CommonRecycleAdapter<AlreadyDownloadInfo> {

    private OnRingClickListener onRingClickListener;

    public RingAdapter(Context context, List<AlreadyDownloadInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, final AlreadyDownloadInfo data, final int position) {
        holder.setText(R.id.item_crbt_ring_singer_name_tv, data.getSingerName());//歌手名
        // Index 0 is the text before the first match of the fixed separator; with separator "x",
        // "AxB" gives "A". If the separator is absent, split returns the whole name, so the full
        // file name is shown.
        String songName = data.getFileName().split("\u632f\u94c3")[0];
        holder.setText(R.id.item_crbt_ring_song_name_tv, songName);//歌曲名
        //设置歌曲封面
        holder.setImageByUrl(R.id.item_crbt_ring_cover_iv, data.getPicUrl());

        TextView changeTv = (TextView) holder.getView(R.id.item_crbt_ring_change_tv);
        // Each branch sets the full styling, because a recycled row carries over the previous
        // row's colors and clickability.
        if (data.getQualityType() == 6) {
            changeTv.setTextColor(mContext.getResources().getColor(R.color.txt_gray));
            changeTv.setBackgroundResource(R.drawable.bg_gray_text_rectangle);
            changeTv.setClickable(false);
            holder.setTextColorResource(R.id.item_crbt_ring_song_name_tv, R.color.app_orange);
        } else {
            holder.setTextColorResource(R.id.item_crbt_ring_song_name_tv, R.color.common_item_song_name_text);
            changeTv.setTextColor(mContext.getResources().getColor(R.color.app_orange));
            changeTv.setBackgroundResource(R.drawable.bg_text_rectangle);
            changeTv.setClickable(true);
            holder.getView(R.id.item_crbt_ring_change_tv).setVisibility(View.VISIBLE);
            TextView changeRingTv = (TextView) holder.getView(R.id.item_crbt_ring_change_tv);
            // A tap reports the entry and the position captured at this bind.
            changeRingTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRingClickListener.changeRing(data, position);
                }
            });
        }

        // Delete is wired whatever the quality type.
        TextView deleteRingTv = (TextView) holder.getView(R.id.item_crbt_ring_delete_tv);
        deleteRingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRingClickListener.deleteRing(data, position);
            }
        });
    }

    public void setOnRingClickListener(OnRingClickListener onRingClickListener) {
        this.onRingClickListener = onRingClickListener;
    }

    /**
     * @Description:点击事件回调
     */
    public interface OnRingClickListener {
        void changeRing(AlreadyDownloadInfo data, int position);
        void deleteRing(AlreadyDownloadInfo data, int position);
    }
}
