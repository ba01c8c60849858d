/*
 * Binds the four-entry home row. Each view id in TABS gets a click listener that passes its
 * position in TABS to the OnHomeClickEvent set on this view. Reordering TABS changes the index
 * each entry reports.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.home.OnHomeClickEvent;
import android.support.annotation.NonNull;
import android.view.View;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * The home's row of entries: listen casually (0), my favourites (1), song lists (2), albums (3);
 * a tap reports its index to the listener's clickTab.
 */
public class HomeTabItemView extends MultiItemView<HomeTab> {
    private static final int[] TABS = {R.id.home_tab_casual, R.id.home_tab_fav, R.id.home_tab_board, R.id.home_tab_album};
    private OnHomeClickEvent onHomeTabItemViewClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_tab;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTab item, int position) {
        // index is copied into a final local because the anonymous listener must capture a fixed
        // value for each pass of the loop.
        for (int i = 0; i < TABS.length; i++) {
            final int index = i;
            holder.setOnClickListener(TABS[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps do nothing.
                    if (onHomeTabItemViewClickListener != null) {
                        onHomeTabItemViewClickListener.clickTab(index);
                    }
                }
            });
        }
    }

    public void setOnHomeTabItemViewClickListener(OnHomeClickEvent onHomeTabItemViewClickListener) {
        this.onHomeTabItemViewClickListener = onHomeTabItemViewClickListener;
    }
}
