/*
 * Binds each song menu to a row by loading its getBoardpic URL into the picture view and showing
 * getBoradname as the label, with no state or listeners.
 */
package android.mivarix.com.songcomponent.adapter;

import android.changker.com.commoncomponent.bean.SongMenu;
import android.content.Context;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.CommonAdapter;
import com.wenld.multitypeadapter.base.ViewHolder;

public class SongBoardListAdapter extends CommonAdapter<SongMenu> {

    public SongBoardListAdapter(Context context, Class<? extends SongMenu> dataClass, int layoutRes) {
        super(context, dataClass, layoutRes);
    }

    @Override
    protected void convert(ViewHolder holder, SongMenu songMenu, int position) {
        holder.setImageByUrl(R.id.song_board_iv_pic, songMenu.getBoardpic());
        holder.setText(R.id.song_board_tv_name, songMenu.getBoradname());
    }
}
