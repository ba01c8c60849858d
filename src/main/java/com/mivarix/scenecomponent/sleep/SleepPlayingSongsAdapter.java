/*
 * Binds each song row with the singer name, the song name and a picture. The row whose song id
 * matches the id given to playSongStatus() gets yellow text, and every other row gets white text.
 */
package com.mivarix.scenecomponent.sleep;

import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.mivarix.scenecomponent.R;

public class SleepPlayingSongsAdapter extends CommonAdapter<SongData> {
    /**
     * Starts empty, so no row is highlighted until playSongStatus() is called.
     */
    private String playingSongId = "";

    public SleepPlayingSongsAdapter(Context context, Class<? extends SongData> itemSong, int layoutId) {
        super(context, itemSong, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SongData songData, int position) {
        holder.setText(R.id.song_tv_song_item_singer_name, songData.getSingername());
        holder.setText(R.id.song_tv_song_item_song_name, songData.getSongname());
        String img = "";
        // A non-empty gif URL wins over the static picture; a null or empty gif falls back to
        // getPic().
        if (TextUtils.isEmpty(songData.getGif())) {
            img = songData.getPic();
        } else {
            img = songData.getGif();
        }
        holder.setGifByUrl(R.id.song_iv_song_item_pic, img);
        //播放暂停的状态
        if (playingSongId.equals(songData.getSongid())) {
            holder.setTextColor(R.id.song_tv_song_item_singer_name, Color.parseColor("#66FFE411"));
            holder.setTextColor(R.id.song_tv_song_item_song_name, Color.parseColor("#FFE411"));
        } else {
            holder.setTextColor(R.id.song_tv_song_item_singer_name, Color.parseColor("#66ffffff"));
            holder.setTextColor(R.id.song_tv_song_item_song_name, Color.parseColor("#ffffff"));
        }
    }

    /**
     * Only stores the id, so rows are recoloured when they are next bound and the caller has to
     * refresh the adapter to see the change.
     */
    public void playSongStatus(String playingId) {
        playingSongId = playingId;
    }
}
