/*
 * Declares what a player screen's view must display: seek bar setup, song list and header
 * refreshes, loading indicators, and the lyric states of loading, error, rows and nothing. It also
 * shows track, album, artist, duration, progress and play state, plus toasts and warning dialogs.
 * It extends the empty BaseView marker. loading and dealWithError share their names and parameter
 * lists with methods of IPlayerPresenter.
 */
package com.mivarix.woplayer.modules.player;

import android.changker.com.commoncomponent.view.lrc.LrcRow;

import com.mivarix.player.bean.MusicDetailInfo;
import com.mivarix.player.bean.MusicTrack;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.woplayer.base.BaseContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public interface IPlayerView extends BaseContract.BaseView {

    void setupSeekbarListener();

    void quitActivityWithAnim(boolean baseBackgroundAlpha360);

    void refreshSongList(boolean reload, int updateMode, int curPosition);

    /**
     * Unlike the other overload, which takes only flags and a position, this one receives the song
     * data itself: a map from id to MusicInfo, the id list and the current position.
     */
    void refreshSongList(LinkedHashMap<Long, MusicInfo> infos, ArrayList<Long> trackIds, int mCurPosition);

    void refreshSongListHeader(boolean isSaveCover);

    void showSongLoading(boolean show);

    void loading(boolean value);

    void refreshQualityList();

    void showLrcLoading();

    void showLrcError();

    void showLrc(List<LrcRow> lineInfos);

    void showLrcNothing();

    void changeCycleMode();

    void dealWithError(MusicInfo info, Exception e);

    void showAlbum(String albumName);

    void showArtistName(String artistName);

    void resetProgress(boolean reset);

    void showProgress(int secsPos, String songName);

    void showTrackName(String trackName);

    void showSongInfo(MusicDetailInfo detailInfo, MusicTrack track);

    void showFavorite(boolean isFav);

    void showDuration(String duration);

    void toastMsg(String msg);

    void updateSecondaryProgress(int percent);

    void showPlayState(boolean isPlaying);

    void updateTrackInfo();

    void showWarnDialog(String errorMsg);
}
