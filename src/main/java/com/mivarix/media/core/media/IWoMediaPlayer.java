/*
 * Contract for a media player wrapper: a source is set through one of the setDataSource overloads,
 * output goes to a SurfaceHolder or Surface, and prepare or prepareAsync, start, pause, stop and
 * seekTo drive playback, with reset and release for cleanup. Events come back through the nested
 * listener interfaces, and BaseWoMediaPlayer implements their registration and null-checked
 * dispatch. Beyond playback it adds speed control, track selection, looping, volume, screenshots
 * and recording. The interface itself enforces no call order; the note on release states that it
 * should follow use.
 */
package com.mivarix.media.core.media;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.FloatRange;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 *  媒体播放器的包装接口,根据播放的需要进行了优化
 */
public interface IWoMediaPlayer {

    /**
     * Error codes to compare with onError's what argument; several are negative, so test against
     * these constants rather than by sign.
     */
    int MEDIA_ERROR_UNKNOWN = 1;
    int MEDIA_ERROR_SERVER_DIED = 100;
    int MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK = 200;
    int MEDIA_ERROR_IO = -1004;
    int MEDIA_ERROR_MALFORMED = -1007;
    int MEDIA_ERROR_UNSUPPORTED = -1010;
    int MEDIA_ERROR_TIMED_OUT = -110;

    /**
     * MEDIA_INFO_UNKNOWN shares the value 1 with MEDIA_ERROR_UNKNOWN, so a code only has meaning
     * together with the callback that delivered it.
     */
    int MEDIA_INFO_UNKNOWN = 1;
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_VIDEO_TRACK_LAGGING = 700;
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
    int MEDIA_INFO_BAD_INTERLEAVING = 800;
    int MEDIA_INFO_NOT_SEEKABLE = 801;
    int MEDIA_INFO_METADATA_UPDATE = 802;
    int MEDIA_INFO_AUDIO_NOT_PLAYING = 804;
    int MEDIA_INFO_VIDEO_NOT_PLAYING = 805;
    int MEDIA_INFO_SUBTITLE_TIMED_OUT = 902;
    int MEDIA_INFO_UNSUPPORTED_SUBTITLE = 901;

    int VIDEO_SCALING_MODE_SCALE_TO_FIT = 1;
    int VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING = 2;

    int SEEK_PREVIOUS_SYNC = 0;
    int SEEK_NEXT_SYNC = 1;
    int SEEK_CLOSEST_SYNC = 2;
    int SEEK_CLOSEST = 3;


    void selectTrack(int index);

    void deselectTrack(int index);


    /**
     * The overloads differ only in how the source is named: a Uri resolved with a Context, the
     * same with request headers, an open FileDescriptor, or a path string.
     */
    void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    /**
     * TargetApi only tells lint that implementations may use API level 14 calls here; it adds no
     * runtime version check.
     */
    @TargetApi(14)
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException;

    void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    // 为播放器设置用于显示的SurfaceHolder
    void setDisplay(SurfaceHolder holder);

    void setSurface(Surface surface);// 为播放器设置用于显示的Surface


    void prepare();

    void prepareAsync();

    void start();

    void stop();

    void pause();

    int getAudioSessionId();


    boolean isPlaying();

    //搜寻到一定的位置
    void seekTo(int msec);


    //获取视频的时长
    int getDuration();

    int getCurrentPosition();

    //重置播放器
    void reset();

    //释放MediaPlayer对象占据的资源，在使用完MediaPlayer后应该要调用此函数，否则稍后很可能会ANR
    void release();


    void setLooping(boolean looping);

    boolean isLooping();

    void setAudioStreamType(int streamType);

    void setAudioSessionId(int sessionId);

    /**
     * FloatRange is checked by lint, not at runtime, so this declaration does not reject values
     * outside 0 to 1; any clamping is up to the implementation, and the same holds for setSpeed's
     * 0.5 to 1.5 range.
     */
    void setVolume(@FloatRange(from = 0.0D, to = 1.0D) float leftVolume, @FloatRange(from = 0.0D, to = 1.0D) float rightVolume);

    /**
     * Sets the variable playback speed.
     *
     * @param speed the playback speed.
     */
    void setSpeed(@FloatRange(from = 0.5D, to = 1.5D) float speed);

    /**
     * Returns the current variable playback speed.
     *
     * @return the current playback speed.
     */
    float getSpeed();

    void setWakeMode(Context context, int mode);


    void setScreenOnWhilePlaying(boolean screenOn);

    int getVideoWidth();

    int getVideoHeight();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);


    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    /**
     * Screenshots and recording write to a caller-given path; stopRecord takes no path, so the
     * implementation must keep the recording state between startRecord and stopRecord.
     */
    void screenShot(String savePath);

    void startRecord(String savePath);

    void stopRecord();

    /**
     * Each listener receives the player that raised the event as its first argument, so one
     * listener object can serve several players and tell them apart.
     */
    public interface OnInfoListener {
        boolean onInfo(IWoMediaPlayer mp, int what, int extra);
    }

    public interface OnErrorListener {
        boolean onError(IWoMediaPlayer mp, int what, int extra);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IWoMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    public interface OnSeekCompleteListener {

        void onSeekComplete(IWoMediaPlayer mp);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(IWoMediaPlayer mp, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion(IWoMediaPlayer mp);
    }

    public interface OnPreparedListener {
        void onPrepared(IWoMediaPlayer mp);
    }
}
