/*
 * Fans each media-player callback out to two receivers. The first is a required Notifier, always
 * called first; the second is an optional per-event listener installed through the setters, which
 * receives the raw event afterwards. Prepared events are posted to a Handler, so both receivers
 * run later on the thread that built this object. A completion that arrives well before the end of
 * the media is turned into an error. A video size change is reduced to a sample-aspect ratio
 * before it reaches the Notifier.
 */
package com.mivarix.media.core;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mivarix.media.core.media.IWoMediaPlayer;
import com.mivarix.media.core.video.ClearableSurface;

import java.lang.ref.WeakReference;

public class ListenerMux implements IWoMediaPlayer.OnPreparedListener,
        IWoMediaPlayer.OnBufferingUpdateListener,
        IWoMediaPlayer.OnCompletionListener,
        IWoMediaPlayer.OnSeekCompleteListener,
        IWoMediaPlayer.OnInfoListener,
        IWoMediaPlayer.OnErrorListener,
        IWoMediaPlayer.OnVideoSizeChangedListener {

    private static final long COMPLETED_DURATION_LEEWAY = 1000;

    /**
     * Set to true once the player reports it is prepared; nothing in this class resets it.
     */
    private boolean mIsPrepared;

    @Nullable
    private IWoMediaPlayer.OnPreparedListener mPreparedListener;
    @Nullable
    private IWoMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener;
    @Nullable
    private IWoMediaPlayer.OnCompletionListener mCompletionListener;
    @Nullable
    private IWoMediaPlayer.OnSeekCompleteListener mSeekCompleteListener;
    @Nullable
    IWoMediaPlayer.OnVideoSizeChangedListener mVideoSizeChangedListener;

    @Nullable
    private IWoMediaPlayer.OnInfoListener mInfoListener;
    @Nullable
    private IWoMediaPlayer.OnErrorListener mErrorListener;

    /**
     * new Handler() binds to the current thread's Looper, so this object must be constructed on a
     * thread that has one, or construction throws.
     */
    @NonNull
    private Handler mDelayedHandler = new Handler();

    @NonNull
    private  WeakReference<ClearableSurface> clearableSurfaceRef = new WeakReference<ClearableSurface>(null);

    private Notifier mNotifier;

    /**
     * The notifier must not be null, because every callback calls it without a null check.
     */
    public ListenerMux(@NonNull Notifier notifier) {
        mNotifier = notifier;
    }


    @Override
    public void onPrepared(final IWoMediaPlayer mp) {
        mIsPrepared = true;

        // notify the listeners through the handler
        // Handler() binds to the Looper of the thread that built this object, so the callback runs
        // there later. The prepared listener is read when the runnable runs, not when it is
        // posted.
        mDelayedHandler.post(new Runnable() {
            @Override
            public void run() {
                mNotifier.onPrepared();
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void onCompletion(IWoMediaPlayer mp) {
        Log.d("tzp","ListenerMux onCompletion duration = "+mp.getDuration()+", current = "+mp.getCurrentPosition());
        // Both values are truncated to whole seconds. For example, a duration of 120500 ms gives
        // 120 and a position of 114900 ms gives 114; since 114 + 5 < 120, the completion is
        // treated as an error.
        int duration = mp.getDuration()/1000;
        int current = mp.getCurrentPosition()/1000;
        // a completion more than 5 seconds before the end is reported as an error
        if (current+5 <duration) {
            // Sent through onError, so only the error listener sees it; neither
            // Notifier.onMediaPlaybackEnded nor the completion listener is called.
            onError(mp,200,0);
        } else {
            mNotifier.onMediaPlaybackEnded();
            if (mCompletionListener != null) {
                mCompletionListener.onCompletion(mp);
            }
        }
    }

    @Override
    public void onBufferingUpdate(IWoMediaPlayer mp, int percent) {
        // The Notifier receives the percentage before the optional listener, the same order every
        // callback here follows.
        mNotifier.onBufferingUpdate(percent);
        if (mBufferingUpdateListener != null) {
            mBufferingUpdateListener.onBufferingUpdate(mp, percent);
        }
    }


    @Override
    public void onSeekComplete(IWoMediaPlayer mp) {
        mNotifier.onSeekComplete();
        if (mSeekCompleteListener != null) {
            mSeekCompleteListener.onSeekComplete(mp);
        }
    }

    @Override
    public void onVideoSizeChanged(IWoMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // For example, sar_num 4 and sar_den 3 give 1.333. The rotation argument is always passed
        // as 0.
        float sarRatio = (float) sar_num / sar_den;
        mNotifier.onVideoSizeChanged(width, height, 0, sarRatio);

        if (mVideoSizeChangedListener != null) {
            mVideoSizeChangedListener.onVideoSizeChanged(mp, width, height, sar_num, sar_den);
        }
    }

    @Override
    public boolean onError(IWoMediaPlayer mp, int what, int extra) {
        // The error listener's return value decides whether the error counts as handled; with no
        // listener set, the error is reported as unhandled.
        if (mErrorListener != null) {
            return mErrorListener.onError(mp, what, extra);
        }
        return false;
    }

    @Override
    public boolean onInfo(IWoMediaPlayer mp, int what, int extra) {
        Log.d("tzp","ListenerMux onInfo what = "+what +", extra = "+extra);
       // Only info code 10007 reaches the Notifier, which is told to hide the preview image; every
       // info event still goes on to the listener.
       if(10007 == what) {
           mNotifier.onPreviewImageStateChanged(false);

        }
        // Returns false when no info listener is set.
        return mInfoListener != null && mInfoListener.onInfo(mp, what, extra);
    }

    // --------------------
    // Listener Setters
    // --------------------

    public void setOnPreparedListener(IWoMediaPlayer.OnPreparedListener listener) {
        // Each setter replaces any earlier listener, and null removes it, since every callback
        // checks for null before forwarding.
        mPreparedListener = listener;
    }

    public void setOnBufferingUpdateListener(IWoMediaPlayer.OnBufferingUpdateListener listener) {
        mBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(IWoMediaPlayer.OnCompletionListener listener) {
        mCompletionListener = listener;
    }

    public void setOnSeekCompleteListener(IWoMediaPlayer.OnSeekCompleteListener listener){
        mSeekCompleteListener= listener;
    }

    public void setOnVideoSizeChanagedListener(IWoMediaPlayer.OnVideoSizeChangedListener listener) {
        mVideoSizeChangedListener= listener;
    }

    public void setOnInfoListener(IWoMediaPlayer.OnInfoListener listener) {
        mInfoListener = listener;
    }

    public void setOnErrorListener(IWoMediaPlayer.OnErrorListener listener) {
        mErrorListener = listener;
    }

    /**
     * =========================================================================================
     * Notifier
     * =========================================================================================
     *
     */
    public static abstract class Notifier {

        /**
         * Subclasses must implement the abstract methods; the other event hooks default to empty
         * bodies, so they only need overriding when a subclass has to react.
         */
        public abstract void onMediaPlaybackEnded();

        public abstract void onPlayerError(IWoMediaPlayer mp, Exception ex);


        public void onSeekComplete() {
        }

        public void onBufferingUpdate(int percent) {
        }

        public void onVideoSizeChanged(int width, int height, int unAppliedRotationDagree, float sarRatio) {
        }

        public void onPrepared() {
        }

        public abstract boolean shouldNotifyCompletion(long i);

        public void onPreviewImageStateChanged(boolean shown) {
        }
    }
}
