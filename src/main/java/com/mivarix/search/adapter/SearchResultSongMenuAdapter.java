/*
 * Renders song-menu names as a list and colours the leading characters of each name orange with a
 * foreground span.
 */
package com.mivarix.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.woplayer.R;

import java.util.List;

public class SearchResultSongMenuAdapter extends CommonRecycleAdapter<String> {


    public SearchResultSongMenuAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, String data, int position) {
        TextView textView = (TextView) holder.getView(R.id.song_menu_name_tv);
        //改变歌单数字为橙色
        SpannableStringBuilder builder = new SpannableStringBuilder(data);
        ForegroundColorSpan textSpan = new ForegroundColorSpan(Color.parseColor("#f6710f"));
        // The span covers characters 0 and 1 of the row's menu name, or fewer if the name is
        // shorter.
        builder.setSpan(textSpan, 0, Math.min(2, builder.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The TextView gets the spanned builder rather than the plain string, so the colour is
        // kept.
        textView.setText(builder);
    }
}
