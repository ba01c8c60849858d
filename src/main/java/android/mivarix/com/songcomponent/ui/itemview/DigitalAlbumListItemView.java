package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.DigitalAlbumList;
import android.changker.com.commoncomponent.bean.SongMenu;
import android.changker.com.commoncomponent.utils.CommonUtils;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.adapter.SongBoardListAdapter;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.OnItemClickListener;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * Binds one digital-album recommendation section: a title row with a more button and a nested
 * two-column grid of its song menus. Taps on the more button report the section's name and outer
 * position, and taps on a grid cell report the SongMenu. Both go through the listener set by the
 * setter, which must be in place before any tap. Each bind builds a new SongBoardListAdapter
 * filled from getBusslist() and sets the row's top margin from its position.
 */
public class DigitalAlbumListItemView extends MultiItemView<DigitalAlbumList.RecommendlistBean> implements OnItemClickListener<SongMenu> {
    private OnDigitalAlbumListItemViewClickListener onDigitalAlbumListItemViewClickListener;
    private Context context;

    public DigitalAlbumListItemView(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_list;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final DigitalAlbumList.RecommendlistBean item, final int position) {
        holder.setText(R.id.home_item_tv_list_more, "更多");
        holder.setText(R.id.home_item_tv_list_title, item.getName());
        /**
         * 更多按钮
         */
        holder.getView(R.id.home_item_tv_list_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the name and position captured when this row was bound, which is why both
                // are declared final.
                onDigitalAlbumListItemViewClickListener.onDigitalAlbumListMoreClick(item.getName(), position);
            }
        });

        /**
         * 设置边距
         */

        ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.home_item_cl_list);

        // The cast holds only while home_item_cl_list is laid out directly inside a RecyclerView.
        // The margins are rewritten on every bind because a recycled row keeps whatever margin it
        // had last, so without the else branch a row reused from position 1 would keep its 20dp
        // gap.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) constraintLayout.getLayoutParams();
        //第二项 与头部距20dp，后面则无间距
        if (position == 1) {
            layoutParams.setMargins(0, CommonUtils.dip2px(context, 20), 0, 0);
            constraintLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            constraintLayout.setLayoutParams(layoutParams);
        }

        RecyclerView home_item_rv_list = (RecyclerView) holder.getView(R.id.home_item_rv_list);
        home_item_rv_list.setLayoutManager(new GridLayoutManager(context, 2));
        // Not focusable, so the nested grid does not take focus from the outer list; nested
        // scrolling stays on so it can cooperate with a nested-scrolling parent.
        home_item_rv_list.setFocusable(false);
        home_item_rv_list.setNestedScrollingEnabled(true);
        SongBoardListAdapter adapter = new SongBoardListAdapter(context, SongMenu.class, R.layout.song_item_song_board);
        adapter.setOnItemClickListener(this);
        home_item_rv_list.setAdapter(adapter);
        adapter.setItems(item.getBusslist());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, SongMenu songMenu, int position) {
        // Ignores the cell position and hands only the tapped SongMenu on.
        onDigitalAlbumListItemViewClickListener.onDigitalAlbumListItemViewClick(songMenu);
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, SongMenu songMenu, int position) {
        return false;
    }

    public interface OnDigitalAlbumListItemViewClickListener {
        /**
         * 更多列表事件
         *
         * @param title    当前list名字
         */
        void onDigitalAlbumListMoreClick(String title, int position);

        void onDigitalAlbumListItemViewClick(SongMenu songBoardByTypeBean);
    }

    public void setOnDigitalAlbumListItemViewClickListener(OnDigitalAlbumListItemViewClickListener
                                                                   onDigitalAlbumListItemViewClickListener) {
        this.onDigitalAlbumListItemViewClickListener = onDigitalAlbumListItemViewClickListener;
    }
}
