/*
 * Binds SongMenu entries into board-style cells, loading the board picture as a rounded image and
 * filling the cell's two text fields from the entry.
 */
package android.mivarix.com.songcomponent.ui.singer;

import android.changker.com.commoncomponent.bean.SongMenu;
import android.content.Context;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class SingerAlbumAdapter extends CommonAdapter<SongMenu> {
    public SingerAlbumAdapter(Context context, Class<? extends SongMenu> t, int layoutId) {
        super(context, t, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SongMenu item, int position) {
        // The board name goes into the name field, and the description goes into the field with
        // the singer-name id.
        holder.setRoundImageByUrl(R.id.song_board_iv_pic, 6, item.getBoardpic())
                .setText(R.id.song_board_tv_name, item.getBoradname())
                .setText(R.id.song_board_tv_singer_name, item.getDescription());
    }
}
