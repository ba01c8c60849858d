/*
 * Hosts the playing screen. initView adds the album page and the full-lyric page once, with the
 * lyric page hidden, and taps then swap which of the two shows. initView passes mPresenter to both
 * pages, so it relies on initPresenter having run first. Once the playback service is bound,
 * either already at the first onStart or later in bindServiceSuccess, showTrack asks the presenter
 * for the song info, the queue and the progress loop. The IPlayerView callbacks send most updates
 * to both pages, so the hidden page stays in step with the visible one. onDestroy stops the
 * presenter's callbacks and its receiver before the activity goes.
 */
package com.mivarix.woplayer.modules.player.v;

import android.changker.com.commoncomponent.base.BaseActivity;
import android.changker.com.commoncomponent.view.CommonDialog;
import android.changker.com.commoncomponent.view.ToastUtils;
import android.changker.com.commoncomponent.view.lrc.LrcRow;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.MusicDetailInfo;
import com.mivarix.player.bean.MusicTrack;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.ImageUtils;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.modules.player.IPlayerPresenter;
import com.mivarix.woplayer.modules.player.p.PlayerPresenter;
import com.mivarix.woplayer.modules.player.IPlayerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 播放界面：the album page (AlbumFragment: album discs, five lyric lines, controls, quality, play
 * list) and, after a tap on it, the whole lyric (LrcFragment); the blurred album picture behind.
 * The presenter (PlayerPresenter) drives both through IPlayerView; its calls may come from other
 * threads, so every view change runs on the UI thread.
 */
public class PlayingActivity extends BaseActivity implements IPlayerView,
        AlbumFragment.OnAlbumFragmentListener, LrcFragment.OnLrcFragmentListener {
    /**
     * Fragment tags under which the two pages are added to fl_playing_content.
     */
    private static final String TAG_ALBUM = "album";
    private static final String TAG_LRC = "lrc";
    /** What LrcView shows for a song without lyrics (it then takes no drags). */
    private static final String NO_LRC_TEXT = "本内容暂无歌词";

    /**
     * Checked for null before most uses. With no presenter, showTrack reads the song straight from
     * MusicPlayer and the album page's controls are disabled.
     */
    private IPlayerPresenter mPresenter;
    private AlbumFragment mAlbumFragment;
    private LrcFragment mLrcFragment;
    /**
     * The blurred album picture behind both pages. It is set from Glide's callback in showAlbum.
     */
    private ImageView mIvBackground;
    /**
     * Path of the picture last sent to mIvBackground. showAlbum skips the load when the same path
     * comes again, for example when updateTrackInfo is called twice for one song.
     */
    private String mBackgroundPath;
    /**
     * Set on the first onStart, so the controls setup and the first showTrack run once and not
     * each time the screen comes back to the front.
     */
    private boolean mStarted;

    @Override
    public int getLayoutId() {
        return R.layout.activity_playing;
    }

    @Override
    public void initPresenter() {
        // The activity is passed both as the context and as the presenter's IPlayerView.
        mPresenter = new PlayerPresenter(this, this);
    }

    @Override
    public void initView() {
        mIvBackground = findViewById(R.id.iv_playing_bg);
        // The back arrow closes the screen even while the lyric page shows, while the back key
        // first returns to the album page (see onBackPressed).
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitActivityWithAnim(true);
            }
        });
        FragmentManager fm = getSupportFragmentManager();
        mAlbumFragment = new AlbumFragment();
        mLrcFragment = new LrcFragment();
        // Both pages share the activity's presenter and report taps back through the listener
        // methods in the section for the two pages.
        mAlbumFragment.setPresenter(mPresenter);
        mAlbumFragment.setOnAlbumFragmentListener(this);
        mLrcFragment.setPresenter(mPresenter);
        mLrcFragment.setOnLrcFragmentListener(this);
        // commitNow runs the transaction at once, so both pages are attached before initView
        // returns. Only the lyric page is hidden, so the album page shows first.
        fm.beginTransaction()
                .add(R.id.fl_playing_content, mAlbumFragment, TAG_ALBUM)
                .add(R.id.fl_playing_content, mLrcFragment, TAG_LRC)
                .hide(mLrcFragment)
                .commitNow();
        // Paired with unregisterReceiver in onDestroy.
        if (mPresenter != null) {
            mPresenter.registerReceiver(this);
        }
    }

    /** The pages' views exist from here on. */
    @Override
    protected void onStart() {
        super.onStart();
        if (!mStarted) {
            mStarted = true;
            // The album page's controls are enabled only when a presenter exists.
            setControlsEnabled(mPresenter != null);
            // the service is bound already when the screen opens from a playing app
            if (MusicPlayer.isPlaybackServiceConnected()) {
                showTrack();
            }
        }
    }

    @Override
    protected void bindServiceSuccess() {
        super.bindServiceSuccess();
        // The second way to reach showTrack, for a service that binds after the screen has
        // started.
        showTrack();
    }

    /** Everything about the current song, and the progress loop. */
    private void showTrack() {
        // Without a presenter the name, artist and background come straight from MusicPlayer, and
        // there is no queue or progress loop.
        if (mPresenter == null) {
            showTrackName(MusicPlayer.getTrackName());
            showArtistName(MusicPlayer.getArtistName());
            showAlbum(MusicPlayer.getAlbumPath());
            return;
        }
        // Song info first, then the queue, then the first progress post. The presenter's posted
        // callbacks are removed in onDestroy.
        mPresenter.loadMusicInfo();
        mPresenter.loadQueue();
        mPresenter.postUpdate();
    }

    private void setControlsEnabled(boolean enabled) {
        View album = mAlbumFragment.getView();
        // Returns quietly while the album page has no view yet, leaving the controls as the layout
        // set them.
        if (album == null) {
            return;
        }
        for (int id : new int[]{R.id.btn_playorpause, R.id.btn_prev, R.id.btn_next, R.id.btn_cycle, R.id.btn_list,
                R.id.btn_favorite, R.id.tv_quality, R.id.iv_set_ring, R.id.iv_download, R.id.iv_share_song}) {
            // Each of these ids must be present in the album page's layout, or findViewById
            // returns null here.
            album.findViewById(id).setEnabled(enabled);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the lyric page for the album page. The screen closes only when back is
        // pressed on the album page.
        if (mLrcFragment != null && !mLrcFragment.isHidden()) {
            onLrcFragmentClick();
        } else {
            quitActivityWithAnim(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // Removed before super.onDestroy, so no posted progress update reaches the pages after
            // the activity is gone.
            mPresenter.removeCallbacks();
            mPresenter.unregisterReceiver(this);
        }
        super.onDestroy();
    }

    // ------------------------------------------------------------ the two pages

    @Override
    public void onAlbumFragmentClick() {
        // Both pages stay added and only their visibility changes, so each keeps its state and
        // keeps taking updates while hidden. A plain commit runs the swap on the next pass of the
        // main loop.
        getSupportFragmentManager().beginTransaction().hide(mAlbumFragment).show(mLrcFragment).commit();
    }

    @Override
    public void onLrcFragmentClick() {
        getSupportFragmentManager().beginTransaction().hide(mLrcFragment).show(mAlbumFragment).commit();
    }

    @Override
    public void onViewPagerPre() {
        // Swiping the album pager moves back or forward in the queue. Without a presenter the
        // swipe is ignored.
        if (mPresenter != null) mPresenter.prev();
    }

    @Override
    public void onViewPagerNext() {
        if (mPresenter != null) mPresenter.next();
    }

    @Override
    public void onAlbumLrcSeekTo(int position) {
        // The position from a drag on the album page's lyric lines goes to the presenter
        // unchanged.
        if (mPresenter != null) mPresenter.seekTo(position);
    }

    // ------------------------------------------------------------ IPlayerView

    @Override
    public void setupSeekbarListener() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the album page gets this call.
                mAlbumFragment.setupSeekbarListener();
            }
        });
    }

    @Override
    public void quitActivityWithAnim(boolean baseBackgroundAlpha360) {
        finish();
        // The leaving screen slides out at the bottom. The 0 gives the screen below no entering
        // animation.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void refreshSongList(boolean reload, int updateMode, int curPosition) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.refreshSongList();
            }
        });
    }

    @Override
    public void refreshSongList(final LinkedHashMap<Long, MusicInfo> infos, final ArrayList<Long> trackIds, final int curPosition) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.refreshSongList(infos, trackIds, curPosition);
            }
        });
    }

    @Override
    public void refreshSongListHeader(boolean isSaveCover) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.updateSongListHeader(true, true);
            }
        });
    }

    @Override
    public void showSongLoading(final boolean show) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.setProgressLoading(show);
            }
        });
    }

    @Override
    public void loading(boolean value) {
        // Uses the same indicator as showSongLoading.
        showSongLoading(value);
    }

    @Override
    public void refreshQualityList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.refreshSongQualityType();
            }
        });
    }

    @Override
    public void showLrcLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both pages show their lyric spinner until showLrc or showLrcError clears it.
                mAlbumFragment.setLrcLoading(true);
                mLrcFragment.setLrcLoading(true);
            }
        });
    }

    @Override
    public void showLrcError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The album page shows its own error state. The lyric page gets a single
                // NO_LRC_TEXT row at time 0, so it still has one line to draw.
                mAlbumFragment.setLrcLoadError();
                mLrcFragment.setLrcLoading(false);
                mLrcFragment.setLrc(Collections.singletonList(new LrcRow("00:00.00", 0, NO_LRC_TEXT)));
            }
        });
    }

    @Override
    public void showLrc(final List<LrcRow> lineInfos) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.setLrcLoading(false);
                mAlbumFragment.setLrc(lineInfos);
                mLrcFragment.setLrcLoading(false);
                mLrcFragment.setLrc(lineInfos);
            }
        });
    }

    @Override
    public void showLrcNothing() {
        // Goes through showLrc, so both pages get the single NO_LRC_TEXT row. Unlike showLrcError,
        // the album page shows it as a lyric line and not as an error state.
        showLrc(Collections.singletonList(new LrcRow("00:00.00", 0, NO_LRC_TEXT)));
    }

    @Override
    public void changeCycleMode() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Refreshes the list header with its first flag false, while refreshSongListHeader
                // passes true for both flags.
                mAlbumFragment.updateSongListHeader(false, true);
            }
        });
    }

    @Override
    public void dealWithError(MusicInfo info, Exception e) {
        // Stops the loading indicator before the presenter handles the error, so a failed load
        // does not leave it spinning.
        showSongLoading(false);
        if (mPresenter != null) mPresenter.dealWithError(info, e);
    }

    /** The album discs follow the queue; the background is the current song's picture, blurred. */
    @Override
    public void showAlbum(final String albumPath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The album discs are refreshed on every call, even when the background stays the
                // same.
                mAlbumFragment.notifySongDataChanged();
                // A null path keeps the old background. The same path as last time skips a second
                // load and blur of one picture.
                if (albumPath == null || albumPath.equals(mBackgroundPath)) {
                    return;
                }
                // Stored before the load finishes, so a second call with the same path during the
                // load is skipped too.
                mBackgroundPath = albumPath;
                Glide.with(PlayingActivity.this).load(albumPath).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable blurred = ImageUtils.createBlurredImageFromBitmap(resource, PlayingActivity.this, 10);
                        // Glide calls this on the UI thread once the bitmap is ready.
                        mIvBackground.setImageDrawable(blurred);
                    }
                });
            }
        });
    }

    @Override
    public void showArtistName(final String artistName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.setArtist(artistName);
                mLrcFragment.setArtist(artistName);
            }
        });
    }

    @Override
    public void resetProgress(boolean reset) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.resetProgress();
                mLrcFragment.resetProgress();
            }
        });
    }

    @Override
    public void showProgress(final int secsPos, final String songName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.showProgress(secsPos, songName);
                mLrcFragment.showProgress(secsPos, songName);
            }
        });
    }

    @Override
    public void showTrackName(final String trackName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.setSongName(trackName);
                mLrcFragment.setSongName(trackName);
            }
        });
    }

    @Override
    public void showSongInfo(MusicDetailInfo detailInfo, MusicTrack track) {
        if (track != null) {
            // Only the title and artist are used. A null track changes nothing.
            showTrackName(track.mTitle);
            showArtistName(track.mArtist);
        }
    }

    @Override
    public void showFavorite(final boolean isFav) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.showFavorite(isFav);
            }
        });
    }

    @Override
    public void showDuration(final String duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.setDuration(duration);
                mLrcFragment.setDuration(duration);
            }
        });
    }

    @Override
    public void toastMsg(String msg) {
        ToastUtils.INSTANCE.showToast(msg, this);
    }

    @Override
    public void updateSecondaryProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.setSecondaryProgress(percent);
                mLrcFragment.setSecondaryProgress(percent);
            }
        });
    }

    @Override
    public void showPlayState(final boolean isPlaying) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumFragment.showPlayState(isPlaying);
            }
        });
    }

    @Override
    public void updateTrackInfo() {
        // A track change updates only the discs and the background here. Names come through
        // showTrackName and showArtistName.
        showAlbum(MusicPlayer.getAlbumPath());
    }

    /** Asks before the play list is emptied; emptied, the screen closes. */
    @Override
    public void showWarnDialog(String errorMsg) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(errorMsg);
        dialog.setMessage("确定要清空播放列表?");
        dialog.setYesOnclickListener("确认", new CommonDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
                // Hides the list, clears the queue through the presenter, refreshes the discs from
                // the now empty queue, then closes the screen.
                mAlbumFragment.hideSongList();
                mPresenter.clearSongList();
                mAlbumFragment.notifySongDataChanged();
                quitActivityWithAnim(true);
            }
        });
        dialog.setNoOnclickListener("取消", new CommonDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
