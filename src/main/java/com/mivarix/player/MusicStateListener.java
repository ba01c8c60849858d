package com.mivarix.player;

/**
 * 播放界面监听
 */
public interface MusicStateListener {

    /**
     * 更换主题
     */
    void changeTheme();

    /**
     * 更新当前时间
     */
    void updateTime();

    /**
     * 更新当前播放的歌曲信息
     */
    void updateTrackInfo();

    /**
     * 重新加载适配器
     */
    void reloadAdapter();
}
