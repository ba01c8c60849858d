/*
 * Binds the history block from the SearchHistory item. The whole block is hidden when the list is
 * null or empty. Otherwise one inflated text row per SearchHistoryInfo is added, in list order.
 * Rows are cleared on every bind before anything is added, so a recycled holder shows only the
 * current history. Taps on a row and on the clear icon go to the OnSearchClickEvent.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.search.OnSearchClickEvent;
import android.mivarix.com.songcomponent.ui.search.SearchHistory;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.List;

/**
 * The search history block: the stored keywords, newest first, each searching again on a tap, and
 * a clear button. With no history the block is hidden.
 */
public class SearchHistoryItemView extends MultiItemView<SearchHistory> {
    private final Context context;
    private OnSearchClickEvent onSearchClickEvent;

    public SearchHistoryItemView(Context context) {
        this.context = context;
    }

    public void setOnSearchClickEvent(OnSearchClickEvent onSearchClickEvent) {
        this.onSearchClickEvent = onSearchClickEvent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_item_search_history;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchHistory item, int position) {
        List<SearchHistoryInfo> infos = item.getSearchHistoryInfos();
        // Null and empty are treated the same: both hide search_cl_history.
        boolean empty = infos == null || infos.isEmpty();
        holder.setVisible(R.id.search_cl_history, !empty);
        LinearLayout list = holder.getView(R.id.search_ll_history_list);
        // Cleared before the empty check, so an emptied history leaves no old rows behind the
        // hidden block.
        list.removeAllViews();
        // Set even while the block is hidden, so the clear button already works when history
        // appears on a later bind.
        holder.setOnClickListener(R.id.search_iv_history_clear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSearchClickEvent != null) {
                    onSearchClickEvent.onSearchHistoryClearClick();
                }
            }
        });
        if (empty) {
            return;
        }
        for (final SearchHistoryInfo info : infos) {
            // The row layout's root must be a TextView, or this cast fails.
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.song_item_search_history_row, list, false);
            row.setText(info.getKeyWord());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchClickEvent != null) {
                        // The stored entry is handed over whole, not just its keyword.
                        onSearchClickEvent.onSearchHistoryItemViewClick(info);
                    }
                }
            });
            list.addView(row);
        }
    }
}
