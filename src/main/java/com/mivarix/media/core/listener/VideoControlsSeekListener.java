/*
 * Two-step drag callback: a start call, then an end call with the chosen seek time.
 */
package com.mivarix.media.core.listener;

/**
 * 定义拖动进度条的回调事件
 */
public interface VideoControlsSeekListener {

    boolean onSeekStarted();

    boolean onSeekEnded(long seekTime);
}
