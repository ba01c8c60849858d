/*
 * Binds the home's two-tab row and switches fragments in the container inside it. On bind, the
 * songs fragment is added under its tag if the fragment manager has none yet. A tab tap goes
 * through select, which restyles both labels, then adds or shows the fragment for that tag and
 * hides the other in one transaction; only after that is the listener called. Fragments are looked
 * up by tag each time rather than held, so the same instances are reused across binds. The HomeTab
 * item is not read.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.content.Context;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.home.HomeSongListFragment;
import android.mivarix.com.songcomponent.ui.home.HomeSongMenuListFragment;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * The home's lists under a tab row that sticks to the top: songs (HomeSongListFragment) or song
 * lists (HomeSongMenuListFragment), shown in the row's container through the given fragment
 * manager. Switching tabs tells the listener (songs: onSingerMenuClick, song lists:
 * onSongMenuClick) so the home can restore its scroll offset.
 */
public class HomeSongAndMenuListItemView extends MultiItemView<HomeTab> {
    /**
     * Tags by which both list fragments are found in the fragment manager. onBindViewHolder and
     * select both rely on them so that no second copy is added.
     */
    private static final String SONGS = "home_songs";
    private static final String MENUS = "home_song_menus";

    /**
     * Used only to read the tab colours in select.
     */
    private final Context context;
    /**
     * Manager through which both list fragments are added, shown and hidden.
     */
    private final FragmentManager fragmentManager;
    private OnHomeSongAndMenuClick onHomeSongAndMenuClick;

    public HomeSongAndMenuListItemView(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_item_view_home_song_and_menu;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeTab item, int position) {
        final TextView songs = holder.getView(R.id.home_tv_song_list);
        final TextView menus = holder.getView(R.id.home_tv_song_menu_list);
        // Listeners are set on every bind and replace any set on the same views by an earlier
        // bind.
        songs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(songs, menus, SONGS);
                if (onHomeSongAndMenuClick != null) {
                    onHomeSongAndMenuClick.onSingerMenuClick();
                }
            }
        });
        menus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(menus, songs, MENUS);
                if (onHomeSongAndMenuClick != null) {
                    onHomeSongAndMenuClick.onSongMenuClick();
                }
            }
        });
        // Only the songs list is created on bind, so it is the list shown first; the song-lists
        // fragment is created on its first tab tap. commitAllowingStateLoss keeps a bind after the
        // state is saved from throwing.
        if (fragmentManager.findFragmentByTag(SONGS) == null) {
            fragmentManager.beginTransaction().add(R.id.home_fl_list_contain, new HomeSongListFragment(), SONGS)
                    .commitAllowingStateLoss();
        }
    }

    /** Shows the list of tag (adding it the first time), hides the other, marks the chosen tab. */
    private void select(TextView chosen, TextView other, String tag) {
        // Chosen tab: yellow at 20; other tab: white at 18. setTextSize with one float argument
        // takes scaled pixels.
        chosen.setTextColor(context.getResources().getColor(R.color.app_yellow));
        chosen.setTextSize(20);
        other.setTextColor(context.getResources().getColor(R.color.white));
        other.setTextSize(18);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment shown = fragmentManager.findFragmentByTag(tag);
        // The first visit to a tab creates its fragment under the tag. Later visits only show the
        // existing one.
        if (shown == null) {
            transaction.add(R.id.home_fl_list_contain, SONGS.equals(tag) ? new HomeSongListFragment() : new HomeSongMenuListFragment(), tag);
        } else {
            transaction.show(shown);
        }
        // The other list is hidden, not removed, so its instance and view stay in place for the
        // next switch.
        Fragment hidden = fragmentManager.findFragmentByTag(SONGS.equals(tag) ? MENUS : SONGS);
        if (hidden != null) {
            transaction.hide(hidden);
        }
        // Add or show and hide go in one transaction, so both lists change together.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Optional. With none set, taps still switch the lists.
     */
    public void setOnHomeSongAndMenuClick(OnHomeSongAndMenuClick onHomeSongAndMenuClick) {
        this.onHomeSongAndMenuClick = onHomeSongAndMenuClick;
    }

    public interface OnHomeSongAndMenuClick {
        /** The song lists tab was chosen. */
        void onSongMenuClick();

        /** The songs tab was chosen. */
        void onSingerMenuClick();
    }
}
