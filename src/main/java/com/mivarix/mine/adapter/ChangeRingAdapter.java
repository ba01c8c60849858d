/*
 * Renders a list of strings in which the row at selectedPosition shows an image instead of its
 * text. Tapping a row's text records that position and reports it to the registered listener. The
 * adapter does not refresh itself, so the highlight moves only when the list is redrawn.
 */
package com.mivarix.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.woplayer.R;

import java.util.List;

public class ChangeRingAdapter extends CommonRecycleAdapter<String> {

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private int selectedPosition = 0;
    OnChangeRingClickListener changeRingClickListener;

    public ChangeRingAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, final String data, final int position) {
        final TextView changeRingTv = holder.getView(R.id.change_ring_tv);
        final ImageView changeRingSelectedIv = holder.getView(R.id.change_ring_selected_iv);

        if (position == selectedPosition) {
            changeRingTv.setVisibility(View.GONE);
            changeRingSelectedIv.setVisibility(View.VISIBLE);
        } else {
            changeRingTv.setVisibility(View.VISIBLE);
            changeRingSelectedIv.setVisibility(View.GONE);
        }

        changeRingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is the one captured at bind time, e.g. tapping row 3 stores 3 and
                // passes 3; the listener is called without a null check, so it must be set before
                // any tap.
                selectedPosition = position;
                changeRingClickListener.changeRingClick(position);
            }
        });

    }

    public void setChangeRingClickListener(OnChangeRingClickListener onChangeRingClickListener) {
        this.changeRingClickListener = onChangeRingClickListener;  //注册监听器
    }

    public interface OnChangeRingClickListener {
        void changeRingClick(int position);
    }
}
