/*
 * Binds each saved search-history record to a row that displays its keyword as plain text, one
 * keyword per row.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.content.Context;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class SearchHistoryAdapter extends CommonAdapter<SearchHistoryInfo> {
    public SearchHistoryAdapter(Context context, Class<? extends SearchHistoryInfo> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SearchHistoryInfo searchHistoryInfo, int position) {
        holder.setText(R.id.search_tv_history, searchHistoryInfo.getKeyWord());
    }
}
