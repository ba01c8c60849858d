/*
 * Shows the songs already downloaded in the base fragment's list. It switches to an edit mode in
 * which a selection adapter replaces the list adapter and selected songs can be deleted through
 * the presenter. The presenter comes through setPresenter, because initContentPresenter does
 * nothing, and it must be set before the content is initialised. After a successful delete, edit
 * mode closes and the list is redrawn from the songs that remain. Tapping a row, or play all,
 * plays the whole list from that position and opens the playing screen.
 */
package com.mivarix.mine.download.already;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.common.basesonglist.BaseSongListFragment;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.util.ClickChecker;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.data.bean.SongData;
import com.mivarix.mine.download.MyDownloadContract;
import com.mivarix.player.MusicPlayer;
import com.mivarix.songmenu.adapter.SongListDownLoadAdapter;
import com.mivarix.woplayer.R;

import java.util.List;

/**
 * The songs already downloaded: played from the device (a row, or all), or chosen in the edit
 * mode and deleted.
 */
public class MyAlreadyDownloadFragment extends BaseSongListFragment implements MyDownloadContract.AlreadyDownloadView {
    @BindView(R.id.song_detail_list_download_iv)
    ImageView songDetailListDownloadIv;
    @BindView(R.id.rl_play_all)
    RelativeLayout rlPlayAll;
    @BindView(R.id.song_list_download_close_tv)
    TextView songListDownloadCloseTv;
    @BindView(R.id.rl_select_all)
    RelativeLayout rlSelectAll;
    @BindView(R.id.tv_download_song_delete)
    TextView tvDownloadSongDelete;
    @BindView(R.id.rl_opt_batch_delete)
    RelativeLayout rlOptBatchDelete;
    @BindView(R.id.tv_already_download_empty)
    TextView tvAlreadyDownloadEmpty;
    @BindView(R.id.tv_play_already_download_song)
    TextView tvPlayAlreadyDownloadSong;
    @BindView(R.id.ll_already_download_list)
    LinearLayout llAlreadyDownloadList;
    @BindView(R.id.iv_play)
    ImageView ivPlay;

    private MyDownloadContract.AlreadyDownloadPresenter presenter;

    public static MyAlreadyDownloadFragment newInstance() {
        return new MyAlreadyDownloadFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_already_download;
    }

    @Override
    protected void initContentPresenter() {
    }

    /**
     * Depends on setPresenter having run first, because presenter is only assigned there.
     */
    @Override
    protected void initContentViewAndData() {
        presenter.getAlreadyDownloadInfoListFromDao();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return unless edit mode is open. That keeps a reload from replacing the
        // list while songs are being selected.
        if (presenter != null && rlOptBatchDelete.getVisibility() != View.VISIBLE) presenter.getAlreadyDownloadInfoListFromDao();
    }

    protected void click(View view) {
        // Returns without acting when ClickChecker.checkClick reports true for this id.
        if (ClickChecker.checkClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.song_detail_list_download_iv:
                edit(true);
                break;
            case R.id.song_list_download_close_tv:
                edit(false);
                break;
            case R.id.rl_opt_batch_delete:
                // With no selection adapter or nothing selected, the user is asked to pick songs
                // and nothing is deleted.
                if (songListDownLoadAdapter == null || songListDownLoadAdapter.getSelectedItems().size() == 0) {
                    Toast.makeText(getActivity(), "请选择需要删除的歌曲", Toast.LENGTH_SHORT).show();
                } else {
                    presenter.deleteSongs(songListDownLoadAdapter.getSelectedItems());
                }
                break;
            case R.id.tv_play_already_download_song:
                playSongList();
                break;
            default:
                break;
        }
    }

    private void edit(boolean on) {
        if (on) {
            // A fresh selection adapter is created each time edit mode opens. It is built over the
            // same songDatas list that the normal adapter shows.
            songListDownLoadAdapter = new SongListDownLoadAdapter(getActivity(), songDatas, R.layout.item_common_download_song_list);
            commonSongListRv.setAdapter(songListDownLoadAdapter);
            commonSongListRv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.list_move_right));
        } else {
            commonSongListRv.setAdapter(baseSongListRecycleAdapter);
            commonSongListRv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.list_move_left));
        }
        rlSelectAll.setVisibility(on ? View.VISIBLE : View.GONE);
        rlOptBatchDelete.setVisibility(on ? View.VISIBLE : View.GONE);
        rlPlayAll.setVisibility(on ? View.GONE : View.VISIBLE);
        // Sends false while editing and true after, on the "floatPlayer" key.
        RxBus.getInstance().post("floatPlayer", !on);
    }

    @Override
    public void setAlreadyDownloadInfoListFromDao(List<SongData> songDataList) {
        // songDatas is cleared and then refilled, never replaced, because the adapters are built
        // over this list. A null argument leaves it empty, which shows the empty text.
        songDatas.clear();
        if (songDataList != null) songDatas.addAll(songDataList);
        baseSongListRecycleAdapter.setData(songDatas);
        commonSongListRv.notifyData();
        if (playAllTv != null) playAllTv.setText("播放全部(共" + songDatas.size() + "首)");
        tvAlreadyDownloadEmpty.setVisibility(songDatas.isEmpty() ? View.VISIBLE : View.GONE);
        llAlreadyDownloadList.setVisibility(songDatas.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void deleteSongsStatus(boolean isSuccess, List<SongData> deleted) {
        if (!isSuccess) {
            Toast.makeText(getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
        // songListDownLoadAdapter is set here, because a delete is only requested from edit mode
        // with a selection.
        songListDownLoadAdapter.removeAll(deleted);
        edit(false);
        // Passes a copy because the method clears songDatas before copying from its argument;
        // passing songDatas itself would empty it. An empty list is passed as null and shows the
        // empty state.
        setAlreadyDownloadInfoListFromDao(songDatas.isEmpty() ? null : new java.util.ArrayList<>(songDatas));
    }

    @Override
    protected void songItemClick(SongData songData, int position) {
        // Queues every downloaded song and starts at the tapped position, not just the one song.
        MusicPlayer.playAllSongs(songDatas, position);
        ActivityUtils.enterPlayingActivity(getActivity());
    }

    @Override
    protected void playSongList() {
        // With no songs, play all does nothing; otherwise it behaves like a tap on the first row.
        if (songDatas.isEmpty()) return;
        songItemClick(songDatas.get(0), 0);
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
        // The cast throws ClassCastException unless the presenter also implements
        // AlreadyDownloadPresenter.
        this.presenter = (MyDownloadContract.AlreadyDownloadPresenter) presenter;
    }
}
