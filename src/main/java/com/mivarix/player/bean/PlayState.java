/*
 * Wraps one mutable playing flag, set at construction and changed later through setPlaying.
 */
package com.mivarix.player.bean;

/**
 * 播放状态
 */
public class PlayState {

    private boolean mIsPlaying;

    public PlayState(boolean isPlaying) {
        this.mIsPlaying = isPlaying;
    }

    public boolean getPlaying() {
        return mIsPlaying;
    }

    public void setPlaying(boolean isPlaying) {
        mIsPlaying = isPlaying;
    }

}
