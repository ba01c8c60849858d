/*
 * Fills each song row with an image, the song name, and the singer name as its description.
 */
package com.mivarix.scenecomponent.sleep;

import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.text.TextUtils;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.mivarix.scenecomponent.R;

public class SleepSongAdapter extends CommonAdapter<SongData> {

    public SleepSongAdapter(Context context, Class<? extends SongData> itemSong, int layoutId) {
        super(context, itemSong, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SongData bean, int position) {
        // The gif URL takes priority, and the plain picture is used only when the gif is null or
        // empty.
        String s = TextUtils.isEmpty(bean.getGif()) ? bean.getPic() : bean.getGif();
        holder.setGifByUrl(R.id.img_song, s);
        holder.setText(R.id.tv_song_name, bean.getSongname());
        holder.setText(R.id.tv_song_desc, bean.getSingername());
    }
}
