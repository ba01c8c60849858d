/*
 * Binds each SongMenu to a board cell. It shows the board name and description, and loads a
 * rounded image from a fixed base URL with the board picture value appended.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.SongMenu;
import android.content.Context;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class SearchAlbumAdapter extends CommonAdapter<SongMenu> {
    public SearchAlbumAdapter(Context context, Class<? extends SongMenu> mDataClass, int layoutId) {
        super(context, mDataClass, layoutId);
    }

    @Override
    protected void convert(ViewHolder holder, SongMenu menu, int position) {
        holder.setRoundImageByUrl(R.id.song_board_iv_pic,6,"http://images.example/picture"+menu.getBoardpic());
        holder.setText(R.id.song_board_tv_name,menu.getBoradname());
        holder.setText(R.id.song_board_tv_singer_name,menu.getDescription());
    }
}
