/*
 * Binds one category group row by building a nested four-column staggered grid of its categories
 * and forwarding taps on those cells to an outside listener. Each bind creates a fresh
 * CategoryAdapter, registers this object as its click handler, fills it from the group's
 * getCategorys() list and refreshes it, so the row shows whatever the latest bound item holds. The
 * row listener has to be set through the setter before any cell is tapped, since clicks go
 * straight to it.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.Categorys;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.adapter.CategoryAdapter;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.OnItemClickListener;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * 声乐分类
 */

public class CategoryItemView extends MultiItemView<Categorys.CategoryListBean> implements OnItemClickListener<Categorys.ListBean> {
    private Context context;
    /**
     * Receives category cell taps from onItemClick; it stays null until the setter runs.
     */
    private OnCategoryItemViewClickListener onCategoryItemViewClickListener;

    public CategoryItemView(Context context){
        this.context=context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_item_recyclew;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Categorys.CategoryListBean item, int position) {

        CategoryAdapter adapter=new CategoryAdapter(context,Categorys.ListBean.class,R.layout.song_item_song_board_category);
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView=holder.getView(R.id.song_item_rv);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setItems(item.getCategorys());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, Categorys.ListBean listBean, int position) {
        /**
         * 跳过第一个位置
         */
        if (position!=0){
            // The position is the cell's index inside the nested grid, so with cells A, B, C a tap
            // on A never gets here while a tap on B arrives with position 1.
            onCategoryItemViewClickListener.onCategoryItemViewClick(listBean,position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Categorys.ListBean listBean, int position) {
        return false;
    }

    public interface OnCategoryItemViewClickListener {
        void onCategoryItemViewClick(Categorys.ListBean data,int position);
    }

    public void setOnCategoryItemViewClickListener(OnCategoryItemViewClickListener onCategoryItemViewClickListener) {
        this.onCategoryItemViewClickListener = onCategoryItemViewClickListener;
    }
}
