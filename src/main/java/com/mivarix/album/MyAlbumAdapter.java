/*
 * Binds album rows for the my-album list and tracks a multi-select state. selectMode shows a check
 * icon on each row, and selectedItems records chosen rows by position. selectClick toggles one
 * row, selectAll marks every row, and clearSelected empties the selection.
 */
package com.mivarix.album;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.soucre.remote.resultbean.album.MyAlbumsResult;
import com.mivarix.woplayer.R;

import java.util.List;

public class MyAlbumAdapter extends CommonRecycleAdapter<MyAlbumsResult.ListBean>{
    public boolean selectMode = false;//多选模式
    /**
     * Keyed by adapter position; a position with an entry counts as selected.
     */
    public SparseArray<MyAlbumsResult.ListBean> selectedItems = new SparseArray<>();
    public boolean selectedAll = false;//是否全选

    public MyAlbumAdapter(Context context, List<MyAlbumsResult.ListBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, MyAlbumsResult.ListBean listBean, int position) {
        holder.setText(R.id.item_classify_right_song_board_desc,listBean.getAlbumname());
        holder.setText(R.id.item_singer,listBean.getSingername());
        holder.setImageByUrl(R.id.item_classify_right_iv,listBean.getPicurl());

        //多选
        holder.setViewVisibility(R.id.item_check,selectMode?View.VISIBLE:View.GONE);
        // The icon reflects whether this position has an entry, so rebinding a row shows the
        // current selection.
        holder.setImageResource(R.id.item_check,selectedItems.get(position) == null ? R.drawable.ic_uncheck : R.drawable.ic_checked);
    }

    public void selectClick(RecycleViewHolder holder, MyAlbumsResult.ListBean data, int position){
        // Toggles: tapping position 2 once stores its bean and shows the checked icon; tapping it
        // again removes the entry and shows the unchecked one.
        if (selectedItems.get(position) == null){
            selectedItems.put(position,data);
        }else {
            selectedItems.remove(position);
        }
        holder.setImageResource(R.id.item_check,selectedItems.get(position) == null ? R.drawable.ic_uncheck : R.drawable.ic_checked);
        // Rebinding the row runs convertView, which reads the same array, so the icon stays
        // consistent.
        notifyItemChanged(position);
    }

    public void selectAll(){
        selectedAll = true;
        // Fills positions 0 to size minus one with the current data; no redraw is requested here.
        for (int i =0;i<getData().size();i++)
            selectedItems.put(i,getData().get(i));
    }
    public void clearSelected(){
        // Replaces the array with a new empty one, so any reference held to the old array keeps
        // its contents.
        selectedItems = new SparseArray<>();
        selectedAll = false;
    }
}
