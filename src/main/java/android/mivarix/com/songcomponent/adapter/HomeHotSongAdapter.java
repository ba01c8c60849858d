/*
 * Binds each SongData to a hot-song cell. It shows the song name and singer name, and loads the
 * song picture through setRoundImageByUrl with a corner value of 13.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class HomeHotSongAdapter extends CommonAdapter<SongData> {
    public HomeHotSongAdapter(Context context, Class<? extends SongData> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SongData likelistBean, int position) {
        holder.setText(R.id.song_home_hot_tv_song_name,likelistBean.getSongname());
        holder.setText(R.id.song_home_hot_tv_singer_name,likelistBean.getSingername());
        holder.setRoundImageByUrl(R.id.song_home_hot_iv_song_pic,13,likelistBean.getPic());
    }
}
