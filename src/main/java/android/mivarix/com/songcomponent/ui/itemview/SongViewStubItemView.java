/*
 * Supplies a fixed layout for String items in the multi-type list; binding does nothing, so every
 * such row looks the same whatever string it carries.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.support.annotation.NonNull;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class SongViewStubItemView extends MultiItemView<String> {
    @NonNull
    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_stub;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item, int position) {

    }

}
