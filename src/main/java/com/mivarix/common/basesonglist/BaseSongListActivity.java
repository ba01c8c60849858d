package com.mivarix.common.basesonglist;

import android.support.design.widget.CollapsingToolbarLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarix.common.BaseActivity;
import com.mivarix.common.view.RefreshRecyclerView;

/**
 * Base of the song-list screens: the views of a song list that BaseSongListActivity_ViewBinding
 * binds when the layout has them (each may be absent and stay null).
 */
public abstract class BaseSongListActivity extends BaseActivity {
    protected RefreshRecyclerView commonSongListRv;
    protected TextView downloadAllTv;
    protected TextView shareRankingTv;
    protected TextView playAllTv;
    protected TextView songListDownloadDownloadTv;
    protected TextView songListDownloadLikeTv;
    protected TextView songListDownloadSelectAllTv;
    protected ImageView songListDownloadSelectStateIv;
    protected TextView songMenuDescTv;
    protected TextView songMenuTitleTv;
    protected CollapsingToolbarLayout collapsingToolbar;
}
