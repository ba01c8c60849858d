package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.HomePicture;
import android.support.annotation.NonNull;
import android.view.View;
import android.mivarix.com.songcomponent.R;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

public class HomeHeaderItemView extends MultiItemView<HomePicture> {
    private OnHomeHeaderClickListener onHomeHeaderClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_header;
    }

    /**
     * This only registers click handlers and never reads the HomePicture item. The search and
     * music scene ids come from com.mivarix.seen.R and the music match id from this module's R, so
     * the inflated layout must hold all three ids.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomePicture item, int position) {
        //点击搜索
        holder.getView(com.mivarix.seen.R.id.home_cl_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeHeaderClickListener.onSearchClickEvent();
            }
        });

        //点击音乐场景
        holder.getView(com.mivarix.seen.R.id.home_cl_music_scene).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeHeaderClickListener.onMusicSceneClickEvent();
            }
        });

        //点击音乐匹配
        holder.getView(R.id.home_cl_music_match).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHomeHeaderClickListener.onMusicMatchClickEvent();
            }
        });
    }

    public interface OnHomeHeaderClickListener {
        //search
        void onSearchClickEvent();

        void onMusicSceneClickEvent();

        void onMusicMatchClickEvent();
    }

    /**
     * Must be called before any header tap, because the handlers call the listener without a null
     * check.
     */
    public void setOnHomeHeaderClickListener(OnHomeHeaderClickListener onHomeHeaderClickListener) {
        this.onHomeHeaderClickListener = onHomeHeaderClickListener;
    }
}
