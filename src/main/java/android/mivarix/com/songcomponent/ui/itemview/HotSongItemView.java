/*
 * Fills the hot songs block by inflating one row per SongData into a LinearLayout. Each bind first
 * removes all rows, so a recycled holder never keeps rows from earlier data. It then numbers the
 * rows from 1 and gives each a listener that hands the row's song to the OnSearchClickEvent. A
 * null song list leaves the block empty.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.HotSongList;
import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.search.OnSearchClickEvent;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * The hot songs block of the search home: one numbered row per song; a tap on a row hands the
 * song to the host (which adds it to the play list).
 */
public class HotSongItemView extends MultiItemView<HotSongList> {
    private final Context context;
    private OnSearchClickEvent onSearchClickEvent;

    public HotSongItemView(Context context) {
        this.context = context;
    }

    public void setOnSearchClickEvent(OnSearchClickEvent onSearchClickEvent) {
        this.onSearchClickEvent = onSearchClickEvent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_item_search_hot_song;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HotSongList item, int position) {
        LinearLayout list = holder.getView(R.id.search_ll_hot_song_list);
        // Cleared before the null check, so a bind with no songs also drops earlier rows.
        list.removeAllViews();
        if (item.getSonglist() == null) {
            return;
        }
        // Example: three songs give rows numbered 1, 2 and 3, in list order.
        for (int i = 0; i < item.getSonglist().size(); i++) {
            // Final, so each row's listener hands on that row's own song.
            final SongData songData = item.getSonglist().get(i);
            View row = LayoutInflater.from(context).inflate(R.layout.song_item_search_hot_song_row, list, false);
            ((TextView) row.findViewById(R.id.search_tv_hot_song_index)).setText(String.valueOf(i + 1));
            ((TextView) row.findViewById(R.id.search_tv_hot_song_name)).setText(songData.getSongname());
            ((TextView) row.findViewById(R.id.search_tv_hot_song_singer)).setText(songData.getSingername());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps do nothing. v is the tapped row.
                    if (onSearchClickEvent != null) {
                        onSearchClickEvent.onHotSongItemViewItemClick(v, songData);
                    }
                }
            });
            list.addView(row);
        }
    }
}
