/*
 * Binds video rows with a name, cover and checkbox, and keeps the checked videos in one list
 * shared across binds. Taps toggle membership, and selectPosition queues one toggle for a row's
 * next bind. isSelectAll adds every current item or empties the list, then rebinds everything.
 * getDataList returns the live list.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.VideoData;
import android.content.Context;
import android.widget.CheckBox;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VideoBatchAdapter extends CommonAdapter<VideoData> {
    private boolean isCheckedAll = false;
    /**
     * -1 means no toggle is pending.
     */
    private int selectedPosition = -1;
    private List<VideoData> dataList = new ArrayList<>();

    public VideoBatchAdapter(Context context, Class<? extends VideoData> dataClass, int layoutRes) {
        super(context, dataClass, layoutRes);
    }

    @Override
    protected void convert(ViewHolder holder, final VideoData videoData, final int position) {
        holder.setText(R.id.tv_batch_song_book_name, videoData.getName());
        holder.setImageByUrl(R.id.iv_batch_song_book_cover, videoData.getPicpath());
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_batch_song_book_operate);
        // Toggles this bind's video, where contains and remove go by VideoData equals.
        checkBox.setOnClickListener(view -> {
            if (!dataList.contains(videoData)) {
                dataList.add(videoData);
                checkBox.setChecked(true);
            } else {
                dataList.remove(videoData);
                checkBox.setChecked(false);
            }
        });
        // A rebound row shows list membership, unless it is the selected
        // position.
        checkBox.setChecked(dataList.contains(videoData));
        if (selectedPosition == position) {
            // Cleared before toggling so the flip happens once, and later binds of this position
            // only mirror membership.
            selectedPosition = -1;
            if (!dataList.contains(videoData)) {
                dataList.add(videoData);
                checkBox.setChecked(true);
            } else {
                dataList.remove(videoData);
                checkBox.setChecked(false);
            }
        }
    }

    /**
     * True appends every current item not already chosen and false clears the list. Both reset
     * the pending position.
     */
    public void isSelectAll(boolean isChecked) {
        this.isCheckedAll = isChecked;
        if (!isChecked) {
            dataList.clear();
        } else {
            // Appending only missing items keeps earlier choices in their order and adds the rest
            // after them. With B chosen and items A, B, C, the list becomes B, A, C.
            for (VideoData item : (Collection<? extends VideoData>) getItems()) {
                if (!dataList.contains(item)) {
                    dataList.add(item);
                }
            }
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyItemChanged(position);
    }

    public List<VideoData> getDataList() {
        return dataList;
    }
}
