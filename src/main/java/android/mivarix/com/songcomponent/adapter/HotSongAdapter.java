/*
 * Binds SongData rows that are either songs or advertisements, chosen by the item's type string.
 * Both branches set the visibility of both blocks, so recycled views never show the wrong one.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.view.View;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class HotSongAdapter extends CommonAdapter<SongData> {

    public HotSongAdapter(Context context, Class<? extends SongData> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SongData songData, int position) {
        // Only the exact type "0" is a song row showing singer, song name and picture. Any other
        // value is treated as an ad, showing only the picture in the ad view. A null type cannot
        // be compared here.
        if (songData.getType().equals("0")) {
            holder.getView(R.id.home_cl_song_list).setVisibility(View.VISIBLE);
            holder.getView(R.id.home_iv_song_list_ad).setVisibility(View.GONE);
            holder.setText(R.id.song_tv_song_item_singer_name, songData.getSingername());
            holder.setText(R.id.song_tv_song_item_song_name, songData.getSongname());
            holder.setImageByUrl(R.id.song_iv_song_item_pic, songData.getPic());
        } else {
            holder.getView(R.id.home_cl_song_list).setVisibility(View.GONE);
            holder.getView(R.id.home_iv_song_list_ad).setVisibility(View.VISIBLE);
            holder.setImageByUrl(R.id.home_iv_song_list_ad, songData.getPic());
        }
    }
}
