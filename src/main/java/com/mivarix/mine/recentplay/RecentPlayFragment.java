/*
 * Lists the recently played songs on the shared song-list screen. The presenter comes in through
 * setPresenter and is asked for the songs once the views are ready. Its answer arrives through
 * showDataList, which fills songDatas, a list this class shares with its base. Edit mode swaps the
 * list to a download-style adapter for picking songs. Delete asks before passing the picked songs
 * to the presenter, then leaves edit mode.
 */
package com.mivarix.mine.recentplay;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mivarix.common.basesonglist.BaseSongListFragment;
import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.utils.ActivityUtils;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.common.view.MessageDialog;
import com.mivarix.data.bean.SongData;
import com.mivarix.songmenu.adapter.SongListDownLoadAdapter;
import com.mivarix.woplayer.R;

import java.util.List;

/**
 * The songs last played on this device: a tap plays the list from that song, "play all" from the
 * first; the edit mode chooses songs to take off the list.
 */
public class RecentPlayFragment extends BaseSongListFragment implements IRecentPlayContract.RecentPlayView {
    /**
     * This is set only through setPresenter. It must be in place before initContentViewAndData,
     * which asks it for the songs.
     */
    private IRecentPlayContract.RecentPlayPresenter presenter;
    private TextView tvEmpty;
    private View rlEdit;

    public static RecentPlayFragment newInstance() {
        return new RecentPlayFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_recent_play;
    }

    /**
     * The presenter is not made here; it arrives through setPresenter.
     */
    @Override
    protected void initContentPresenter() {
    }

    @Override
    protected void initContentViewAndData() {
        tvEmpty = rootView.findViewById(R.id.tv_recent_empty);
        rlEdit = rootView.findViewById(R.id.rl_opt_batch_delete);
        rootView.findViewById(R.id.song_detail_list_download_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(true);
            }
        });
        rootView.findViewById(R.id.song_list_download_close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(false);
            }
        });
        rootView.findViewById(R.id.tv_download_song_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        presenter.loadRecentPlaySongs();
    }

    /**
     * Each time edit mode starts, a new adapter is built over songDatas, so no song starts
     * selected. Leaving edit mode puts back the base adapter, while songListDownLoadAdapter stays
     * set.
     */
    private void edit(boolean on) {
        if (on) {
            songListDownLoadAdapter = new SongListDownLoadAdapter(getActivity(), songDatas, R.layout.item_common_download_song_list);
            commonSongListRv.setAdapter(songListDownLoadAdapter);
            commonSongListRv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.list_move_right));
        } else {
            commonSongListRv.setAdapter(baseSongListRecycleAdapter);
            commonSongListRv.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.list_move_left));
        }
        rlEdit.setVisibility(on ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rl_select_all).setVisibility(on ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rl_play_all).setVisibility(on ? View.GONE : View.VISIBLE);
        // This posts false under "floatPlayer" while editing and true after. onDestroy removes
        // that key again.
        RxBus.getInstance().post("floatPlayer", !on);
    }

    private void delete() {
        // Nothing happens, not even the dialog, when edit mode was never opened or no song is
        // picked.
        if (songListDownLoadAdapter == null || songListDownLoadAdapter.getSelectedItems().size() == 0) return;
        final MessageDialog dialog = new MessageDialog(getActivity());
        dialog.setTitle("删除歌曲");
        dialog.setMessage("是否从最近播放中删除所选歌曲?");
        dialog.setYesOnclickListener("确定", new MessageDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The selection is passed before edit(false) swaps the list back to the normal
                // adapter.
                presenter.deleteRecents(songListDownLoadAdapter.getSelectedItems());
                dialog.dismiss();
                edit(false);
            }
        });
        dialog.setNoOnclickListener("取消", new MessageDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showDataList(List<SongData> list) {
        // If the presenter hands back songDatas itself, clearing it first would empty the list
        // before it could be copied, so the copy is skipped.
        if (list != songDatas) {
            songDatas.clear();
            if (list != null) songDatas.addAll(list);
        }
        baseSongListRecycleAdapter.setData(songDatas);
        commonSongListRv.notifyData();
        // The play-all label may not exist in this layout, hence the null check. Its text gets the
        // song count.
        if (playAllTv != null) playAllTv.setText("播放全部(共" + songDatas.size() + "首)");
        tvEmpty.setVisibility(songDatas.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enterPlayingActivity() {
        ActivityUtils.enterPlayingActivity(getActivity());
    }

    @Override
    protected void songItemClick(final SongData songData, final int position) {
        // PlayUtils decides whether playing goes ahead, for example off Wi-Fi. The song is played
        // only when it reports play as true.
        PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
            @Override
            public void playOrPause(boolean play) {
                if (play) presenter.playSong(songData, position);
            }
        });
    }

    @Override
    protected void playSongList() {
        // An empty list neither plays nor opens the playing screen.
        if (songDatas.isEmpty()) return;
        presenter.playAll();
        enterPlayingActivity();
    }

    @Override
    public void setPresenter(@NonNull BaseSongListContract.BaseSongListPresenter presenter) {
        super.setPresenter(presenter);
        // The cast throws unless the presenter is a RecentPlayPresenter.
        this.presenter = (IRecentPlayContract.RecentPlayPresenter) presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().removeObserverable("floatPlayer");
    }
}
