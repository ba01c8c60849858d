/*
 * Item view for the home player row: it only supplies the song_item_view_home_player layout, and
 * binding does nothing with the String item or the holder.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.support.annotation.NonNull;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class HomePlayerItemView extends MultiItemView<String> {
    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_player;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String s, int position) {

    }
}
