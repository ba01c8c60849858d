/*
 * Switches song quality in two stored settings, a global one and one for the current song, both
 * kept through PreferencesUtility. It can also restart the track at the current play position
 * through MusicPlayer. The getters read the stored int back and map it to a SongQuality through
 * SongQuality.getVaue.
 */
package com.mivarix.common.util;

import com.mivarix.data.bean.SongQuality;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.util.L;
import com.mivarix.player.util.PreferencesUtility;
import com.mivarix.woplayer.MainApplication;

/**
 * 音质切换
 *
 * 1. 切换全局音质
 * 2. 更换当前播放的音质
 */

public class SongQualityUtil {

    /**
     * @param songQuality 下一个切换的音质
     * @param forceRePlay 是否重新播放当前的音乐
     *                    true: 重新播放
     *                    false: 不重新播放
     */
    public static void changeGlobalSongQuality(SongQuality songQuality, boolean forceRePlay) {
        // Both branches save the global value the same way; forceRePlay only adds a restart
        // through MusicPlayer.playPosition at the current position.
        if (!forceRePlay) {
            changeSongQulityImpl(songQuality);
        } else {
            changeSongQulityImpl(songQuality);
            MusicPlayer.playPosition(MusicPlayer.getCurrentPlayPosition(), true);
        }
    }

    private static void changeSongQulityImpl(SongQuality songQuality) {
        // Writes only when the requested quality differs from the stored number mapped back
        // through getVaue. The != test compares references.
        SongQuality mQuality = SongQuality.getVaue(PreferencesUtility.getInstance(MainApplication.getContext()).getGlobalSongQuality());
        if (songQuality != mQuality) {
            PreferencesUtility.getInstance(MainApplication.getContext()).saveGlobalSongQuality(songQuality.getQuaNum());
        }
    }

    /**
     * Saves the per-song setting, not the global one, so the global choice is left as it was. In
     * the replay branch the save comes before playPosition is called.
     */
    public static void changeCurrentSongQuality(SongQuality songQuality, boolean forceRePlay) {
        L.D("SongQualityUtil#changeCurrentSongQuality 更改当前播放音质 = " + songQuality);
        if (forceRePlay) {
            PreferencesUtility.getInstance(MainApplication.getContext()).saveCurrentSongQuality(songQuality.getQuaNum());
            MusicPlayer.playPosition(MusicPlayer.getCurrentPlayPosition(), true);
        } else {
            PreferencesUtility.getInstance(MainApplication.getContext()).saveCurrentSongQuality(songQuality.getQuaNum());
        }
    }

    /**
     *  获取当前保存的音质
     */
    public static SongQuality getGlobalSongQuality() {
        int value = PreferencesUtility.getInstance(MainApplication.getContext()).getGlobalSongQuality();

        return SongQuality.getVaue(value);
    }

    /**
     * 获取当前保存的音质 -数字
     */
    public static int getGlobalSongQualityNum() {
        // Returns the raw stored number without mapping it to a SongQuality.
        return PreferencesUtility.getInstance(MainApplication.getContext()).getGlobalSongQuality();
    }

    public static SongQuality getCurrentSongQuality(){
        int value = PreferencesUtility.getInstance(MainApplication.getContext()).getCurrentSongQuality();

        return SongQuality.getVaue(value);
    }

}
