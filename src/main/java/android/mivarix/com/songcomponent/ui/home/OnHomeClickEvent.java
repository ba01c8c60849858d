/*
 * Callback contract the home page's item views use to report taps; the hot-song and banner
 * handlers share one overloaded name and are told apart only by argument types.
 */
package android.mivarix.com.songcomponent.ui.home;

import android.changker.com.commoncomponent.bean.BannerList;
import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.bean.SongMenu;
import android.view.View;

public interface OnHomeClickEvent {
    /**
     * 主页歌曲列表项进入
     */
    void onHomeHotSongItemViewClick(View view,SongData song);

    /**
     * 主页 歌单 进入
     */
    void onHomeMenuItemViewClick(SongMenu song);

    /**
     * 主页banner条进入
     */
    void onHomeHotSongItemViewClick(BannerList.BannerlistBean item);

    /**
     * 切换tablayout事件
     */
    void clickTab(int index);

}
