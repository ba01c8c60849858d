package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.GuessLike;
import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.adapter.HomeHotSongAdapter;
import android.mivarix.com.songcomponent.ui.home.OnHomeClickEvent;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.OnItemClickListener;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.WeakHashMap;

/**
 * Binds the guess-you-like section: a vertical list showing three songs at a time from the item's
 * like list, plus a button that pages through the rest in groups of three and wraps to the start.
 * Paging state lives in the index field of this item view, not in the holder. Song taps reach the
 * OnHomeClickEvent set through the setter, together with the tapped view.
 */
public class HomeHotSongItemView extends MultiItemView<GuessLike> implements OnItemClickListener<SongData> {
    private OnHomeClickEvent onHomeHotSongItemViewClickListener;
    private Context context;
    /**
     * Start of the next group to show; it begins at 3 because binding already shows songs 0 to 2.
     */
    private int index = 3;
    private int size = 0;
    private WeakHashMap<RecyclerView, RecyclerView.Adapter> adapters = new WeakHashMap<>();

    public HomeHotSongItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final GuessLike item, int position) {
        final RecyclerView home_item_rv_list = (RecyclerView) holder.getView(R.id.home_item_rv_list);

        home_item_rv_list.setLayoutManager(new LinearLayoutManager(context));
        home_item_rv_list.setFocusable(false);
        home_item_rv_list.setNestedScrollingEnabled(true);

        final HomeHotSongAdapter adapter = new HomeHotSongAdapter(context, SongData.class, R.layout.song_item_home_hot_song_layout);
        adapter.setOnItemClickListener(this);

        size = item.getLikelist().size();
        // 存储adapter在weakHashMap
        adapters.put(home_item_rv_list, adapter);

        home_item_rv_list.setAdapter(adapter);
        // Shows the first three songs, or all of them if the list is shorter.
        adapter.setItems(item.getLikelist().subList(0, Math.min(3, item.getLikelist().size())));
        adapter.notifyDataSetChanged();

        // 换一批：每次显示后面三首，到末尾后从头开始
        holder.getView(R.id.home_item_tv_list_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Worked example for 8 songs: the first tap shows 3 to 5 and sets index to 6, the
                // second shows 6 and 7 and resets to 0, and the third shows 0 to 2 with index 3.
                // An empty list gives an empty sublist.
                if (index >= item.getLikelist().size()) {
                    index = 0;
                }
                if ((index + 3) < item.getLikelist().size()) {
                    // The first argument is evaluated before the assignment, so this shows index
                    // to index+3 and then leaves index at the new end.
                    adapter.setItems(item.getLikelist().subList(index, index = index + 3));
                } else {
                    // The last group may hold fewer than three songs; index goes back to 0 so the
                    // next tap restarts from the top.
                    adapter.setItems(item.getLikelist().subList(index, item.getLikelist().size()));
                    index = 0;
                }
                adapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, SongData s, int position) {
        onHomeHotSongItemViewClickListener.onHomeHotSongItemViewClick(view,s);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, SongData s, int position) {
        return false;
    }

    public void setOnHomeHotSongItemViewClickListener(OnHomeClickEvent onHomeHotSongItemViewClickListener) {
        this.onHomeHotSongItemViewClickListener = onHomeHotSongItemViewClickListener;
    }
}
