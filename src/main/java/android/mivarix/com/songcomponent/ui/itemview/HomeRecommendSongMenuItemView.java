/*
 * Binds the recommended song menu section under the fixed title 推荐歌单, as a two-column grid of song
 * menus from the item's songboard list. The more button opens SongBoardListActivity directly from
 * the stored context instead of going through the click listener. Taps on a menu go to the
 * OnHomeClickEvent set through the setter. While the grid is dragged or flinging, Glide image
 * requests are paused, and they resume once it comes to rest.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.RecommendList;
import android.changker.com.commoncomponent.bean.SongMenu;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.adapter.SongBoardListAdapter;
import android.mivarix.com.songcomponent.ui.home.OnHomeClickEvent;
import android.mivarix.com.songcomponent.ui.songboard.SongBoardListActivity;

import com.bumptech.glide.Glide;
import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.OnItemClickListener;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.WeakHashMap;

/**
 * 推荐歌单
 */

public class HomeRecommendSongMenuItemView extends MultiItemView<RecommendList> implements OnItemClickListener<SongMenu> {
    private Context context;
    private WeakHashMap<RecyclerView, RecyclerView.Adapter> adapters = new WeakHashMap<>();
    private OnHomeClickEvent onHomeRecommendSongMenuItemViewClick;

    public HomeRecommendSongMenuItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendList item, int position) {
        holder.setText(R.id.home_item_tv_list_more, "更多");
        // Uses the constructor's Context to start the activity with no extras, so the list screen
        // receives nothing about this section.
        holder.setOnClickListener(R.id.home_item_tv_list_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到歌单列表
                Intent intent = new Intent();
                intent.setClass(context, SongBoardListActivity.class);
                context.startActivity(intent);
            }
        });
        holder.setText(R.id.home_item_tv_list_title, "推荐歌单");

        RecyclerView home_item_rv_list = (RecyclerView) holder.getView(R.id.home_item_rv_list);

        home_item_rv_list.setLayoutManager(new GridLayoutManager(context, 2));
        home_item_rv_list.setFocusable(false);
        home_item_rv_list.setNestedScrollingEnabled(true);
        // A new adapter is made on each bind and filled from getSongboardlist(), so the grid
        // reflects the item just bound.
        SongBoardListAdapter adapter = new SongBoardListAdapter(context, SongMenu.class, R.layout.song_item_song_board);
        adapter.setOnItemClickListener(this);

        home_item_rv_list.setAdapter(adapter);

        adapter.setItems(item.getSongboardlist());
        adapter.notifyDataSetChanged();

        //滑动状态改变事件
        home_item_rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide.with(context) returns the request manager for that context, so pausing
                // here holds back all of its image loads, not only this grid's.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //当停止滑动时候做的动作，开始加载
                        Glide.with(context).resumeRequests();
                        break;

                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //当拖动时候做的动作，暂停加载
                        Glide.with(context).pauseRequests();
                        break;

                    // Settling covers the fling after the finger lifts; loads stay paused until
                    // SCROLL_STATE_IDLE resumes them.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        //当惯性滑动时候做的动作，暂停加载
                        Glide.with(context).pauseRequests();
                        break;
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, SongMenu songMenu, int position) {
        // Only the SongMenu goes on; the grid position is dropped.
        onHomeRecommendSongMenuItemViewClick.onHomeMenuItemViewClick(songMenu);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, SongMenu songMenu, int position) {
        return false;
    }

    public void setOnHomeRecommendSongMenuItemViewClick(OnHomeClickEvent onHomeRecommendSongMenuItemViewClick) {
        this.onHomeRecommendSongMenuItemViewClick = onHomeRecommendSongMenuItemViewClick;
    }
}
