/*
 * Callbacks from the search screen's rows to their host: tapping a history entry, clearing the
 * history, tapping a hot song along with the clicked view, and tapping a hot singer.
 * HotSingerItemView calls the last of these.
 */
package android.mivarix.com.songcomponent.ui.search;

import android.changker.com.commoncomponent.bean.HotSingerList;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.dao.SearchHistoryInfo;
import android.view.View;

public interface OnSearchClickEvent {
    void onSearchHistoryItemViewClick(SearchHistoryInfo searchHistoryInfo);

    void onSearchHistoryClearClick();

    void onHotSongItemViewItemClick(View view, SongData songData);

    void onHotSingerItemViewItemClick(HotSingerList.SingerlistBean singerlistBean);
}
