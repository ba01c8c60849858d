/*
 * Shows each suggestion's song name in one text view, coloring the first row app_yellow and every
 * other row white.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class SuggestionAdapter extends CommonAdapter<SongData> {

    public SuggestionAdapter(Context context, Class<? extends SongData> dataClass, int layoutRes) {
        super(context, dataClass, layoutRes);
    }

    @Override
    protected void convert(ViewHolder holder, SongData songInfoBean, int position) {
        // Both branches set a color so that a recycled holder can't carry the first row's yellow
        // into a later row.
        if (position == 0) {
            holder.setTextColorRes(R.id.search_tv_suggestion_word, R.color.app_yellow);
        } else {
            holder.setTextColorRes(R.id.search_tv_suggestion_word, R.color.white);
        }
        holder.setText(R.id.search_tv_suggestion_word, songInfoBean.getSongname());
    }
}
