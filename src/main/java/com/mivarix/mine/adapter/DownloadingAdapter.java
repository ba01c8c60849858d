/*
 * Lists plain file downloads (DownInfo) in a recycler. Each row shows the file's name and its full
 * path.
 */
package com.mivarix.mine.adapter;

import android.content.Context;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.common.download.DownInfo;
import com.mivarix.woplayer.R;

import java.io.File;
import java.util.List;

/** Plain file downloads (DownInfo): each row shows the file's name and where it goes. */
public class DownloadingAdapter extends CommonRecycleAdapter<DownInfo> {

    public DownloadingAdapter(Context context, List<DownInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, DownInfo data, int position) {
        // Falls back to the download URL when no save path is set. For example, a URL ending in
        // /track.mp3 shows the name track.mp3 and the whole URL as the second line.
        String path = data.getSavePath() == null ? data.getUrl() : data.getSavePath();
        holder.setText(R.id.item_download_name_tv, new File(path).getName());
        holder.setText(R.id.item_download_singer_tv, path);
    }
}
