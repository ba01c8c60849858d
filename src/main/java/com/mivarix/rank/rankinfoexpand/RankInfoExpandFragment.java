/*
 * Shows one rank board: its header, a blurred cover background, and a paged song list that can
 * switch into a batch download mode. It reads the BoardInfo from the activity's "board" intent
 * extra and asks the presenter for the first page. Pages come back through
 * setRefreshBoardContentList and setMoreBoardContentList into the songDatas list it shares with
 * its adapters. Entering or leaving batch mode swaps the list adapter and posts to the
 * "floatPlayer" bus, which the hosting activity turns into hiding or showing the bottom player.
 * The activity subscribes to that channel, and this fragment removes the subscription in
 * onDestroy.
 */
package com.mivarix.rank.rankinfoexpand;

import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivarix.common.basesonglist.BaseSongListFragment;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.log.WoLog;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.util.CommonUtils;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.SongData;
import com.mivarix.player.MusicPlayer;
import com.mivarix.songmenu.adapter.SongListDownLoadAdapter;
import com.mivarix.woplayer.MainApplication;
import com.mivarix.woplayer.R;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 排行榜详情界面
 */

public class RankInfoExpandFragment extends BaseSongListFragment implements AppBarLayout.OnOffsetChangedListener, RankInfoExpandContract.RankInfoExpandView {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.rank_item_middle_title_tv)
    TextView rankItemMiddleTitleTv;
    @BindView(R.id.rank_info_update_time_tv)
    TextView rankInfoUpdateTimeTv;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.rank_item_title_tv)
    TextView rankItemTitleTv;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rank_item_download_list_iv)
    ImageView rankItemDownloadListIv;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.rl_play_all)
    RelativeLayout rlPlayAll;
    @BindView(R.id.item_song_list_download_select_state_iv)
    ImageView itemSongListDownloadSelectStateIv;
    @BindView(R.id.song_list_download_select_all_tv)
    TextView songListDownloadSelectAllTv;
    @BindView(R.id.song_list_download_close_tv)
    TextView songListDownloadCloseTv;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.song_list_download_download_tv)
    TextView songListDownloadDownloadTv;
    @BindView(R.id.song_list_download_like_tv)
    TextView songListDownloadLikeTv;
    @BindView(R.id.rl_opt_batch)
    RelativeLayout rlOptBatch;
    @BindView(R.id.iv_rank_bg)
    ImageView ivRankBg;

    /**
     * Board passed in through the intent. It stays null when the extra is absent, and later reads
     * of boardid and boardname depend on it.
     */
    private BoardInfo boardInfo;
    /**
     * The same presenter object as the base class's, cast to the rank contract in setPresenter.
     */
    private RankInfoExpandContract.RankInfoExpandPresenter rankInfoExpandPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_rank_info_expand;
    }

    @Override
    protected void initContentPresenter() {

    }

    public static RankInfoExpandFragment newInstance() {
        return new RankInfoExpandFragment();
    }

    @Override
    protected void initContentViewAndData() {
        downloadTitle = "是否下载此榜单内的所有歌曲";
        // The "board" extra must hold a BoardInfo. If it is absent, the header stays empty and no
        // first page is requested.
        boardInfo = (BoardInfo) getActivity().getIntent().getSerializableExtra("board");
        if (boardInfo != null) {
            String boardId = boardInfo.boardid;
            songBoradId = boardId;
            // Keeps the first ten characters of modifytime and appends " 更新". substring throws
            // when the string is shorter than ten characters.
            rankInfoUpdateTimeTv.setText(boardInfo.modifytime == null ? "" : (boardInfo.modifytime.substring(0, 10) + " 更新"));
            // Falls back to shortName when boardname is null.
            rankItemMiddleTitleTv.setText(boardInfo.boardname == null ? boardInfo.shortName : boardInfo.boardname);
            coverUrl = boardInfo.boardpicurl;
            //Glide根据图片的地址来加载图片
            Glide.with(getActivity()).load(boardInfo.boardpicurl).placeholder(R.drawable.rect_default).error(R.color.dialogplus_black_overlay)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).bitmapTransform(new BlurTransformation(getActivity(), 25, 10)).crossFade(1000).into(ivRankBg);
            Glide.with(getActivity()).load(boardInfo.boardpicurl).placeholder(R.drawable.ic_song_default).error(R.drawable.ic_album_default).into(logo);
            // Tints the collapsing toolbar from the same cover image used for the background and
            // the logo.
            setCollapsingToolbarColor(boardInfo.boardpicurl);
            // Starts the first page load. The result arrives later through
            // setRefreshBoardContentList.
            rankInfoExpandPresenter.getRefreshBoardContentList(boardId);
            // name and nameid feed the stat logs in songItemClick and playSongList and the
            // adapter's upload code.
            name = boardInfo.boardname;
            nameid = boardInfo.boardid;
            baseSongListRecycleAdapter.setUploadCode("bangdan", nameid, name);
            songBoradId = boardInfo.boardid;
        }

        // Load-more is allowed only while fewer than 100 rows are held. setMoreBoardContentList
        // applies the same cap as pages arrive.
        if (songDatas.size() >= 100) {
            commonSongListRv.setLoadMoreEnable(false);
        } else {
            commonSongListRv.setLoadMoreEnable(true);
        }
        commonSongListRv.setFooterResource(R.layout.refresh_footer_layout);
        commonSongListRv.setOnLoadMoreListener(new RefreshRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMoreListener() {
                // Reads boardInfo.boardid at scroll time, so it needs boardInfo to be non-null by
                // then.
                rankInfoExpandPresenter.getMoreBoardContentList(boardInfo.boardid);
            }
        });

        // 元素拦截
        rlOptBatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    // 详情界面的菜单点击
    @Override
    protected void showShareMenuPopWindowWithTagType(String tagType) {
        // Ignores the tagType argument and always passes "1005" to the base class.
        super.showShareMenuPopWindowWithTagType("1005");
    }

    @Override
    protected void songItemClick(SongData songData, final int position) {
        // The stat tag uses a one-based position, e.g. position 0 logs "song_1".
        WoLog.addStatc("bandan", "song_" + (position + 1),
                "broadcast", nameid, songData.songid, name);
        // 播放的时候的网络判断,无线状态下的判断
        PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
            @Override
            public void playOrPause(boolean playFlag) {
                // Playback starts only when the network check reports true. The tapped position
                // becomes the queue's starting index.
                if (playFlag) {
                    if (songDatas != null) {
                        rankInfoExpandPresenter.playSong(songDatas, position);
                    } else {
                        Toast.makeText(getActivity(), "歌曲资源异常", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void playSongList() {
        WoLog.addStatc("bangdan", "list_content_listbroadcast",
                "listbroadcast", nameid, null, name);
        if (songDatas != null) {
            // Play-all plays the whole list, starting at index 0.
            rankInfoExpandPresenter.playSong(songDatas, 0);
        } else {
            Toast.makeText(getActivity(), "歌曲资源异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero or negative, so the sum is 0 only when the bar is fully
        // collapsed, e.g. range 300 with offset -300. Only then is the compact title shown.
        if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
            rankItemTitleTv.setVisibility(View.VISIBLE);
            rankItemTitleTv.setText(boardInfo.boardname == null ? "" : boardInfo.boardname);
        }
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
        // The presenter's constructor calls this, so the cast must hold. Any other presenter type
        // throws ClassCastException.
        rankInfoExpandPresenter = (RankInfoExpandContract.RankInfoExpandPresenter) presenter;

    }

    @Override
    public void setRefreshBoardContentList(List<SongData> songDatas) {
        if (songDatas != null) {
            // Clears and refills the existing list instead of replacing the field, so every
            // adapter holding this list sees the new rows. A null result leaves the list as it
            // was.
            this.songDatas.clear();
            this.songDatas.addAll(songDatas);
            // The label counts the rows held, e.g. 30 rows gives "播放全部(共30首)".
            tvPlay.setText("播放全部(共" + this.songDatas.size() + "首)");
            baseSongListRecycleAdapter.setData(this.songDatas);
            commonSongListRv.notifyData();
        }
    }

    @Override
    public void setMoreBoardContentList(List<SongData> songDatas) {
        if (songDatas != null) {
            // The result holds only the next page, so it is added after the rows already shown.
            this.songDatas.addAll(songDatas);
            tvPlay.setText("播放全部(共" + this.songDatas.size() + "首)");
            baseSongListRecycleAdapter.setData(this.songDatas);
            commonSongListRv.notifyData();
            // Paging stops on an empty page, or once the shown rows match the board's declared
            // count or reach 100, e.g. contentinfocount 50 with 50 rows shown.
            if (songDatas.isEmpty() || this.songDatas.size() == boardInfo.contentinfocount || this.songDatas.size() >= 100) {
                commonSongListRv.setLoadMoreEnable(false);
            }
        }
    }

    @Override
    public void enterPlayingActivity() {
        ActivityUtils.enterPlayingActivity(getActivity());
    }

    @OnClick({R.id.rank_item_download_list_iv, R.id.song_list_download_close_tv})
    protected void click(View view) {
        // The switch runs only when ClickChecker.checkClick returns false for this view id.
        if (!ClickChecker.checkClick(view.getId())) {
            switch (view.getId()) {
                case R.id.rank_item_download_list_iv:
                    // Batch mode wraps the same songDatas list in a download adapter, so both
                    // modes show the same rows.
                    songListDownLoadAdapter = new SongListDownLoadAdapter(getActivity(), songDatas, R.layout.item_common_download_song_list);
                    commonSongListRv.setAdapter(songListDownLoadAdapter);
                    commonSongListRv.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.list_move_right));
                    rlSelectAll.setVisibility(View.VISIBLE);
                    rlPlayAll.setVisibility(View.GONE);
                    rlOptBatch.setVisibility(View.VISIBLE);
                    // 进入批量模式时隐藏播放栏
                    getRootView().setPadding(0, 0, 0, 0);
                    // The hosting activity answers false on this channel by closing the bottom
                    // player.
                    RxBus.getInstance().post("floatPlayer", false);
                    break;
                case R.id.song_list_download_close_tv:
                    // 点击取消按钮清空下载列表，非编辑模式
                    baseSongListRecycleAdapter.setData(songDatas);
                    commonSongListRv.setAdapter(baseSongListRecycleAdapter);
                    commonSongListRv.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.list_move_left));
                    rlSelectAll.setVisibility(View.GONE);
                    rlPlayAll.setVisibility(View.VISIBLE);
                    rlOptBatch.setVisibility(View.GONE);
                    // 播放栏出现的时候，listview往上顶的时候
                    if (MusicPlayer.getQueueSize() > 0 && rootView.getPaddingBottom() == 0) {
                        getRootView().setPadding(0, 0, 0, CommonUtils.dip2px(MainApplication.getContext(), 49.0F));
                        RxBus.getInstance().post("floatPlayer", true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so the offset listener is registered only while the
        // fragment is resumed.
        appbar.addOnOffsetChangedListener(this);

        // 批量操作栏可见时隐藏播放栏
        if (rlOptBatch.getVisibility() == View.VISIBLE) {
            getRootView().setPadding(0, 0, 0, 0);
            RxBus.getInstance().post("floatPlayer", false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        appbar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the "floatPlayer" subscription that the hosting activity set up.
        RxBus.getInstance().removeObserverable("floatPlayer");
    }

    @Override
    public void showError() {
        super.showError();
        if (view_network_error != null) {
            // The error view retries the first page for the board id stored in songBoradId.
            view_network_error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rankInfoExpandPresenter.getRefreshBoardContentList(songBoradId);
                }
            });
        }
    }
}
