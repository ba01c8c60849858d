/*
 * RecyclerView adapter that binds a list of SongData to common song rows. Each row shows the name,
 * tag description, an optional rounded picture and a 1-based index. Its expand icon reports a
 * click with flag "1001" to the listener. The row whose song id equals the id given to playSong is
 * drawn orange.
 */
package com.mivarix.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivarix.data.bean.SongData;
import com.mivarix.woplayer.R;

import java.util.List;

public class BaseSongListRecycleAdapter extends CommonRecycleAdapter<SongData> {

    private String pageCode;
    private String songlistid;
    private String name;
    private String model;


    /**
     * Compared to each row's songid in convertView.
     */
    private String playSongId = "";
    private OnItemSongClickListener onItemSongClickListener;
    private boolean isDisplayPic = true;

    public BaseSongListRecycleAdapter(Context context, List<SongData> datas, int layoutId) {
        super(context, datas, layoutId);
    }


    @Override
    protected void convertView(RecycleViewHolder holder, final SongData data, final int position) {
        // A null name is shown as an empty string, while tagDesc is passed as is.
        holder.setText(R.id.item_common_song_name_tv, data.songname == null ? "" : data.songname);
        holder.setText(R.id.item_common_song_singer_name_tv, data.tagDesc);
        if (isDisplayPic)
            holder.setRoundCornerImageByUrl(R.id.item_song_list_download_singer_pic_iv, TextUtils.isEmpty(data.albumpicpath) ? data.singerpicpath : data.albumpicpath, 10);
        TextView item_common_song_index_tv = holder.getView(R.id.item_common_song_index_tv);
        if (item_common_song_index_tv != null) {
            // Position 0 shows 1, and the index is set only when the layout has that view.
            holder.setText(R.id.item_common_song_index_tv, position + 1);
        }

        // The expand icon gets a handler only if a listener was set before binding, so rows bound
        // earlier keep none.
        if (onItemSongClickListener != null) {
            View iv = holder.itemView.findViewById(R.id.item_common_song_expand_iv);
            if (iv != null) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemSongClickListener.onPopWindowClickListener(position, data, "1001");
                    }
                });
            }
        }


        // songid must be non-null. The matching row uses text_orange, and others are reset to
        // black and txt_gray, which matters because RecyclerView reuses holders.
        if (data.songid.equals(playSongId)) {
            holder.setTextColor(R.id.item_common_song_name_tv, mContext.getResources().getColor(R.color.text_orange));
            holder.setTextColor(R.id.item_common_song_singer_name_tv, mContext.getResources().getColor(R.color.text_orange));
        } else {
            holder.setTextColor(R.id.item_common_song_name_tv, mContext.getResources().getColor(R.color.black));
            holder.setTextColor(R.id.item_common_song_singer_name_tv, mContext.getResources().getColor(R.color.txt_gray));
        }

    }

    public void setOnItemSongClickListener(OnItemSongClickListener onItemSongClickListener) {
        this.onItemSongClickListener = onItemSongClickListener;
    }


    public interface OnItemSongClickListener extends OnItemClickListener<SongData> {
        void onPopWindowClickListener(int position, SongData song, String flag);
    }

    /**
     * @param pagecode     设置原id
     * @param songlistid   设置上传的id
     * @param name         设置上传 名字
     */
    public void setUploadCode(String pagecode, String songlistid, String name) {
        pageCode = pagecode;
        this.songlistid = songlistid;
        this.name = name;
    }

    public void setUploadCode(String pagecode, String model, String songlistid, String name) {
        pageCode = pagecode;
        this.model = model;
        this.songlistid = songlistid;
        this.name = name;
    }


    public void playSong(String songId) {
        // Only stores the id, so rows pick it up when they are bound again.
        playSongId = songId;
    }

    /**
     * Read during binding, so it affects only rows bound afterwards.
     */
    public void isDisplayPic(boolean isDisPlay) {
        this.isDisplayPic = isDisPlay;
    }

}
