/*
 * Binds each of the user's ring entries to a list row with singer, song name and cover, and marks
 * the row whose ring id equals the default ring. That row gets a gray, unclickable change button
 * and an orange song name. Every other row gets an orange, clickable change button. The default
 * ring comes from the second constructor or from setDefaultRing, which redraws every row. Change
 * and delete taps pass the row's entry and position to the listener from
 * setOnCrbtRingClickListener, which must be set before any tap.
 */
package com.mivarix.ringlibrary.crbt.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.soucre.remote.resultbean.ring.MyRingsResult;
import com.mivarix.woplayer.R;

import java.util.List;

public class CrbtRingAdapter extends CommonRecycleAdapter<MyRingsResult.ListEntity> {

    private Context context;
    /**
     * Ring treated as currently set. When it is null, no row is marked and every row takes the
     * active style.
     */
    private MyRingsResult.ListEntity defaultRing;

    private OnCrbtRingClickListener onCrbtRingClickListener;

    public CrbtRingAdapter(Context context, List<MyRingsResult.ListEntity> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    /**
     * Seeds the default ring, so the first bind already marks the matching row.
     */
    public CrbtRingAdapter(Context context, List<MyRingsResult.ListEntity> datas, int layoutId, MyRingsResult.ListEntity defaultRing) {
        super(context, datas, layoutId);
        this.defaultRing = defaultRing;
    }

    @Override
    protected void convertView(RecycleViewHolder holder, final MyRingsResult.ListEntity data, final int position) {
        holder.setText(R.id.item_crbt_ring_singer_name_tv, data.getRingsinger());
        holder.setText(R.id.item_crbt_ring_song_name_tv, data.getRingname());
        // 设置歌曲封面
        holder.setImageByUrl(R.id.item_crbt_ring_cover_iv, data.getSingerpicpath());

        final TextView changeTv = (TextView) holder.getView(R.id.item_crbt_ring_change_tv);
        // Matching is by ring id only: a default with id "A" marks every entry whose id is "A".
        // Both branches set the color, background and clickability, because a recycled row keeps
        // the styling of the row it showed before.
        if (defaultRing != null && defaultRing.getRingid().equals(data.getRingid())) {
            changeTv.setTextColor(mContext.getResources().getColor(R.color.txt_gray));
            changeTv.setBackgroundResource(R.drawable.bg_gray_text_rectangle);
            changeTv.setClickable(false);
            holder.setTextColorResource(R.id.item_crbt_ring_song_name_tv,R.color.app_orange);
        } else {
            changeTv.setVisibility(View.VISIBLE);
            holder.setTextColorResource(R.id.item_crbt_ring_song_name_tv,R.color.common_item_song_name_text);
            changeTv.setTextColor(mContext.getResources().getColor(R.color.app_orange));
            changeTv.setBackgroundResource(R.drawable.bg_text_rectangle);
            changeTv.setClickable(true);
        }
        // The listener is attached in both branches. The position passed on is the one captured at
        // this bind.
        changeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrbtRingClickListener.changeCrbtRing(data, position);
            }
        });


        TextView deleteCrbtRingTv = (TextView) holder.getView(R.id.item_crbt_ring_delete_tv);
        deleteCrbtRingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCrbtRingClickListener.deleteCrbtRing(data, position);
            }
        });
    }

    /**
     * Replaces the marked ring and calls notifyDataSetChanged, so every visible row re-runs
     * convertView and the mark moves.
     */
    public void setDefaultRing(MyRingsResult.ListEntity defaultRing) {
        this.defaultRing = defaultRing;
        notifyDataSetChanged();
    }

    public void setOnCrbtRingClickListener(OnCrbtRingClickListener onCrbtRingClickListener) {
        this.onCrbtRingClickListener = onCrbtRingClickListener;
    }

    /**
     * @Description:点击事件回调
     */
    public interface OnCrbtRingClickListener {
        void changeCrbtRing(MyRingsResult.ListEntity ringData, int position);

        void deleteCrbtRing(MyRingsResult.ListEntity ringData, int position);
    }
}
