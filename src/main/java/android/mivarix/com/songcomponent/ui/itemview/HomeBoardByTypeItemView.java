/*
 * Binds one songboard-type section as a title plus a horizontally scrolling list of song menus,
 * with the more button hidden. Only the first songboard in the item's list is used: its name
 * becomes the title and its content list fills a fresh SongBoardTypesAdapter. Taps on a menu go to
 * the OnHomeClickEvent set through the setter as onHomeMenuItemViewClick, so it must be set before
 * any tap.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.SongMenu;
import android.changker.com.commoncomponent.bean.Songboardtypes;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.adapter.SongBoardTypesAdapter;
import android.mivarix.com.songcomponent.ui.home.OnHomeClickEvent;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.OnItemClickListener;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * 根据分类显示的歌单列表
 */

public class HomeBoardByTypeItemView extends MultiItemView<Songboardtypes> implements OnItemClickListener<SongMenu> {
    private Context context;
    private OnHomeClickEvent onHomeBoardByTypeItemViewClickListener;

    public HomeBoardByTypeItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Songboardtypes item, int position) {
        //隐藏View
        holder.getView(R.id.home_item_tv_list_more).setVisibility(View.GONE);

        final RecyclerView home_item_rv_list = (RecyclerView) holder.getView(R.id.home_item_rv_list);

        SongBoardTypesAdapter adapter = new SongBoardTypesAdapter(context, SongMenu.class, R.layout.song_item_home_song_board_by_type);
        adapter.setOnItemClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Horizontal orientation turns the shared list layout into a side-scrolling row of song
        // menus.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        home_item_rv_list.setLayoutManager(linearLayoutManager);
        home_item_rv_list.setFocusable(false);
        home_item_rv_list.setNestedScrollingEnabled(true);

        // The adapter is attached before the check, so a null or empty songboard list leaves an
        // adapter with no items and the title untouched.
        home_item_rv_list.setAdapter(adapter);
        if (item.getSongboardlist()!= null && item.getSongboardlist().size()>0) {
            holder.setText(R.id.home_item_tv_list_title, item.getSongboardlist().get(0).getName());

            adapter.setItems(item.getSongboardlist().get(0).getSongboardcontentlist());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, SongMenu s, int position) {
        // Passes only the SongMenu; the position in the horizontal list is dropped.
        onHomeBoardByTypeItemViewClickListener.onHomeMenuItemViewClick(s);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, SongMenu s, int position) {
        return false;
    }

    public void setOnHomeBoardByTypeItemViewClickListener(OnHomeClickEvent onHomeBoardByTypeItemViewClickListener) {
        this.onHomeBoardByTypeItemViewClickListener = onHomeBoardByTypeItemViewClickListener;
    }
}
