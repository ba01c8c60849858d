/*
 * Renders suggestion rows from SuggestBean's song list into a LinearLayout that is rebuilt on each
 * bind. Only the first entry is checked for the 搜索“…” wrapping. When it matches, its row shows the
 * wrapped text as is, and a tap sends a new SongData that holds only the text between the quotes.
 * Every other row shows the song name, adding the singer when there is one, and a tap sends that
 * suggested SongData to the OnSearchItemClickListener.
 */
package android.mivarix.com.songcomponent.ui.itemview;

import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.bean.SuggestBean;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.mivarix.com.songcomponent.R;
import android.mivarix.com.songcomponent.ui.OnSearchItemClickListener;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * The suggestions shown while typing: one row per suggested song ("song - singer"). The host puts
 * a row "搜索“typed text”" first; a tap on it searches the typed text itself, a tap on any other
 * row searches that song's name.
 */
public class SearchSuggestionItemView extends MultiItemView<SuggestBean> {
    private static final String PREFIX = "搜索“";
    private static final String SUFFIX = "”";
    private final Context context;
    private OnSearchItemClickListener onSearchItemClickListener;

    public SearchSuggestionItemView(Context context) {
        this.context = context;
    }

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.song_item_search_suggestion;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SuggestBean item, int position) {
        LinearLayout list = holder.getView(R.id.search_ll_suggestion_list);
        // Cleared first, so a rebind, including one with a null list, leaves no old rows.
        list.removeAllViews();
        if (item.getSongInfo() == null) {
            return;
        }
        for (int i = 0; i < item.getSongInfo().size(); i++) {
            final SongData songData = item.getSongInfo().get(i);
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.song_item_search_suggestion_row, list, false);
            String name = songData.getSongname();
            // Final, so each listener keeps its own row's value.
            final SongData clicked;
            // Example: 搜索“abc” has seven characters, a three-character prefix and a one-character
            // suffix, so substring(3, 6) gives abc, and 搜索“” gives an empty name. A null name, or
            // any entry after the first, takes the plain branch.
            if (i == 0 && name != null && name.startsWith(PREFIX) && name.endsWith(SUFFIX)) {
                row.setText(name);
                clicked = new SongData();
                clicked.setSongname(name.substring(PREFIX.length(), name.length() - SUFFIX.length()));
            } else {
                // Song A by singer B shows as A - B; with an empty or null singer it shows as A.
                row.setText(TextUtils.isEmpty(songData.getSingername()) ? name : name + " - " + songData.getSingername());
                clicked = songData;
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSearchItemClickListener != null) {
                        onSearchItemClickListener.onSuggestionItemClickListener(clicked);
                    }
                }
            });
            list.addView(row);
        }
    }
}
