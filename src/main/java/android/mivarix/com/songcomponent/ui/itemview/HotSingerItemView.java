/*
 * Renders one list row holding a header title, a "more" link and a four-column grid of hot
 * singers. Each bind builds a fresh HotSingerAdapter, with this object as its item-click listener,
 * and shows at most the first four singers. Tapping the "more" link swaps the adapter between the
 * full list and the first four, flips the label between "更多" and "收起", and flips the isLoadMore
 * flag. Singer taps go to the OnSearchClickEvent given through setOnSearchClickEvent, so it must
 * be set before any singer can be tapped.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.HotSingerList;
import android.changker.com.commoncomponent.utils.CommonUtils;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.adapter.HotSingerAdapter;
import android.mivarix.com.songcomponent.ui.search.OnSearchClickEvent;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.OnItemClickListener;
import com.wenld.multitypeadapter.base.ViewHolder;

public class HotSingerItemView extends MultiItemView<HotSingerList> implements OnItemClickListener<HotSingerList.SingerlistBean> {
    /**
     * True while the grid shows the full list. The field belongs to this item view rather than to
     * one row, and every bind resets it to false.
     */
    private boolean isLoadMore = false;
    private OnSearchClickEvent onSearchClickEvent;
    private Context context;

    public HotSingerItemView(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final HotSingerList item, int position) {
        holder.setText(R.id.home_item_tv_list_title, "热门歌手")
                .setText(R.id.home_item_tv_list_more, "更多");
        RecyclerView home_item_rv_list = holder.getView(R.id.home_item_rv_list);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) home_item_rv_list.getLayoutParams();
        // Margins are given in dp and converted to pixels: 20 left, 20 top, 10 right and 0 bottom.
        layoutParams.setMargins(CommonUtils.dip2px(context, 20), CommonUtils.dip2px(context, 20), CommonUtils.dip2px(context, 10), 0);
        home_item_rv_list.setLayoutParams(layoutParams);
        final HotSingerAdapter adapter = new HotSingerAdapter(context, HotSingerList.SingerlistBean.class, R.layout.song_item_search_home_singer_list_layout);
        adapter.setOnItemClickListener(this);
        home_item_rv_list.setLayoutManager(new GridLayoutManager(context, 4));
        home_item_rv_list.setAdapter(adapter);
        // Example: with 7 singers the grid starts with items 0 to 3, and with 3 singers all three
        // are shown.
        if (item.getSingerlist().size() > 4) {
            adapter.setItems(item.getSingerlist().subList(0, 4));
        } else {
            adapter.setItems(item.getSingerlist());
        }
        adapter.notifyDataSetChanged();
        // This matches the collapsed list set just above, so the first tap on the link expands it.
        isLoadMore = false;
        holder.getView(R.id.home_item_tv_list_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With fewer than four singers the tap does nothing. With exactly four, both
                // states show the same four items and only the label changes.
                if (item.getSingerlist().size() >= 4) {
                    if (!isLoadMore) {
                        isLoadMore = true;
                        holder.setText(R.id.home_item_tv_list_more, "收起");
                        adapter.setItems(item.getSingerlist());
                    } else {
                        isLoadMore = false;
                        holder.setText(R.id.home_item_tv_list_more, "更多");
                        adapter.setItems(item.getSingerlist().subList(0, 4));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnSearchClickEvent(OnSearchClickEvent onSearchClickEvent) {
        this.onSearchClickEvent = onSearchClickEvent;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, HotSingerList.SingerlistBean singerlistBean, int position) {
        // Passes on only the tapped bean; the view, holder and position are dropped.
        onSearchClickEvent.onHotSingerItemViewItemClick(singerlistBean);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HotSingerList.SingerlistBean singerlistBean, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }
}
