/*
 * Wires SongMenuDetailFragment's views into its fields and sends taps on three of them to its
 * click(View) method, once the base class has bound the views it owns. The constructor must run on
 * the main thread against the fragment's inflated root view. unbind undoes the work in reverse
 * order: it clears this class's fields and listeners first and then hands over to the base class.
 */
package com.mivarix.songmenu.detail;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.mivarix.common.basesonglist.BaseSongListFragment_ViewBinding;
import com.mivarix.woplayer.R;

public class SongMenuDetailFragment_ViewBinding extends BaseSongListFragment_ViewBinding {
  /**
   * Held until unbind; a null here marks the bindings as cleared, so a second unbind throws.
   */
  private SongMenuDetailFragment target;

  /**
   * These keep the views that were given click listeners, so unbind can detach each listener
   * again.
   */
  private View songDetailListDownloadIvView;

  private View songListDownloadCloseTvView;

  private View llSongMenuLikeView;

  @UiThread
  public SongMenuDetailFragment_ViewBinding(final SongMenuDetailFragment target, View source) {
    // The base class binds first, so its fields are already set when this fragment's own views are
    // looked up.
    super(target, source);

    this.target = target;

    View view;
    // A view missing from the layout, or of another type, stops binding with an exception whose
    // message names the field.
    target.songDetailMenuCoverImgIv = Utils.findRequiredViewAsType(source, R.id.song_detail_menu_cover_img_iv, "field 'songDetailMenuCoverImgIv'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.ivSongMenuLike = Utils.findRequiredViewAsType(source, R.id.iv_song_menu_like, "field 'ivSongMenuLike'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rlOptBatch = Utils.findRequiredViewAsType(source, R.id.rl_opt_batch, "field 'rlOptBatch'", RelativeLayout.class);
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    target.rlPlayAll = Utils.findRequiredViewAsType(source, R.id.rl_play_all, "field 'rlPlayAll'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    // Fetched untyped and cast in a second step, because this view is both a field and a click
    // source and the message names both.
    view = Utils.findRequiredView(source, R.id.song_detail_list_download_iv, "field 'songDetailListDownloadIv' and method 'click'");
    target.songDetailListDownloadIv = Utils.castView(view, R.id.song_detail_list_download_iv, "field 'songDetailListDownloadIv'", ImageView.class);
    songDetailListDownloadIvView = view;
    // Each tap reaches click with the tapped view, so one method serves the download icon, the
    // close text and the like row and must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_list_download_close_tv, "field 'songListDownloadCloseTv' and method 'click'");
    target.songListDownloadCloseTv = Utils.castView(view, R.id.song_list_download_close_tv, "field 'songListDownloadCloseTv'", TextView.class);
    songListDownloadCloseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The like row is bound only for its click, so the field kept below is the only reference to
    // it here.
    view = Utils.findRequiredView(source, R.id.ll_song_menu_like, "method 'click'");
    llSongMenuLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SongMenuDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songDetailMenuCoverImgIv = null;
    target.ivPlay = null;
    target.ivSongMenuLike = null;
    target.logo = null;
    target.rightIcon = null;
    target.rlOptBatch = null;
    target.rlSelectAll = null;
    target.rlPlayAll = null;
    target.appbar = null;
    target.mainContent = null;
    target.songDetailListDownloadIv = null;
    target.songListDownloadCloseTv = null;
    target.toolbar = null;

    // Removing the listeners stops the views from calling into a fragment whose fields are now
    // null.
    songDetailListDownloadIvView.setOnClickListener(null);
    songDetailListDownloadIvView = null;
    songListDownloadCloseTvView.setOnClickListener(null);
    songListDownloadCloseTvView = null;
    llSongMenuLikeView.setOnClickListener(null);
    llSongMenuLikeView = null;

    // The base class clears its own bindings last, mirroring the constructor, which let it bind
    // first.
    super.unbind();
  }
}
