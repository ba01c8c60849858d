/*
 * Binds the already-downloaded fragment's views. The constructor looks up each required view in
 * the source layout, casts it onto the matching target field, and routes clicks on four of them to
 * target.click. The clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after the target's fields are nulled. The superclass constructor sets up
 * the base-class bindings first, and super.unbind releases them last.
 */
package com.mivarix.mine.download.already;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.basesonglist.BaseSongListFragment_ViewBinding;
import com.mivarix.woplayer.R;

public class MyAlreadyDownloadFragment_ViewBinding extends BaseSongListFragment_ViewBinding {
  /**
   * Non-null between construction and the first unbind, and it serves as the guard against
   * unbinding twice.
   */
  private MyAlreadyDownloadFragment target;

  /**
   * These view references are kept only so their click listeners can be removed in unbind.
   */
  private View songDetailListDownloadIvView;
  private View songListDownloadCloseTvView;
  private View rlOptBatchDeleteView;
  private View tvPlayAlreadyDownloadSongView;

  @UiThread
  public MyAlreadyDownloadFragment_ViewBinding(final MyAlreadyDownloadFragment target, View source) {
    // The superclass binds the fields declared by the base song-list fragment before this class
    // binds its own.
    super(target, source);

    this.target = target;

    View view;
    // If the view is missing, ButterKnife throws with this description in the message, so a layout
    // lacking any of these ids fails at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.song_detail_list_download_iv, "field 'songDetailListDownloadIv' and method 'click'");
    target.songDetailListDownloadIv = Utils.castView(view, R.id.song_detail_list_download_iv, "field 'songDetailListDownloadIv'", ImageView.class);
    songDetailListDownloadIvView = view;
    // The debouncing listener drops rapid repeat clicks, and each of the four clickable views
    // hands the clicked view to the same target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlPlayAll = Utils.findRequiredViewAsType(source, R.id.rl_play_all, "field 'rlPlayAll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.song_list_download_close_tv, "field 'songListDownloadCloseTv' and method 'click'");
    target.songListDownloadCloseTv = Utils.castView(view, R.id.song_list_download_close_tv, "field 'songListDownloadCloseTv'", TextView.class);
    songListDownloadCloseTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    target.tvDownloadSongDelete = Utils.findRequiredViewAsType(source, R.id.tv_download_song_delete, "field 'tvDownloadSongDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_opt_batch_delete, "field 'rlOptBatchDelete' and method 'click'");
    target.rlOptBatchDelete = Utils.castView(view, R.id.rl_opt_batch_delete, "field 'rlOptBatchDelete'", RelativeLayout.class);
    rlOptBatchDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAlreadyDownloadEmpty = Utils.findRequiredViewAsType(source, R.id.tv_already_download_empty, "field 'tvAlreadyDownloadEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_play_already_download_song, "field 'tvPlayAlreadyDownloadSong' and method 'click'");
    target.tvPlayAlreadyDownloadSong = Utils.castView(view, R.id.tv_play_already_download_song, "field 'tvPlayAlreadyDownloadSong'", TextView.class);
    tvPlayAlreadyDownloadSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.llAlreadyDownloadList = Utils.findRequiredViewAsType(source, R.id.ll_already_download_list, "field 'llAlreadyDownloadList'", LinearLayout.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAlreadyDownloadFragment target = this.target;
    // A second call finds target already null and throws, so unbind must run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songDetailListDownloadIv = null;
    target.rlPlayAll = null;
    target.songListDownloadCloseTv = null;
    target.rlSelectAll = null;
    target.tvDownloadSongDelete = null;
    target.rlOptBatchDelete = null;
    target.tvAlreadyDownloadEmpty = null;
    target.tvPlayAlreadyDownloadSong = null;
    target.llAlreadyDownloadList = null;
    target.ivPlay = null;

    // Listeners are cleared so the retained views no longer refer back to the fragment through the
    // anonymous listeners.
    songDetailListDownloadIvView.setOnClickListener(null);
    songDetailListDownloadIvView = null;
    songListDownloadCloseTvView.setOnClickListener(null);
    songListDownloadCloseTvView = null;
    rlOptBatchDeleteView.setOnClickListener(null);
    rlOptBatchDeleteView = null;
    tvPlayAlreadyDownloadSongView.setOnClickListener(null);
    tvPlayAlreadyDownloadSongView = null;

    // Called last so the base-class fields are released after this class's own.
    super.unbind();
  }
}
