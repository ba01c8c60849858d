/*
 * Binds an activity's view fields to views found in its layout by resource ID, and clears them
 * again on request. The constructor first lets BaseActivity_ViewBinding bind its own fields. It
 * then looks up each view under the source root and writes it straight into the activity's
 * package-visible fields. unbind nulls those same fields and then calls the base unbind. Every
 * lookup is optional, so a layout that lacks one of these IDs leaves that field null, and the
 * activity must check it before use.
 */
package com.mivarix.common.basesonglist;

import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class BaseSongListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null here marks the bindings as already cleared.
   */
  private BaseSongListActivity target;

  @UiThread
  public BaseSongListActivity_ViewBinding(BaseSongListActivity target) {
    // With no root given, the search covers the whole window through its decor view, so this must
    // run after the content view is set or every field ends up null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseSongListActivity_ViewBinding(BaseSongListActivity target, View source) {
    // The base class binds first, so its fields are ready before this class fills its own.
    super(target, source);

    this.target = target;

    // findOptionalViewAsType returns null when the ID is absent, and throws IllegalStateException
    // naming the quoted field if the view found is of another type.
    target.commonSongListRv = Utils.findOptionalViewAsType(source, R.id.expand_song_list_rv, "field 'commonSongListRv'", RefreshRecyclerView.class);
    target.downloadAllTv = Utils.findOptionalViewAsType(source, R.id.download_all_tv, "field 'downloadAllTv'", TextView.class);
    target.shareRankingTv = Utils.findOptionalViewAsType(source, R.id.tv_ranking_share, "field 'shareRankingTv'", TextView.class);
    target.playAllTv = Utils.findOptionalViewAsType(source, R.id.tv_play, "field 'playAllTv'", TextView.class);
    target.songListDownloadDownloadTv = Utils.findOptionalViewAsType(source, R.id.song_list_download_download_tv, "field 'songListDownloadDownloadTv'", TextView.class);
    target.songListDownloadLikeTv = Utils.findOptionalViewAsType(source, R.id.song_list_download_like_tv, "field 'songListDownloadLikeTv'", TextView.class);
    target.songListDownloadSelectAllTv = Utils.findOptionalViewAsType(source, R.id.song_list_download_select_all_tv, "field 'songListDownloadSelectAllTv'", TextView.class);
    target.songListDownloadSelectStateIv = Utils.findOptionalViewAsType(source, R.id.item_song_list_download_select_state_iv, "field 'songListDownloadSelectStateIv'", ImageView.class);
    target.songMenuDescTv = Utils.findOptionalViewAsType(source, R.id.song_menu_desc_tv, "field 'songMenuDescTv'", TextView.class);
    target.songMenuTitleTv = Utils.findOptionalViewAsType(source, R.id.song_menu_title_tv, "field 'songMenuTitleTv'", TextView.class);
    target.collapsingToolbar = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    BaseSongListActivity target = this.target;
    // A second unbind fails fast here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonSongListRv = null;
    target.downloadAllTv = null;
    target.shareRankingTv = null;
    target.playAllTv = null;
    target.songListDownloadDownloadTv = null;
    target.songListDownloadLikeTv = null;
    target.songListDownloadSelectAllTv = null;
    target.songListDownloadSelectStateIv = null;
    target.songMenuDescTv = null;
    target.songMenuTitleTv = null;
    target.collapsingToolbar = null;

    // The base is cleared last, the reverse of the constructor, which binds the base first.
    super.unbind();
  }
}
