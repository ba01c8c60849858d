package com.mivarix.media.core.api;

import android.net.Uri;
import android.support.annotation.FloatRange;

import com.mivarix.media.core.ListenerMux;

import java.io.IOException;

/**
 * View-level player contract. Unlike AudioPlayerApi, it bounds speed to 0.5–1.5 and adds
 * recording, screenshots and background mode.
 */
public interface VideoViewApi {

    /**
     * seek
     *
     * @param i
     *            the target seek time
     */
    void seekTo(int i);

    /**
     * Starts or resumes playback.
     */
    void start();

    /**
     * 暂停播放
     */
    void pause();

    /**
     * getDuration
     */
    int getDuration();

    /**
     * getCurrentPosition
     */
    int getCurrentPosition();

    /**
     * isPlaying
     */
    boolean isPlaying();

    /**
     * stopPlayback
     */
    void stop(boolean clear);

    /**
     * Starts recording.
     */
    void startRecord(String dir);

    /**
     * Stops recording.
     */
    void stopRecord();

    /**
     * Sar num and den form the sample aspect ratio as a fraction. ListenerMux divides num by den,
     * so a zero den gives a non-finite ratio.
     */
    void updateVideoSizeChange(int videoWidth, int videoHeight, int videoSarNum, int videoSarDen);


    /**
     * 从前台切换到后台
     */
    void suspend();

    /**
     * 从后台切换到前台
     * @return 是否切换成功
     */
    boolean restart();

    /**
     * Read counterpart of setBackgroundMode.
     */
    boolean isBackgoundMode();

    void setBackgroundMode(boolean mode);

    /**
     * Gets the cached position.
     *
     * @return the cached position
     */
    int getCachePosition();

    void screenShot(String fileName);

    void setVideoPath(String dir) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setVideoUri(Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;



    /**
     * getVideoWidth
     */
    int getVideoWidth();

    /**
     * getVideoHeight
     */
    int getVideoHeight();


    /**
     * Replaces any earlier mux.
     */
    void setListenerMux(ListenerMux listenerMux);

    void setVolume(@FloatRange(from = 0.0, to = 1.0) float leftVolume, @FloatRange(from = 0.0, to = 1.0) float rightVolume);

    /**
     * Releases resources associated with this player object.
     */
    void release();

    /**
     * Sets the player to be looping or non-looping.
     * @param looping Whether the player should be looping or non-looping
     */
    void setLooping(boolean looping);

    /**
     * Checks whether the player is looping or non-looping.
     * @return true if the player is looping, false otherwise
     */
    boolean isLooping();


    /**
     * Resets the player.
     */
    void reset();

    /**
     * Sets the playback speed.
     *
     * @param speed can be in the range [0.5, 1.5], where 1 means normal speed.
     */
    void setSpeed(@FloatRange(from = 0.5, to = 1.5) float speed);

    void setScreenOnWhenDisplay(boolean display);

    void setWakeMode(int aac);

    void setAudioStreamType(int aac);


    /**
     * Prepares the player for playback, synchronously. After setting the datasource and the display surface, you need to
     * either call prepare() or prepareAsync().
     */
    void prepare();

    void prepareAsync();

}
