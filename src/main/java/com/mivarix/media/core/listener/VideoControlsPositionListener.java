package com.mivarix.media.core.listener;

/**
 * 播放位置改变的监听器
 */
public interface VideoControlsPositionListener {
    /**
     * @param position 视频播放的当前位置
     * @param duration 视频的总时长
     */
    void onPositionChange(long position, long duration);
}
