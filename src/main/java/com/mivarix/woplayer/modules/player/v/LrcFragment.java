/*
 * Mirrors playback on the full-screen lyric page. The playing screen pushes song name, singer,
 * duration, lyric rows and progress through the setters, and showProgress keeps the bar, the clock
 * and the lyric in step. Seeks go the other way, from the lyric view or the bar to the presenter
 * given through setPresenter. The view setters first check that their views are bound, so they may
 * be called before the view is made or after it is destroyed.
 */
package com.mivarix.woplayer.modules.player.v;

import android.changker.com.commoncomponent.base.BaseFragment;
import android.changker.com.commoncomponent.view.lrc.LrcRow;
import android.changker.com.commoncomponent.view.lrc.LrcView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.util.MusicUtils;
import com.mivarix.player.widget.PlayerSeekBar;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.modules.player.IPlayerPresenter;

import java.util.List;

/**
 * 全屏歌词页：the whole lyric scrolling with the song, the song's name and singer, and its own
 * progress bar. A tap on the lyric goes back to the album page; dragging the lyric to a row and
 * tapping its play arrow moves the song there.
 */
public class LrcFragment extends BaseFragment {
    /** The progress bar runs over 0..1000, like the album page's. */
    private static final int PROGRESS_MAX = 1000;

    @BindView(R.id.lrc_full)
    LrcView mLrcView;
    @BindView(R.id.tv_song_name)
    TextView mTvSongName;
    @BindView(R.id.tv_artist_name)
    TextView mArtistName;
    @BindView(R.id.tv_current)
    TextView mTvCurrent;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.sb_play_progress)
    PlayerSeekBar mSbProgress;
    @BindView(R.id.audio_visualizer_bar)
    BarVisualizer mAudioVisualizer;

    private Unbinder mUnbinder;
    private IPlayerPresenter mPresenter;
    private OnLrcFragmentListener mListener;
    /** Lyrics given before the view exists are kept and shown when it is made. */
    private List<LrcRow> mLrcRows;
    /**
     * True while a finger is on the progress bar; showProgress then leaves the bar and the clock
     * alone so they do not jump under the finger.
     */
    private boolean mUserSeeking;

    /** What the playing screen does for this page. */
    public interface OnLrcFragmentListener {
        void onLrcFragmentClick();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has inflated the layout; the unbinder is kept for
        // onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_lrc;
    }

    @Override
    public void initView() {
        if (mLrcRows != null) {
            mLrcView.setLrcRows(mLrcRows);
        }
        mLrcView.setOnLrcClickListener(new LrcView.OnLrcClickListener() {
            @Override
            public void onClick() {
                if (mListener != null) {
                    mListener.onLrcFragmentClick();
                }
            }

            @Override
            public void onPlay() {
            }
        });
        mLrcView.setOnSeekToListener(new LrcView.OnSeekToListener() {
            @Override
            public void onSeekTo(int progress) {
                // Nothing happens without a presenter; the value from the lyric view is passed on
                // unchanged.
                if (mPresenter != null) {
                    mPresenter.seekTo(progress);
                }
            }
        });
        // The bar's range matches PROGRESS_MAX, so progress maps to time as progress × duration /
        // 1000.
        mSbProgress.setMax(PROGRESS_MAX);
        mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // While dragging, only the clock previews the target: with a duration of 240000,
                // progress 250 shows 60000. Playback moves only on release.
                if (fromUser) {
                    mTvCurrent.setText(MusicUtils.makeTimeString(progress * MusicPlayer.duration() / PROGRESS_MAX));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUserSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared before seeking so the next showProgress updates the bar again. When no
                // presenter is set or the player is not prepared, no seek is made and the next
                // showProgress call resets the bar.
                mUserSeeking = false;
                if (mPresenter != null && MusicPlayer.isPrepared()) {
                    mPresenter.seekTo(seekBar.getProgress() * MusicPlayer.duration() / PROGRESS_MAX);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which is what the null checks in the setters
        // rely on.
        mUnbinder.unbind();
    }

    public void setPresenter(IPlayerPresenter presenter) {
        mPresenter = presenter;
    }

    public void setOnLrcFragmentListener(OnLrcFragmentListener listener) {
        mListener = listener;
    }

    public void setLrc(List<LrcRow> lrcRows) {
        // The rows are kept even when the view exists, so a view made again later shows them too.
        mLrcRows = lrcRows;
        if (mLrcView != null) {
            mLrcView.setLrcRows(lrcRows);
        }
    }

    public void setLrcLoading(boolean loading) {
        if (mLrcView != null) {
            mLrcView.setLoading(loading);
        }
    }

    public void setSongName(String songName) {
        if (mTvSongName != null) {
            mTvSongName.setText(songName);
        }
    }

    public void setArtist(String artist) {
        if (mArtistName != null) {
            mArtistName.setText(artist);
        }
    }

    public void setDuration(String duration) {
        if (mTvDuration != null) {
            mTvDuration.setText(duration);
        }
    }

    public void resetProgress() {
        if (mSbProgress != null) {
            // Only the bar is checked; the clock is bound and cleared together with it.
            mSbProgress.setProgress(0);
            mTvCurrent.setText("00:00");
        }
    }

    public void setSecondaryProgress(int progress) {
        if (mSbProgress != null) {
            // Uses the same 0..1000 range as the main progress.
            mSbProgress.setSecondaryProgress(progress);
        }
    }

    /** progress on the 0..1000 scale, time as "mm:ss"; the lyric follows the song's position. */
    public void showProgress(int progress, String time) {
        if (mSbProgress == null) {
            return;
        }
        // Skipped while dragging, but the lyric below still follows playback.
        if (!mUserSeeking) {
            mSbProgress.setProgress(progress);
            mTvCurrent.setText(time);
        }
        // The lyric is placed at progress × duration / 1000: progress 500 on a duration of 240000
        // gives 120000.
        mLrcView.seekTo((int) (progress * MusicPlayer.duration() / PROGRESS_MAX), true, false);
    }
}
