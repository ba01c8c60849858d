/*
 * Drives the player screen: a pager of album-art pages for the play queue, a five-line lyric view,
 * a seek bar with a thin mirror bar, and buttons that log a statistic and then call the
 * IPlayerPresenter. onActivityCreated builds the pager and lyric listeners and only then sets
 * isInited, and most public setters skip work until that flag is true and their view is bound.
 * initView computes the dialog height before building the song-list helper, and it creates the
 * seek-bar listener before attaching it. Playback progress arrives through showProgress, while
 * user actions go out through the presenter or OnAlbumFragmentListener.
 */
package com.mivarix.woplayer.modules.player.v;

import android.app.Activity;
import android.changker.com.commoncomponent.base.BaseFragment;
import android.changker.com.commoncomponent.enums.NewSongQualityType;
import android.changker.com.commoncomponent.utils.CommonUtils;
import android.changker.com.commoncomponent.utils.MivaRixPreferencesUtils;
import android.changker.com.commoncomponent.view.lrc.LrcRow;
import android.changker.com.commoncomponent.view.lrc.LrcView;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivarix.common.log.WoLog;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.view.BaseBottomDialogUtil;
import com.mivarix.data.bean.SongQuality;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.UserDataSource;
import com.mivarix.player.MusicPlayer;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.MusicUtils;
import com.mivarix.player.util.SongListViewHelper;
import com.mivarix.player.widget.PlayerSeekBar;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.R2;
import com.mivarix.woplayer.adapter.SongListAdapter_List;
import com.mivarix.woplayer.adapter.SongQualityAdapter;
import com.mivarix.woplayer.modules.player.IPlayerPresenter;
import com.mivarix.woplayer.ui.AlbumViewPager;
import com.mivarix.woplayer.ui.RoundImageFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.shaohui.bottomdialog.BaseBottomDialog;

/**
 * album fragment
 * 播放页面
 */

public class AlbumFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = AlbumFragment.class.getSimpleName();

    /**
     * Upper end of both progress bars. Bar values map to milliseconds as progress * duration /
     * PROGRESS_MAX, so a bar value of 250 on a 200000 ms song gives 50000 ms.
     */
    private static final int PROGRESS_MAX = 1000;

    private static final int PROGRESS_MIN = 1;

    private static final int QUALITY_HEIGHT_DIVIDER = 6;

    /**
     * Request code given to the quality dialog through setTargetFragment; onActivityResult only
     * acts on results carrying this code.
     */
    private static final int REQUEST_SWITCH_QUALITY = 1001;

    private SongQualityAdapter mQualityAdapter;

    private ListView mLvSongQuality;

    private Activity mContext;

    private IPlayerPresenter mPresenter;

    /**
     * Kept so lyrics delivered before the lyric view is bound can be applied in initView.
     */
    private List<LrcRow> mLrcRows;

    /**
     * Becomes true only after the pager and lyric view are set up in onActivityCreated; the
     * guarded setters below ignore calls made earlier.
     */
    private boolean isInited = false;

    @BindView(R2.id.vp_album)
    AlbumViewPager mViewPagerAlbum;

    @BindView(R2.id.lrcView)
    LrcView mLvFiveLine;

    private AlbumFragmentAdapter mAdapter;

    private OnAlbumFragmentListener mAlbumFragmentListener;

    @BindView(R2.id.btn_playorpause)
    ImageView mBtnPlayOrPause;

    @BindView(R2.id.btn_prev)
    ImageView mBtnPrev;

    @BindView(R2.id.btn_next)
    ImageView mBtnNext;

    //音质设置按钮
    @BindView(R2.id.tv_quality)
    TextView mTvQuality;

    //播放列表按钮
    @BindView(R2.id.btn_list)
    ImageView mBtnPlayList;

    //循环按钮
    @BindView(R2.id.btn_cycle)
    ImageView mBtnCycle;

    @BindView(R2.id.seekbar_progress_sty)
    PlayerSeekBar mSbProgress;

    @BindView(R.id.sb_progress_black_bar)
    ProgressBar mViceProgress;

    @BindView(R2.id.tv_song_name)
    TextView mTvSongName;

    @BindView(R2.id.tv_current_time)
    TextView mTvCurrent;

    //当前播放歌曲总时长
    @BindView(R2.id.tv_duration)
    TextView mTvDuration;

    @BindView(R2.id.btn_favorite)
    ImageView mBtnAddFav;

    @BindView(R2.id.iv_set_ring)
    ImageView mSetRingtoneIv;

    @BindView(R2.id.iv_download)
    ImageView mIvDownload;

    @BindView(R2.id.tv_artist)
    TextView mArtist;

    @BindView(R2.id.view_song_info)
    ConstraintLayout mClSongInfo;

    @BindView(R2.id.iv_share_song)
    ImageView mIvShare;


    private Unbinder unbinder;

    //当前歌曲音质类型（默认无损）
    private NewSongQualityType mCurQualityType = NewSongQualityType.LOSS_LESS;

    //音质选择弹出层
    private BaseBottomDialog mSongQualityDialog;

    private SongQuality mChangedQuality;

    private SongListViewHelper mSongListViewHelper;

    /**
     * Half the screen height in pixels, set in initView just before the song-list helper is
     * created with it.
     */
    private int mDialogHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored as an Activity and later cast to FragmentActivity to get the support fragment
        // manager for the pager adapter.
        mContext = getActivity();
        initViewPager();
        initLrcView();
        isInited = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        rootView.setPadding(0, 0, 0, 0);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_album;
    }

    @Override
    public void initView() {
        // Applies lyrics that setLrc cached before the view existed.
        if (mLrcRows != null)
            mLvFiveLine.setLrcRows(mLrcRows);

        // This must run before initSongListHelper, which passes mDialogHeight to the helper; for a
        // 1920-pixel-high screen it gives 960.
        mDialogHeight = (int) (CommonUtils.getScreenMetrics(getActivity()).heightPixels * 0.5);

        initListenersForViews();
        initSongListHelper();
        initSeekBarListener();
        // Runs after initSeekBarListener so the listener field is already set;
        // setupSeekbarListener also creates it if it is still null.
        setupSeekbarListener();

        // A fade and a slide from the bottom, each 300 ms, combined into one window enter
        // transition.
        TransitionSet transition = new TransitionSet();
        Fade fade = new Fade();
        fade.setDuration(300);
        Slide slide = new Slide(Gravity.BOTTOM);
        slide.setDuration(300);
        transition.addTransition(fade).addTransition(slide);
        getActivity().getWindow().setEnterTransition(transition);

        // The song-info panel is 150 dp tall on screens that CommonUtils reports as long, and 125
        // dp on other screens.
        if (CommonUtils.isLongScreen(getActivity())) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mClSongInfo
                    .getLayoutParams();
            layoutParams.height = CommonUtils.dip2px(getContext(), 150);
            mClSongInfo.setLayoutParams(layoutParams);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mClSongInfo
                    .getLayoutParams();
            layoutParams.height = CommonUtils.dip2px(getContext(), 125);
            mClSongInfo.setLayoutParams(layoutParams);
        }
    }

    @Override
    @OnClick({R2.id.btn_playorpause, R2.id.btn_prev, R2.id.btn_next, R2.id.btn_cycle, R2.id.btn_list,
            R2.id.btn_favorite, R2.id.tv_quality, R2.id.iv_set_ring, R2.id.iv_download,
            R2.id.iv_share_song})
    public void onClick(View v) {
        // When ClickChecker returns true for this view id, the click is dropped and no action
        // runs.
        if (ClickChecker.checkClick(v.getId())) {
            return;
        }
        // Dispatch compares against R.id even though the bindings use R2.id.
        if (R.id.btn_playorpause == v.getId()) {
            playOrPause();
        } else if (R.id.btn_prev == v.getId()) {
            playPrevSong();
        } else if (R.id.btn_next == v.getId()) {
            playNextSong();
        } else if (R.id.btn_cycle == v.getId()) {
            changePlayMode();
        } else if (R.id.btn_list == v.getId()) {
            showSongList();
        } else if (R.id.btn_favorite == v.getId()) {
            setFavorite();
        } else if (R.id.tv_quality == v.getId()) {
            showToneQualityList();
        } else if (R.id.iv_set_ring == v.getId()) {
            orderCrbt();
        } else if (R.id.iv_share_song == v.getId()) {
            mPresenter.showShareWindow();
        } else if (R.id.iv_download == v.getId()) {
            downloadSong();
        }
    }

    public void setSongName(String songName) {
        if (isInited && mTvSongName != null) {
            mTvSongName.setText(songName);
        }
    }

    public void setArtist(String artist) {
        if (isInited && mArtist != null) {
            mArtist.setText(artist);
        }
    }

    public void setPresenter(IPlayerPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Moves only the lyric view; the one-argument seekTo further down moves playback.
     */
    public void seekTo(int progress, boolean fromSeekBar, boolean fromuser) {
        if (mLvFiveLine != null)
            mLvFiveLine.seekTo(progress, fromSeekBar, fromuser);
    }

    public void setLrc(List<LrcRow> lrcRows) {
        mLrcRows = lrcRows;
        if (mLvFiveLine != null)
            mLvFiveLine.setLrcRows(lrcRows);
    }

    public void resetLrc() {
        if (mLvFiveLine != null) {
            mLvFiveLine.reset();
        }
    }

    public void setLrcLoading(final boolean isLoading) {
        if (mLvFiveLine != null) {
            mLvFiveLine.setLoading(isLoading);
        }
    }

    /**
     * A lyric load error only stops the loading state; the lyric rows are left unchanged.
     */
    public void setLrcLoadError() {
        if (mLvFiveLine != null) {
            mLvFiveLine.setLoading(false);
        }
    }


    /**
     * When the queue has more than one song, the adapter adds a wrap page at each end, so the real
     * page is the queue position plus one. For example, queue position 2 in a five-song queue
     * selects page 3. A single song has no wrap pages, so its page index equals its position.
     */
    public void notifySongDataChanged() {
        mAdapter.notifyDataSetChanged();
        if (MusicPlayer.getQueueSize() == 1) {
            mViewPagerAlbum.setCurrentItem(MusicPlayer.getCurrentPlayPosition(), false);
        } else {
            mViewPagerAlbum.setCurrentItem(MusicPlayer.getCurrentPlayPosition() + 1, false);
        }
    }


    /**
     * The preference is read on the calling thread, and only the label update is posted to the UI
     * thread.
     */
    public void refreshSongQualityType() {
        mCurQualityType = MivaRixPreferencesUtils.getCurrentQuality4Listen(getContext());
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTvQuality.setText(mCurQualityType.getShortName());
            }
        });
    }

    /**
     * The value is used directly as a pager page index and is not shifted by one for the wrap
     * page.
     */
    public void setCurrentSongPosition(int position) {
        if (isInited && mViewPagerAlbum != null) {
            mViewPagerAlbum.setCurrentItem(position);
        }
    }

    public void setDuration(String duration) {
        if (isInited && mTvDuration != null) {
            mTvDuration.setText(duration);
        }
    }

    public void setProgressLoading(Boolean isLoading) {
        if (isInited && mSbProgress != null) {
            mSbProgress.setLoading(isLoading);
        }
    }


    /**
     * mTvCurrent is used without its own null check and relies on being bound together with
     * mSbProgress.
     */
    public void resetProgress() {
        if (isInited && mSbProgress != null) {
            mSbProgress.setProgress(0);
            mTvCurrent.setText("00:00");
        }
    }

    public void setSecondaryProgress(int progress) {
        if (isInited && mSbProgress != null) {
            mSbProgress.setSecondaryProgress(progress);
        }
    }

    /**
     * True while the user drags the seek bar, so that playback updates in showProgress do not move
     * the thumb under the finger.
     */
    private boolean isUserSeeking;

    /**
     * The progress value is on the 0..PROGRESS_MAX scale and is shown on both the seek bar and the
     * thin bar below it.
     */
    public void showProgress(int progress, String time) {
        if (isInited && mSbProgress != null && mViceProgress != null && mTvCurrent != null) {
            if (!isUserSeeking) {
                mSbProgress.setProgress(progress);
                //seek bar下面的细线进度条
                mViceProgress.setProgress(progress);
                mTvCurrent.setText(time);
            }

            // The lyric position is synced even during a drag. For example, progress 500 of a
            // 180000 ms song gives 90000 ms.
            int positionInMilliSecs = (int) ((progress * MusicPlayer.duration()) / PROGRESS_MAX);
            //为了让滚动歌词和进度条onSeek()时保持同步
            seekTo(positionInMilliSecs, true, false);
        }
    }

    public void refreshSongList() {
        if (mSongListViewHelper != null) {
            mSongListViewHelper.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * After the helper's list data is replaced, the album pager is also refreshed and moved to the
     * current song.
     */
    public void refreshSongList(LinkedHashMap<Long, MusicInfo> songList, ArrayList<Long>
            songIdArrayList, int scroll2Position) {
        if (mSongListViewHelper != null) {
            mSongListViewHelper.updateSongListData(songList, songIdArrayList, scroll2Position);
            notifySongDataChanged();
        }
    }

    // 更新播放暂停状态
    public void showPlayState(boolean isPlaying) {
        // The pause icon is shown while playing, and the play icon is shown otherwise.
        if (isInited && mBtnPlayOrPause != null) {
            if (isPlaying) {
                mBtnPlayOrPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_player_pause));
            } else {
                mBtnPlayOrPause.setImageDrawable(getResources().getDrawable(R.drawable.ic_player_play));
            }
        }
    }

    public void showFavorite(boolean isFavorated) {
        if (isInited && mBtnAddFav != null) {
            if (isFavorated) {
                mBtnAddFav.setImageResource(R.drawable.ic_player_favorited);
            } else {
                mBtnAddFav.setImageResource(R.drawable.ic_player_favorite);
            }
        }
    }

    /**
     * The list is dismissed only if the helper exists and reports itself as visible.
     */
    public void hideSongList() {
        if (mSongListViewHelper != null && mSongListViewHelper.isVisible()) {
            mSongListViewHelper.dismissSongList();
        }
    }

    public void setOnAlbumFragmentListener(OnAlbumFragmentListener listener) {
        mAlbumFragmentListener = listener;
    }

    //5行歌词点击回调
    private void clickFragment() {
        if (mAlbumFragmentListener != null) {
            mAlbumFragmentListener.onAlbumFragmentClick();
        }
    }


    private void initLrcView() {
        // A tap on the lyrics is treated like a tap on the album art; the onPlay callback is
        // ignored.
        mLvFiveLine.setOnLrcClickListener(new LrcView.OnLrcClickListener() {
            @Override
            public void onClick() {
                clickFragment();
            }

            @Override
            public void onPlay() {
            }
        });
        // A seek made by dragging the lyrics goes to the fragment listener, not directly to the
        // presenter.
        mLvFiveLine.setOnSeekToListener(new LrcView.OnSeekToListener() {
            @Override
            public void onSeekTo(int progress) {
                if (mAlbumFragmentListener != null) {
                    mAlbumFragmentListener.onAlbumLrcSeekTo(progress);
                }
            }
        });
    }

    /**
     * While false, a settled page change is reported as previous or next. Each idle branch in the
     * page listener sets it back to false.
     */
    private boolean isNextOrPreSetPage = false;

    private void initViewPager() {
        // Swiping is turned off, so the page only changes in code; single taps go to
        // clickFragment.
        mViewPagerAlbum.setEnableScroll(false);
        mViewPagerAlbum.setOnSingleTouchListener(new AlbumViewPager.OnSingleTouchListener() {
            @Override
            public void onSingleTouch(View v) {
                clickFragment();
            }
        });
        // Keeps two pages on each side alive, which covers the neighbours of a wrap page.
        mViewPagerAlbum.setOffscreenPageLimit(2);
        mAdapter = new AlbumFragmentAdapter(((FragmentActivity) mContext).getSupportFragmentManager());
        mViewPagerAlbum.setAdapter(mAdapter);
        // Same offset rule as notifySongDataChanged: the page is the queue position plus one
        // unless the queue holds exactly one song.
        if (MusicPlayer.getQueueSize() == 1) {
            mViewPagerAlbum.setCurrentItem(MusicPlayer.getCurrentPlayPosition(), false);
        } else {
            mViewPagerAlbum.setCurrentItem(MusicPlayer.getCurrentPlayPosition() + 1, false);
        }
        mViewPagerAlbum.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Both positions start at -1, so the first settled selection always differs from the
            // previous one.
            private int mCurrentPosition = -1;
            private int mPrevPosition = -1;

            @Override
            public void onPageSelected(int pPosition) {

                mCurrentPosition = pPosition;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int pState) {
                // Acts once per settled page. Intermediate states and repeated idle events for the
                // same page are ignored.
                if (pState == ViewPager.SCROLL_STATE_IDLE && mCurrentPosition != mPrevPosition) {
                    mPrevPosition = mCurrentPosition;
                    // Page 0 is the wrap copy of the last song. With four songs, the pages are
                    // 0..5, so this branch jumps to page 4 and points the queue at index 3.
                    if (mCurrentPosition < 1) {
                        MusicPlayer.setQueuePosition(MusicPlayer.getQueueSize() - 1);
                        mViewPagerAlbum.setCurrentItem(MusicPlayer.getQueueSize(), false);
                        isNextOrPreSetPage = false;
                    } else if (mCurrentPosition > MusicPlayer.getQueueSize()) {
                        MusicPlayer.setQueuePosition(0);
                        mViewPagerAlbum.setCurrentItem(1, false);
                        isNextOrPreSetPage = false;
                    } else {
                        if (!isNextOrPreSetPage) {
                            // The current song's real page is its queue position plus one. A lower
                            // page reports previous, a higher page reports next, and the same page
                            // reports nothing.
                            if (mCurrentPosition < MusicPlayer.getQueuePosition() + 1) {
                                if (mAlbumFragmentListener != null) {
                                    mAlbumFragmentListener.onViewPagerPre();
                                }
                            } else if (mCurrentPosition > MusicPlayer.getQueuePosition() + 1) {
                                if (mAlbumFragmentListener != null) {
                                    mAlbumFragmentListener.onViewPagerNext();
                                }
                            }
                        }
                        isNextOrPreSetPage = false;
                    }
                }
            }
        });
    }

    /**
     * Every button action here first logs a statistic with the current audio id, then delegates to
     * the presenter.
     */
    private void playOrPause() {
        WoLog.addStatc("player", "player_pause", "listbroadcast", null, MusicPlayer
                .getCurrentAudioId() + "", null);
        mPresenter.playOrPause();
    }

    private void playPrevSong() {
        WoLog.addStatc("player", "player_prev", "listbroadcast", null, MusicPlayer
                .getCurrentAudioId() + "", null);
        mPresenter.prev();
    }

    private void playNextSong() {
        WoLog.addStatc("player", "player_next", "listbroadcast", null, MusicPlayer
                .getCurrentAudioId() + "", null);
        mPresenter.next();
    }

    private void changePlayMode() {
        WoLog.addStatc("player", "player_mode", "click", null, MusicPlayer.getCurrentAudioId
                () + "", null);
        // On success, the song-list header and the cycle button are both redrawn. A failure leaves
        // the icons unchanged.
        mPresenter.changeCycleMode(new MusicPlayer.OnChangeCycleListener() {
            @Override
            public void onCycleModeChanged() {
                updateSongListHeader(false, true);
            }

            @Override
            public void onCycleModeChangeFailed() {

            }
        });
    }

    private void showSongList() {
        WoLog.addStatc("player", "player_list", "click", null, MusicPlayer.getCurrentAudioId
                () + "", null);
        mSongListViewHelper.showSongList();
    }

    private void changeQualityType() {
        //在弹出音质列表后、选择/切换音质之后会执行本方法
    }


    /**
     * Opens the quality dialog with the current audio id and quality. The chosen quality comes
     * back through onActivityResult because this fragment is set as the target.
     */
    private void showToneQualityList() {
        WoLog.addStatc("player", "player_timbre", "click", null, MusicPlayer
                .getCurrentAudioId() + "", null);
        SwitchSongQualityDialog dialog = SwitchSongQualityDialog.Companion.newDialog(MusicPlayer
                .getCurrentAudioId() + "", mCurQualityType);
        dialog.setTargetFragment(this, REQUEST_SWITCH_QUALITY);
        dialog.show(getFragmentManager(), "switch_song_quality");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with the quality request code is handled. The new type is read from
        // the "song_quality" extra, and the presenter is told only if it has been set.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SWITCH_QUALITY) {
            mCurQualityType = (NewSongQualityType) data.getSerializableExtra
                    ("song_quality");
            if (mPresenter != null) {
                mPresenter.changeQualityType(mCurQualityType);
            }
        }
    }

    /**
     * Builds a bottom dialog of qualities limited to entries whose fileType is at most
     * SongQuality.NORMAL's number. A null or empty input, or an empty filtered list, shows no
     * dialog.
     */
    private void createQualityListDialog(List<SongRes> qualityList) {
        if (qualityList == null || qualityList.size() == 0) {
            return;
        }
        final List<SongRes> newQualityList = new ArrayList<>();
        for (SongRes res : qualityList) {
            if (res.fileType <= SongQuality.NORMAL.getQuaNum()) {
                newQualityList.add(res);
            }
        }
        if (newQualityList.size() == 0) {
            return;
        }

        mSongQualityDialog = BaseBottomDialogUtil.showBottomDialog((AppCompatActivity)
                getActivity(), new BaseBottomDialogUtil.OnBindBottomDialog() {
            @Override
            public void bindDialogView(View v) {
                mLvSongQuality = (ListView) v.findViewById(R.id.lv_song_quality);
                mLvSongQuality.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long
                            id) {
                        // The tapped row's fileType is turned into a SongQuality, which the
                        // adapter then shows as selected.
                        mChangedQuality = SongQuality.getVaue(mQualityAdapter.getData().get
                                (position).fileType);
                        mQualityAdapter.changeSongQuality(mChangedQuality);
                        changeQualityType();
                    }
                });
                mQualityAdapter = new SongQualityAdapter(getContext());
                mLvSongQuality.setAdapter(mQualityAdapter);
                mQualityAdapter.setData(newQualityList);
            }
        }, R.layout.dialog_song_quality, "songquality", CommonUtils.dip2px(getContext(), 212));
    }


    /**
     * Seeks playback through the presenter and updates the elapsed-time label right away. If the
     * player is paused, playOrPause(true) is also called after the seek.
     */
    public void seekTo(int progressInMilliSecs) {
        mPresenter.seekTo(progressInMilliSecs);
        mTvCurrent.setText(MusicUtils.makeTimeString(progressInMilliSecs));
        if (!MusicPlayer.isPlaying()) {
            mPresenter.playOrPause(true);
        }
    }

    /**
     * 进行彩铃订购
     */
    private void orderCrbt() {
        WoLog.addStatc("player", "player_crbt", "order", null, MusicPlayer
                .getCurrentAudioId() + "", null);
        mPresenter.orderCrbt();
    }

    private void setFavorite() {
        WoLog.addStatc("player", "player_like", "collection", null, MusicPlayer
                .getCurrentAudioId() + "", null);
        mPresenter.setFavorite();
    }

    /**
     * The ringtone request reaches the presenter only when UserDataSource.isCUCC() returns true.
     * The statistic is logged either way.
     */
    private void setZhenLing() {
        WoLog.addStatc("player", "player_ring", "ringOptimised", null,
                MusicPlayer.getCurrentAudioId() + "", null);
        if (UserDataSource.isCUCC()) {
            mPresenter.setAsZhenling();
        }
    }

    private void downloadSong() {
        WoLog.addStatc("player", "player_download", "download", null,
                MusicPlayer.getCurrentAudioId() + "", null);
        mPresenter.downloadSong();
    }

    /**
     * Pager adapter over the play queue. For more than one song it places a copy of the last song
     * before the first song and a copy of the first song after the last one, which lets the page
     * listener wrap around.
     */
    class AlbumFragmentAdapter extends FragmentStatePagerAdapter {
        private int mChildCount = 0;

        public AlbumFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // With a queue of 3, position 0 shows song 2, positions 1..3 show songs 0..2, and
            // position 4 shows song 0. A single song maps position to index directly, and an empty
            // queue gets a page with an empty path.
            return MusicPlayer.getQueueSize() == 1 ? RoundImageFragment.newInstance(MusicPlayer
                    .getAlbumPathAll()[position])
                    : MusicPlayer.getQueueSize() == 0 ? RoundImageFragment.newInstance("")
                    : position == 0 ? RoundImageFragment.newInstance(MusicPlayer.getAlbumPathAll
                    ()[MusicPlayer.getQueueSize() - 1])
                    : position == MusicPlayer
                    .getQueueSize() + 1 ? RoundImageFragment.newInstance(MusicPlayer
                    .getAlbumPathAll()[0]) : RoundImageFragment.newInstance
                    (MusicPlayer.getAlbumPathAll()[position - 1]);
        }

        @Override
        public int getCount() {
            int queueSize = (MusicPlayer.getQueueSize());
            // Empty and one-song queues get no wrap pages, so the count is 0 or 1. Otherwise it is
            // the queue size plus 2, for example 5 pages for 3 songs.
            return (queueSize == 1 || queueSize == 0) ? queueSize : queueSize + 2;
        }

        @Override
        public void notifyDataSetChanged() {
            // Takes the page count before notifying, so that getItemPosition can force existing
            // pages to be rebuilt.
            mChildCount = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns POSITION_NONE while the counter is at least -1, decreasing it each time.
            // With a count of 5, the next seven calls return POSITION_NONE, and later calls fall
            // back to the default.
            if (mChildCount >= -1) {
                mChildCount--;
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }
    }


    /**
     * Runs on the UI thread and maps player modes to an icon: cycle mode 1 gives cycle_one, 2
     * gives cycle_all, and shuffle mode 1 overrides both with the shuffle icon. Any other
     * combination leaves the icon null. The helper header always gets the modes and queue size,
     * while the cycle button changes only when updateMainPanel is true.
     */
    public void updateSongListHeader(boolean updateCount, final boolean updateMainPanel) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int cycleMode = MusicPlayer.getCycleMode();
                int shuffleMode = MusicPlayer.getShuffleMode();
                Drawable cycleDrawable = null;
                switch (cycleMode) {
                    case 1:
                        cycleDrawable = getResources().getDrawable(R.drawable.cycle_one);
                        break;
                    case 2:
                        cycleDrawable = getResources().getDrawable(R.drawable.cycle_all);
                        break;
                    default:
                        break;
                }
                switch (shuffleMode) {
                    case 1:
                        cycleDrawable = getResources().getDrawable(R.drawable.shuffle);
                        break;
                    default:
                        break;
                }
                if (mSongListViewHelper != null) {
                    int songNums = MusicPlayer.getQueueSize();
                    mSongListViewHelper.updateHeaderData(cycleMode, shuffleMode, songNums);
                }
                if (mBtnCycle != null && updateMainPanel) {
                    mBtnCycle.setImageDrawable(cycleDrawable);
                }
            }
        });
    }


    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener;


    private void initSeekBarListener() {
        // The anonymous listener keeps startProgress, the bar value when a drag starts, so the
        // release can tell which way the thumb moved.
        mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
            int startProgress = 0;

            @Override
            public void onProgressChanged(final SeekBar seekBar, int progress, boolean fromUser) {
                // During a drag, only the time label and the thin bar follow the thumb. Playback
                // is not moved until the finger lifts.
                if (fromUser) {
                    int positionInMilliSecs = (int) ((progress * MusicPlayer.duration()) / PROGRESS_MAX);
                    mTvCurrent.setText(MusicUtils.makeTimeString(positionInMilliSecs));
                    mViceProgress.setProgress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
                startProgress = seekBar.getProgress();
                isUserSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
                // The seek happens only when the player is prepared.
                isUserSeeking = false;
                // If the player is not prepared, releasing only clears isUserSeeking, and the next
                // showProgress moves the thumb back to the playing position.
                if (MusicPlayer.isPrepared()) {
                    int positionInMilliSecs = (int) ((seekBar.getProgress() * MusicPlayer.duration
                            ()) / PROGRESS_MAX);
                    seekTo(positionInMilliSecs);
                    // A positive offset logs "player_bar_left", and any other offset, including
                    // zero, logs "player_bar_right".
                    int offset = seekBar.getProgress() - startProgress;
                    if (offset > 0) {
                        WoLog.addStatc("player", "player_bar_left", "click", null,
                                MusicPlayer.getCurrentAudioId() + "", null);
                    } else {
                        WoLog.addStatc("player", "player_bar_right", "click", null,
                                MusicPlayer.getCurrentAudioId() + "", null);
                    }
                }
            }
        };
    }

    /**
     * Song-list callbacks map to presenter calls. A tap plays the song at its position. A delete
     * removes the song through the list adapter, refreshes that adapter and then refreshes the
     * album pager. Clearing the list calls ensureSongList.
     */
    private void initSongListHelper() {
        mSongListViewHelper = new SongListViewHelper(getContext(), mDialogHeight);
        mSongListViewHelper.setOnSongListViewClickListener(new
                SongListViewHelper.OnSongListViewClickListener() {
                    @Override
                    public void onSongClick(MusicInfo song, int position) {
                        if (mPresenter != null && song != null) {
                            mPresenter.playAtPosition(position, song.getSongId());
                        }
                    }

                    @Override
                    public void onDeleteClick(MusicInfo song, int position) {
                        if (mPresenter != null && song != null) {
                            SongListAdapter_List adapter = mSongListViewHelper.getAdapter();
                            mPresenter.removeSongFromList(adapter, song, position);
                            adapter.notifyDataSetChanged();
                        }
                        // Runs even when the presenter or song is null, so the pager is resynced
                        // after every delete click.
                        notifySongDataChanged();
                    }

                    @Override
                    public void onClearAllClick() {
                        mPresenter.ensureSongList();
                    }
                });
    }

    /**
     * button的事件监听
     */
    private void initListenersForViews() {
        // These views are also bound through @OnClick, which additionally covers the download
        // button not listed here.
        mBtnPlayOrPause.setOnClickListener(this);
        mBtnPrev.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mBtnAddFav.setOnClickListener(this);
        mTvQuality.setOnClickListener(this);
        mBtnPlayList.setOnClickListener(this);
        mBtnCycle.setOnClickListener(this);
        mSetRingtoneIv.setOnClickListener(this);
        mIvShare.setOnClickListener(this);
    }

    /**
     * seek bar的视觉样式和事件监听
     */
    public void setupSeekbarListener() {
        // Both bars use the range 0..PROGRESS_MAX and start at 1. The seek-bar listener is reused
        // if it already exists.
        mSbProgress.setIndeterminate(false);
        mSbProgress.setProgress(1);
        mSbProgress.setMax(PROGRESS_MAX);

        mViceProgress.setIndeterminate(false);
        mViceProgress.setProgress(1);
        mViceProgress.setMax(PROGRESS_MAX);

        if (mSeekBarChangeListener == null) {
            initSeekBarListener();
        }
        mSbProgress.setOnSeekBarChangeListener(mSeekBarChangeListener);
    }

    /**
     * 专辑界面点击回调
     */
    public interface OnAlbumFragmentListener {

        void onViewPagerPre();

        void onViewPagerNext();

        void onAlbumFragmentClick();

        void onAlbumLrcSeekTo(int position);
    }

}
