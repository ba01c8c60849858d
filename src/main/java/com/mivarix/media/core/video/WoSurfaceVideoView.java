/*
 * Plays video on a SurfaceView by forwarding most playback, seeking, volume, speed and recording
 * calls to a WoVideoDelegate built during setup. The nested holder callback keeps the delegate and
 * the cached mSurface in step with the surface lifecycle: it hands created surfaces to the
 * delegate and remembers them, and it releases and forgets destroyed ones. suspend relies on that
 * cache to rebind the surface after a reset.
 */
package com.mivarix.media.core.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.mivarix.media.core.ListenerMux;
import com.mivarix.media.core.api.VideoViewApi;
import com.mivarix.media.core.video.scale.ScaleType;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class WoSurfaceVideoView extends ResizingSurfaceView implements VideoViewApi {
    /**
     * Created once in setup, so it is non-null once any constructor returns; subclasses can reach
     * it directly.
     */
    protected WoVideoDelegate mDelegate;
    /**
     * Holds the holder's surface between surfaceCreated and surfaceDestroyed and is null outside
     * that window; within this class only suspend reads it.
     */
    private Surface mSurface;

    /**
     * Each constructor calls the matching superclass constructor and then runs setup, so every
     * instance gets the same delegate and callback wiring.
     */
    public WoSurfaceVideoView(Context context) {
        super(context);
        setup();
    }

    public WoSurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public WoSurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public WoSurfaceVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup();
    }
    
    /**
     * The delegate is built before the holder callback is registered because surfaceCreated uses
     * mDelegate immediately; the stored video size then starts at zero until real dimensions are
     * reported.
     */
    protected void setup() {
        mDelegate = new WoVideoDelegate(getContext(), this);
        getHolder().addCallback(new HolderCallback());
        updateVideoSize(0, 0);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    public void setVideoUri(Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mDelegate.setDataSource(uri);
    }

    @Override
    public void setVideoPath(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        mDelegate.setDataSource(path);
    }

    @Override
    public void prepare() {
        mDelegate.prepare();
    }

    @Override
    public void prepareAsync() {
        mDelegate.prepareAsync();
    }

    @Override
    public void start() {
        mDelegate.start();
    }

    /**
     * Rewinds to position 0 before starting and reports true without checking whether the delegate
     * succeeded.
     */
    @Override
    public boolean restart() {
        mDelegate.seekTo(0);
        mDelegate.start();
        return true;
    }

    @Override
    public void pause() {
        mDelegate.pause();
    }

    @Override
    public void stop(boolean clearSurface) {
        mDelegate.stop();
    }

    /**
     * Resets the delegate, then hands it the last live surface again if the holder still has one;
     * with no live surface the delegate stays unbound until the next surfaceCreated.
     */
    @Override
    public void suspend() {
        mDelegate.reset();
        if (mSurface != null) {
            mDelegate.setSurface(mSurface);
        }
    }

    @Override
    public void release() {
        mDelegate.stop();
    }

    @Override
    public void reset() {
        mDelegate.reset();
    }

    @Override
    public boolean isPlaying() {
        return mDelegate.isPlaying();
    }

    @Override
    public void setLooping(boolean isLooping) {
        mDelegate.setLooping(isLooping);
    }

    @Override
    public boolean isLooping() {
        return mDelegate.isLooping();
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mDelegate.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void seekTo(int msec) {
        mDelegate.seekTo(msec);
    }

    @Override
    public int getDuration() {
        return mDelegate.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mDelegate.getCurrentPosition();
    }

    @Override
    public int getCachePosition() {
        return 0;
    }

    @Override
    public void setScreenOnWhenDisplay(boolean screenOnWhenDisplay) {
        mDelegate.setScreenOnWhilePlaying(screenOnWhenDisplay);
    }

    @Override
    public void setBackgroundMode(boolean backgroundMode) {
    }

    @Override
    public boolean isBackgoundMode() {
        return false;
    }
    
    @Override
    public void setWakeMode(int wakeMode) {
        mDelegate.setWakeMode(wakeMode);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        mDelegate.setAudioStreamType(streamType);
    }

    @Override
    public void setListenerMux(ListenerMux listenerMux) {
        mDelegate.setListenerMux(listenerMux);
    }

    @Override
    public void setSpeed(float speed) {
        mDelegate.setSpeed(speed);
    }

    @Override
    public float getSpeed() {
        return mDelegate.getSpeed();
    }

    @Override
    public void screenShot(String filePath) {
        mDelegate.screenShot(filePath);
    }

    @Override
    public void startRecord(String filePath) {
        mDelegate.startRecord(filePath);
    }

    @Override
    public void stopRecord() {
        mDelegate.stopRecord();
    }

    @Override
    public int getVideoHeight() {
        return mDelegate.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return mDelegate.getVideoWidth();
    }

    /**
     * Passes the new dimensions to the resizing superclass and requests a layout pass only when
     * updateVideoSize returns true.
     */
    @Override
    public void updateVideoSizeChange(int width, int height, int sar_num, int sar_den) {
        if (updateVideoSize(width, height))
            requestLayout();
    }
    
    /**
     * Registered in setup, it mirrors the holder's surface lifecycle into both the delegate and
     * mSurface.
     */
    protected class HolderCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The delegate receives the new surface first, and caching it lets suspend rebind it
            // after a reset.
            mDelegate.onSurfaceCreated(holder.getSurface());
            mSurface = holder.getSurface();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The delegate is told first so it lets go of the surface before the surface is
            // released; clearing mSurface afterwards keeps suspend from rebinding a released
            // surface.
            mDelegate.onSurfaceDestroyed();
            holder.getSurface().release();
            mSurface = null;
        }
    }
}
