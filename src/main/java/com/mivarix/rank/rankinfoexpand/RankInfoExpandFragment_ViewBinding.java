/*
 * Connects RankInfoExpandFragment's annotated fields to the views found in its layout, and routes
 * taps on the download icon and the close label to the fragment's click method. The constructor
 * binds the base list fragment's views first and then this fragment's. unbind reverses the
 * binding: it clears the fields and the two click listeners, then releases the base bindings, and
 * it may run only once per binding.
 */
package com.mivarix.rank.rankinfoexpand;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.basesonglist.BaseSongListFragment_ViewBinding;
import com.mivarix.woplayer.R;

public class RankInfoExpandFragment_ViewBinding extends BaseSongListFragment_ViewBinding {
  /**
   * Fragment whose fields were filled. It is set to null by unbind, which marks the binding as
   * cleared.
   */
  private RankInfoExpandFragment target;

  /**
   * The download icon view, kept so unbind can detach its click listener.
   */
  private View view2131493514;

  /**
   * The close label view, kept so unbind can detach its click listener.
   */
  private View view2131493661;

  @UiThread
  public RankInfoExpandFragment_ViewBinding(final RankInfoExpandFragment target, View source) {
    // The base class binds the shared list views before this class fills the fragment's own
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired lookup fails if the layout lacks the id or the view is of another type.
    // The error message names the field that needed it.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.rankItemMiddleTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_item_middle_title_tv, "field 'rankItemMiddleTitleTv'", TextView.class);
    target.rankInfoUpdateTimeTv = Utils.findRequiredViewAsType(source, R.id.rank_info_update_time_tv, "field 'rankInfoUpdateTimeTv'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rankItemTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_item_title_tv, "field 'rankItemTitleTv'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // This view carries both a field and the click method, so it gets a listener as well as an
    // assignment.
    view = Utils.findRequiredView(source, R.id.rank_item_download_list_iv, "field 'rankItemDownloadListIv' and method 'click'");
    target.rankItemDownloadListIv = Utils.castView(view, R.id.rank_item_download_list_iv, "field 'rankItemDownloadListIv'", ImageView.class);
    view2131493514 = view;
    // The debouncing listener forwards taps to click, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.rlPlayAll = Utils.findRequiredViewAsType(source, R.id.rl_play_all, "field 'rlPlayAll'", RelativeLayout.class);
    target.itemSongListDownloadSelectStateIv = Utils.findRequiredViewAsType(source, R.id.item_song_list_download_select_state_iv, "field 'itemSongListDownloadSelectStateIv'", ImageView.class);
    target.songListDownloadSelectAllTv = Utils.findRequiredViewAsType(source, R.id.song_list_download_select_all_tv, "field 'songListDownloadSelectAllTv'", TextView.class);
    // The close label is wired the same way as the download icon. Both feed the same click method.
    view = Utils.findRequiredView(source, R.id.song_list_download_close_tv, "field 'songListDownloadCloseTv' and method 'click'");
    target.songListDownloadCloseTv = Utils.castView(view, R.id.song_list_download_close_tv, "field 'songListDownloadCloseTv'", TextView.class);
    view2131493661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlSelectAll = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rlSelectAll'", RelativeLayout.class);
    target.songListDownloadDownloadTv = Utils.findRequiredViewAsType(source, R.id.song_list_download_download_tv, "field 'songListDownloadDownloadTv'", TextView.class);
    target.songListDownloadLikeTv = Utils.findRequiredViewAsType(source, R.id.song_list_download_like_tv, "field 'songListDownloadLikeTv'", TextView.class);
    target.rlOptBatch = Utils.findRequiredViewAsType(source, R.id.rl_opt_batch, "field 'rlOptBatch'", RelativeLayout.class);
    target.ivRankBg = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg, "field 'ivRankBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    RankInfoExpandFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.rankItemMiddleTitleTv = null;
    target.rankInfoUpdateTimeTv = null;
    target.rightIcon = null;
    target.rankItemTitleTv = null;
    target.appbar = null;
    target.rankItemDownloadListIv = null;
    target.mainContent = null;
    target.tvPlay = null;
    target.rlPlayAll = null;
    target.itemSongListDownloadSelectStateIv = null;
    target.songListDownloadSelectAllTv = null;
    target.songListDownloadCloseTv = null;
    target.rlSelectAll = null;
    target.songListDownloadDownloadTv = null;
    target.songListDownloadLikeTv = null;
    target.rlOptBatch = null;
    target.ivRankBg = null;

    // Detaches both click listeners, so the views no longer hold a reference back to the fragment.
    view2131493514.setOnClickListener(null);
    view2131493514 = null;
    view2131493661.setOnClickListener(null);
    view2131493661 = null;

    // Releases the base class's bindings last, mirroring the constructor's order.
    super.unbind();
  }
}
