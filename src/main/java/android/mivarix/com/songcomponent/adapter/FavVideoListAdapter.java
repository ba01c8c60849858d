/*
 * Binds each VideoData to a grid or list cell by loading its picture path into the image view and
 * showing its name underneath.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.VideoData;
import android.content.Context;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class FavVideoListAdapter extends CommonAdapter<VideoData> {
    public FavVideoListAdapter(Context context, Class<? extends VideoData> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, VideoData video, int position) {
        holder.setImageByUrl(R.id.song_board_iv_pic,video.getPicpath());
        holder.setText(R.id.song_board_tv_name,video.getName());
    }
}
