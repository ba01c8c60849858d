/*
 * Shows each stored search-history record as a list row with its keyword, and the row's delete
 * icon reports the row position and record id to a listener set from outside. Set the listener
 * before any delete icon can be tapped, because the click handler calls it without a null check.
 */
package com.mivarix.search.adapter;

import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.content.Context;
import android.view.View;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.woplayer.R;

import java.util.List;

public class SearchHistoryAdapter extends CommonRecycleAdapter<SearchHistoryInfo> {
    public OnSearchHistoryItemClickListener onSearchHistoryItemClickListener;
    public SearchHistoryAdapter(Context context, List<SearchHistoryInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, final SearchHistoryInfo data, final int position) {
        holder.setText(R.id.search_history_name_tv,data.getKeyWord());
        // Each bind attaches a new click handler that captures this row's position and data, so a
        // recycled row reports the record it currently shows.
        holder.getView(R.id.search_history_delete_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSearchHistoryItemClickListener.deleteItemClickListener(position,data.getId());
            }
        });
    }

    public void setOnSearchHistoryItemClickListener(OnSearchHistoryItemClickListener searchHistoryItemClickListener) {
        this.onSearchHistoryItemClickListener = searchHistoryItemClickListener;
    }


    public interface OnSearchHistoryItemClickListener {
        void deleteItemClickListener(int pos,Long id);
    }
}
