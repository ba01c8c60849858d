/*
 * Lists the recently played songs with RecentPlayAdapter, driven by RecentPlayPresenter through
 * the IRecentPlayView callbacks. initView wires the adapter's row and action listeners to the
 * presenter, then asks for the songs. showRecentPlay replaces mSongs, which the play and clear
 * actions read from. Play all starts at the first song and opens the playing screen. Select asks
 * before clearing every song. The presenter's callbacks are removed when the activity is
 * destroyed.
 */
package com.mivarix.mine.recentplay;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The earlier recent-plays screen (RecPlayActivity took its place as the mine page's link): the
 * songs last played, each row opening its actions (ring-back tone, ringtone, download, like, share,
 * clear); "play all" plays them from the first, "select" clears the list after asking.
 */
public class RecentPlayActivity extends BaseActivity implements IRecentPlayContract.IRecentPlayView {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Despite the id, this is the top title that shows the song count.
     */
    @BindView(R.id.song_list_download_count_tv)
    TextView mTvTopTitle;
    @BindView(R.id.iv_right_icon)
    ImageButton mIbPlayIcon;
    @BindView(R.id.expand_song_list_rv)
    RefreshRecyclerView expandSongListRv;
    @BindView(R.id.rv_recentplay)
    RecyclerView mRvRecentPlay;
    @BindView(R.id.btn_playall)
    Button mBtnPlayAll;
    @BindView(R.id.btn_select)
    Button mBtnSelect;
    @BindView(R.id.rl_top_container)
    RelativeLayout mRlTop;
    @BindView(R.id.tv_no_recentplays)
    TextView mTvNoRecentPlays;

    /**
     * This is created in initPresenter, which has to run before initView, because initView uses
     * it.
     */
    private RecentPlayPresenter mPresenter;
    private final RecentPlayAdapter mAdapter = new RecentPlayAdapter();
    /**
     * This is never null; showRecentPlay turns a null list into an empty one. A tapped row's
     * position indexes into it.
     */
    private ArrayList<MusicInfo> mSongs = new ArrayList<>();

    @Override
    public int getLayoutId() {
        setStatusBar();
        return R.layout.activity_recent_play;
    }

    @Override
    public void initPresenter() {
        mPresenter = new RecentPlayPresenter(this, this);
    }

    @Override
    public void initView() {
        // Both codes are passed to the adapter as they are.
        mAdapter.setUploadCode("wode_played", "list");
        mAdapter.setOnSongClickListener(new RecentPlayAdapter.OnSongClickListener() {
            @Override
            public void onItemClick(RecentPlayAdapter.NormalVH holder, int pos) {
                // The whole current list is played from the tapped row's position, so play
                // continues on to the songs after it.
                mPresenter.playSongs(mSongs, pos);
            }
        });
        mAdapter.setOnExpandListener(new RecentPlayAdapter.OnExpandClickListener() {
            @Override
            public void onCrbt(MusicInfo musicInfo) {
                mPresenter.orderCrbt(musicInfo);
            }

            @Override
            public void onShare(MusicInfo musicInfo) {
                mPresenter.share(musicInfo);
            }

            @Override
            public void onDownload(MusicInfo musicInfo) {
                mPresenter.orderDownload(musicInfo, expandSongListRv);
            }

            @Override
            public void onRingtone(MusicInfo musicInfo) {
                mPresenter.orderRingtone(musicInfo);
            }

            @Override
            public void onLike(MusicInfo musicInfo) {
                mPresenter.orderFav(musicInfo);
            }

            @Override
            public boolean onClear(RecentPlayAdapter.NormalVH holder, MusicInfo musicInfo, int pos) {
                // The single song is wrapped in a list of its own, so the call uses the same
                // clearSong path as "clear all".
                mPresenter.clearSong(new ArrayList<>(Collections.singletonList(musicInfo)));
                return false;
            }
        });
        mRvRecentPlay.setLayoutManager(new LinearLayoutManager(this));
        mRvRecentPlay.setAdapter(mAdapter);
        // The list is empty until the presenter calls showRecentPlay.
        mPresenter.loadRecentPlaySongs();
    }

    @OnClick({R.id.iv_back, R.id.iv_right_icon, R.id.btn_playall, R.id.btn_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_icon:
                // This opens the playing screen without starting any song.
                enterPlayingActivity();
                break;
            case R.id.btn_playall:
                // With no songs, the button does nothing and the playing screen is not opened.
                if (!mSongs.isEmpty()) {
                    mPresenter.playSongs(mSongs, 0);
                    enterPlayingActivity();
                }
                break;
            case R.id.btn_select:
                // The confirm dialog only appears when there is something to clear.
                if (mSongs.isEmpty()) break;
                final MessageDialog dialog = new MessageDialog(this);
                dialog.setTitle("清空最近播放");
                dialog.setMessage("是否清空最近播放的歌曲?");
                dialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // A copy is passed so the presenter's list does not change when
                        // showRecentPlay later replaces or refills mSongs.
                        mPresenter.clearSong(new ArrayList<>(mSongs));
                        dialog.dismiss();
                    }
                });
                dialog.setNoOnclickListener("取消", new MessageDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void showRecentPlay(ArrayList<MusicInfo> songs, int playingPos) {
        // The presenter's list is kept as it is, not copied. Later taps and clears index into this
        // same object.
        mSongs = songs == null ? new ArrayList<MusicInfo>() : songs;
        mAdapter.setDatas(mSongs);
        // The title shows the count in parentheses; three songs give "(3)". The empty-list notice
        // is shown only at zero.
        mTvTopTitle.setText("最近播放(" + mSongs.size() + ")");
        mTvNoRecentPlays.setVisibility(mSongs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(boolean show) {
    }

    @Override
    public void showAddFav() {
        Toast.makeText(this, "已添加到我喜欢的", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDownloadFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void changeFavStatus(MusicInfo musicInfo) {
        mAdapter.changeData(musicInfo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs after the base class's own teardown.
        mPresenter.removeCallbacks();
    }
}
