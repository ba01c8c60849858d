package com.mivarix.media.core.api;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;

import java.io.FileDescriptor;
import java.util.Map;

/**
 * Player contract modelled on android.media.MediaPlayer. Positions and durations are in
 * milliseconds and annotated as never negative. Callbacks use MediaPlayer's own listener types.
 */
public interface AudioPlayerApi {
    /**
     * Sets the data source as a content Uri.
     *
     * @param context the Context to use when resolving the Uri
     * @param uri the Content URI of the data you want to play
     */
    void setDataSource(Context context, Uri uri);

    /**
     * Sets the data source as a content Uri.
     *
     * @param context the Context to use when resolving the Uri
     * @param uri the Content URI of the data you want to play
     * @param headers the headers to be associated with the content
     */
    @TargetApi(14)
    void setDataSource(Context context, Uri uri, Map<String, String> headers);

    /**
     * Sets the data source (file-path or http URL) to use.
     *
     * @param path the path of the file, or the http URL
     */
    void setDataSource(String path);

    /**
     * Sets the data source (FileDescriptor) to use. It is the caller's responsibility to close the file descriptor.
     *
     * @param fd the FileDescriptor for the file you want to play
     */
    void setDataSource(FileDescriptor fd);

    /**
     * Sets the data source (FileDescriptor) to use. It is the caller's responsibility to close the file descriptor.
     *
     * @param fd the FileDescriptor for the file you want to play
     * @param offset the offset into the file where the data to be played starts, in bytes
     * @param length the length in bytes of the data to be played
     */
    void setDataSource(FileDescriptor fd, long offset, long length);

    /**
     * Counterpart of setSpeed, where 1 means normal speed.
     */
    float getSpeed();

    /**
     * Prepares the player for playback, asynchronously. After setting the datasource and the display surface, you need to
     * either call prepare() or prepareAsync().
     */
    void prepareAsync();

    /**
     * Prepares the player for playback, synchronously. After setting the datasource and the display surface, you need to
     * either call prepare() or prepareAsync().
     */
    void prepare();

    /**
     * Starts or resumes playback.
     */
    void start();

    /**
     * Pauses playback; start() resumes it.
     */
    void pause();

    /**
     * Stops playback.
     */
    void stop();
    /**
     * Resets the player.
     */
    void reset();

    /**
     * Releases resources associated with this player object.
     */
    void release();

    /**
     * Checks whether the player is playing.
     * @return true if currently playing, false otherwise
     */
    boolean isPlaying();

    /**
     * Gets the current playback position.
     * @return the current position in milliseconds
     */
    @IntRange(from = 0)
    int getCurrentPosition();

    /**
     * Gets the duration of the file.
     * @return the duration in milliseconds
     */
    @IntRange(from = 0)
    int getDuration();

    void seekTo(int m);




    /**
     * Get the audio session id for the player.
     *
     * @return The audio session id
     */
    int getAudioSessionId();

    void setWakeMode(Context context, int mode);

    void setAudioSessionId(int i);

    /**
     * Each channel is annotated to the range 0.0 to 1.0 on its own, so left and right may differ.
     */
    void setVolume(@FloatRange(from = 0.0, to = 1.0) float left, @FloatRange(from = 0.0, to = 1.0) float right);




    /**
     * Sets the playback speed, where 1 means normal speed.
     *
     * @param speed the playback speed
     */
    void setSpeed(float speed);

    void setAudioStreamType(int aac);


    /**
     * Register a callback to be invoked when the media file is loaded and ready to go.
     *
     * @param l The callback that will be run
     */
    void setOnPreparedListener(MediaPlayer.OnPreparedListener l);

    /**
     * Register a callback to be invoked when a seek operation has been completed
     *
     * @param l The callback that will be run
     */
    void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l);

    /**
     * Register a callback to be invoked when the end of a media file has been reached during playback.
     *
     * @param l The callback that will be run
     */
    void setOnCompletionListener(MediaPlayer.OnCompletionListener l);

    /**
     * Register a callback to be invoked when an error occurs during playback or setup.
     *
     * @param l The callback that will be run
     */
    void setOnErrorListener(MediaPlayer.OnErrorListener l);

    /**
     * Register a callback to be invoked when an informational event occurs during playback or setup.
     *
     * @param l The callback that will be run
     */
    void setOnInfoListener(MediaPlayer.OnInfoListener l);

    /**
     * Register a callback to be invoked when the status of a network stream's buffer has changed.
     *
     * @param l The callback that will be run.
     */
    void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l);

}
