/*
 * Shared base for player wrappers: it holds the seven event listeners, and subclasses supply the
 * actual playback engine. At construction it calls createMediaPlayer and then attachAllListeners,
 * so a subclass builds its engine first and then wires that engine's events to the protected
 * notify methods. Each notify method forwards to its stored listener only when one is set, so
 * events that arrive with no listener registered, or after resetAllListeners, are dropped
 * silently.
 */
package com.mivarix.media.core.media;

/**
 *
 *  播放器的抽象类
 */
public abstract class BaseWoMediaPlayer implements IWoMediaPlayer {
    private OnPreparedListener mPreparedListener;
    private OnCompletionListener mCompletionListener;
    private OnBufferingUpdateListener mBufferingUpdateListener;
    private OnSeekCompleteListener mSeekCompleteListener;
    private OnVideoSizeChangedListener mVideoSizeChangedListener;
    private OnErrorListener mErrorListener;
    private OnInfoListener mInfoListener;

    /**
     * Both abstract hooks run inside this constructor, before any subclass field initializers or
     * constructor body, so implementations cannot rely on subclass fields set there;
     * attachAllListeners always runs after createMediaPlayer has returned.
     */
    public BaseWoMediaPlayer() {
        createMediaPlayer();
        attachAllListeners();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.mCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        this.mBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        this.mSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        this.mVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.mErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        this.mInfoListener = listener;
    }

    /**
     * Clears only the listener references; later notify calls find null and do nothing until new
     * listeners are set.
     */
    public void resetAllListeners() {
        this.mPreparedListener = null;
        this.mCompletionListener = null;
        this.mSeekCompleteListener = null;
        this.mBufferingUpdateListener = null;
        this.mInfoListener = null;
        this.mErrorListener = null;
        this.mVideoSizeChangedListener = null;
    }


    protected void notifyOnPrepared() {
        if (this.mPreparedListener != null)
            this.mPreparedListener.onPrepared(this);
    }

    protected void notifyOnCompletion() {
        if (this.mCompletionListener != null)
            this.mCompletionListener.onCompletion(this);
    }

    protected void notifyOnSeekComplete() {
        if (this.mSeekCompleteListener != null)
            this.mSeekCompleteListener.onSeekComplete(this);
    }

    protected void notifyBufferingUpdate(int percent) {
        if (this.mBufferingUpdateListener != null)
            this.mBufferingUpdateListener.onBufferingUpdate(this, percent);
    }

    /**
     * Passes all four values through unchanged, so any aspect correction is left to the listener.
     */
    protected void notifyVideoSizeChanged(int width, int height, int sar_num, int sar_den) {
        if (this.mVideoSizeChangedListener != null)
            this.mVideoSizeChangedListener.onVideoSizeChanged(this, width, height, sar_num, sar_den);
    }

    /**
     * The boolean returned by onInfo is discarded here, as it is by notifyError below, so a
     * listener's return value has no effect inside this class.
     */
    protected void notifyInfo(int what, int extra) {
        if (this.mInfoListener != null)
            this.mInfoListener.onInfo(this, what, extra);
    }

    protected void notifyError(int what, int extra) {
        if (this.mErrorListener != null)
            this.mErrorListener.onError(this, what, extra);
    }

    /**
     * Called from the constructor before attachAllListeners, and before the subclass is fully
     * initialized.
     */
    protected abstract void createMediaPlayer();

    protected abstract void attachAllListeners();
}
