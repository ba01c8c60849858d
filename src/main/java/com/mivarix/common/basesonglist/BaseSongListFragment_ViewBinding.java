/*
 * Does the same field binding for a song-list fragment. After BaseFragment_ViewBinding binds its
 * share, each view under the given root is looked up by ID and written into the fragment's fields,
 * and unbind nulls them before clearing the base. Compared with the activity binding, it also
 * fills a play icon, ranking and album titles, a like label and two ViewStub placeholders. All
 * lookups are optional, so fields whose IDs the layout lacks stay null.
 */
package com.mivarix.common.basesonglist;

import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class BaseSongListFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null only between construction and unbind.
   */
  private BaseSongListFragment target;

  @UiThread
  public BaseSongListFragment_ViewBinding(BaseSongListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each call returns null for a missing ID and throws IllegalStateException, quoting the field
    // description, if the view has the wrong type.
    target.commonSongListRv = Utils.findOptionalViewAsType(source, R.id.expand_song_list_rv, "field 'commonSongListRv'", RefreshRecyclerView.class);
    target.downloadAllTv = Utils.findOptionalViewAsType(source, R.id.download_all_tv, "field 'downloadAllTv'", TextView.class);
    target.shareRankingTv = Utils.findOptionalViewAsType(source, R.id.tv_ranking_share, "field 'shareRankingTv'", TextView.class);
    target.playAllTv = Utils.findOptionalViewAsType(source, R.id.tv_play, "field 'playAllTv'", TextView.class);
    target.playAllIv = Utils.findOptionalViewAsType(source, R.id.iv_play, "field 'playAllIv'", ImageView.class);
    target.songListDownloadDownloadTv = Utils.findOptionalViewAsType(source, R.id.song_list_download_download_tv, "field 'songListDownloadDownloadTv'", TextView.class);
    target.songListDownloadLikeTv = Utils.findOptionalViewAsType(source, R.id.song_list_download_like_tv, "field 'songListDownloadLikeTv'", TextView.class);
    target.songListDownloadSelectAllTv = Utils.findOptionalViewAsType(source, R.id.song_list_download_select_all_tv, "field 'songListDownloadSelectAllTv'", TextView.class);
    target.songListDownloadSelectStateIv = Utils.findOptionalViewAsType(source, R.id.item_song_list_download_select_state_iv, "field 'songListDownloadSelectStateIv'", ImageView.class);
    target.songMenuDescTv = Utils.findOptionalViewAsType(source, R.id.song_menu_desc_tv, "field 'songMenuDescTv'", TextView.class);
    target.songMenuTitleTv = Utils.findOptionalViewAsType(source, R.id.song_menu_title_tv, "field 'songMenuTitleTv'", TextView.class);
    target.rankItemTitleTv = Utils.findOptionalViewAsType(source, R.id.rank_item_title_tv, "field 'rankItemTitleTv'", TextView.class);
    target.albumTitleTv = Utils.findOptionalViewAsType(source, R.id.album_title_tv,"field 'albumTitleTv'", TextView.class);
    target.collapsingToolbar = Utils.findOptionalViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.likeTv = Utils.findOptionalViewAsType(source, R.id.like_tv,"field 'likeTv'", TextView.class);
    // Both stubs are bound as ViewStub objects. Once a stub is inflated it removes itself from its
    // parent, so these fields then refer to the detached stub, not the inflated content.
    target.view_stub_loading = Utils.findOptionalViewAsType(source, R.id.view_stub_loading, "field 'view_stub_loading'", ViewStub.class);
    target.view_stub_error = Utils.findOptionalViewAsType(source, R.id.view_stub_error, "field 'view_stub_error'", ViewStub.class);
  }

  @Override
  public void unbind() {
    BaseSongListFragment target = this.target;
    // Throws on a repeat call. The target reference is dropped before the fields are nulled, so
    // this binding no longer holds the fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonSongListRv = null;
    target.downloadAllTv = null;
    target.shareRankingTv = null;
    target.playAllTv = null;
    target.playAllIv = null;
    target.songListDownloadDownloadTv = null;
    target.songListDownloadLikeTv = null;
    target.songListDownloadSelectAllTv = null;
    target.songListDownloadSelectStateIv = null;
    target.songMenuDescTv = null;
    target.songMenuTitleTv = null;
    target.rankItemTitleTv = null;
    target.albumTitleTv = null;
    target.collapsingToolbar = null;
    target.likeTv = null;
    target.view_stub_loading = null;
    target.view_stub_error = null;

    // Runs after this class's fields are cleared, mirroring the constructor's order.
    super.unbind();
  }
}
