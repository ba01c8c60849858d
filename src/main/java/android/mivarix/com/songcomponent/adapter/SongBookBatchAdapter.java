/*
 * Binds song menu rows with a name, cover and checkbox, and tracks the checked menus in one list
 * shared across binds. A checkbox tap toggles a menu's membership, and selectPosition queues a
 * single toggle for one row's next bind. isSelectAll replaces the list with all items or empties
 * it, then rebinds everything. getSongBookList returns the live list.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.SongMenu;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SongBookBatchAdapter extends CommonAdapter<SongMenu> {
    private boolean isCheckedAll = false;
    private List<SongMenu> songBookList = new ArrayList<>();
    /**
     * -1 means nothing is pending. selectPosition sets it, and it goes back to -1 once that row's
     * bind uses it or when isSelectAll runs.
     */
    private int selectedPosition = -1;

    public SongBookBatchAdapter(Context context, Class<? extends SongMenu> dataClass, int layoutRes) {
        super(context, dataClass, layoutRes);
    }

    @Override
    protected void convert(ViewHolder holder, final SongMenu songMenu, final int position) {
        holder.setText(R.id.tv_batch_song_book_name, songMenu.getBoradname());
        holder.setImageByUrl(R.id.iv_batch_song_book_cover, songMenu.getBoardpic());
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_batch_song_book_operate);
        // A tap toggles this bind's menu and sets the check state to match the list.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!songBookList.contains(songMenu)) {
                    songBookList.add(songMenu);
                    checkBox.setChecked(true);
                } else {
                    songBookList.remove(songMenu);
                    checkBox.setChecked(false);
                }
            }
        });
        // A rebound row shows list membership, which the selected position then flips.
        checkBox.setChecked(songBookList.contains(songMenu));
        if (selectedPosition == position) {
            if (!songBookList.contains(songMenu)) {
                songBookList.add(songMenu);
                checkBox.setChecked(true);
            } else {
                songBookList.remove(songMenu);
                checkBox.setChecked(false);
            }
            // Resetting here makes the toggle fire once, so a later rebind of the same position
            // only mirrors membership.
            selectedPosition = -1;
        }
    }

    /**
     * True selects every current item and false clears the list. Both reset the pending position.
     */
    public void isSelectAll(boolean isChecked) {
        this.isCheckedAll = isChecked;
        if (!isChecked) {
            songBookList.clear();
        } else {
            // Clearing before addAll avoids duplicates of items already chosen, and the list ends
            // in item order.
            songBookList.clear();
            songBookList.addAll((Collection<? extends SongMenu>) getItems());
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Only the given row rebinds, and its convert call performs the toggle.
     */
    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyItemChanged(position);
    }

    public List<SongMenu> getSongBookList() {
        return songBookList;
    }
}
