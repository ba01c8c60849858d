/*
 * Binds SongData rows with a 1-based index, singer and song name, and a "more" button that reports
 * to the registered click listener. The row whose song id matches the id given to playSongStatus
 * is drawn in yellow and all others in white.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.SongData;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class CommonSongListAdapter extends CommonAdapter<SongData> {
    /**
     * Starts empty, so no row is highlighted until playSongStatus supplies an id.
     */
    private String playingSongId = "";
    private OnCommonSongListClickListener onCommonSongListClickListener;

    public CommonSongListAdapter(Context context, Class<? extends SongData> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, final SongData songData, final int position) {
        holder.setText(R.id.song_tv_song_item_singer_name, songData.getSingername());
        holder.setText(R.id.song_tv_song_item_song_name, songData.getSongname());
        // Adapter positions are 0-based; adding 1 shows the first row as "1".
        holder.setText(R.id.song_tv_song_item_index, (position + 1) + "");
        // The item and position captured here are the values from this binding, so a recycled view
        // reports whatever it was last bound to.
        holder.getView(R.id.song_iv_song_item_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommonSongListClickListener.onItemSongMoreClick(songData, position);
            }
        });
        // The "#66" prefix makes the singer line a partly transparent version of the song-name
        // colour in both branches.
        if (playingSongId.equals(songData.getSongid())) {
            holder.setTextColor(R.id.song_tv_song_item_singer_name, Color.parseColor("#66FFE411"));
            holder.setTextColor(R.id.song_tv_song_item_song_name, Color.parseColor("#FFE411"));
        } else {
            holder.setTextColor(R.id.song_tv_song_item_singer_name, Color.parseColor("#66ffffff"));
            holder.setTextColor(R.id.song_tv_song_item_song_name, Color.parseColor("#ffffff"));
        }
    }

    public void setOnCommonSongListClickListener(OnCommonSongListClickListener onCommonSongListClickListener) {
        this.onCommonSongListClickListener = onCommonSongListClickListener;
    }

    /**
     * This only stores the id; rows change colour the next time they are bound, so the caller must
     * trigger a refresh.
     */
    public void playSongStatus(String id) {
        this.playingSongId = id;
    }

    public interface OnCommonSongListClickListener {
        void onItemSongMoreClick(SongData songData, int position);
    }

}
