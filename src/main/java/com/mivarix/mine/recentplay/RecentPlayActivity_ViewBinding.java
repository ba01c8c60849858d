/*
 * Binds the recent-play activity's views and click handlers. The constructor finds each required
 * view in the source and casts it to the field's type. Four clickable views are kept so unbind can
 * detach their listeners. unbind nulls every bound field and clears those listeners before the
 * base binding unbinds. A missing required view throws during construction, with the given field
 * description in the message.
 */
package com.mivarix.mine.recentplay;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class RecentPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RecentPlayActivity target;

  /**
   * These four views are held only so unbind can remove the click listeners set on them.
   */
  private View ivBackView;
  private View ivRightIconView;
  private View btnPlayAllView;
  private View btnSelectView;

  @UiThread
  public RecentPlayActivity_ViewBinding(RecentPlayActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecentPlayActivity_ViewBinding(final RecentPlayActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a missing view identifies
    // both in the error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Each click runs through ButterKnife's debouncing listener, which drops repeated clicks until
    // the first one has been handled. The back button and the three other click targets all call
    // the same target.onClick(View), so that method must tell them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvTopTitle is bound to the view with id song_list_download_count_tv.
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.song_list_download_count_tv, "field 'mTvTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'mIbPlayIcon' and method 'onClick'");
    target.mIbPlayIcon = Utils.castView(view, R.id.iv_right_icon, "field 'mIbPlayIcon'", ImageButton.class);
    ivRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.expandSongListRv = Utils.findRequiredViewAsType(source, R.id.expand_song_list_rv, "field 'expandSongListRv'", RefreshRecyclerView.class);
    target.mRvRecentPlay = Utils.findRequiredViewAsType(source, R.id.rv_recentplay, "field 'mRvRecentPlay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_playall, "field 'mBtnPlayAll' and method 'onClick'");
    target.mBtnPlayAll = Utils.castView(view, R.id.btn_playall, "field 'mBtnPlayAll'", Button.class);
    btnPlayAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'mBtnSelect' and method 'onClick'");
    target.mBtnSelect = Utils.castView(view, R.id.btn_select, "field 'mBtnSelect'", Button.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last two fields are plain lookups with no click handler, so no views are kept for
    // them.
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top_container, "field 'mRlTop'", RelativeLayout.class);
    target.mTvNoRecentPlays = Utils.findRequiredViewAsType(source, R.id.tv_no_recentplays, "field 'mTvNoRecentPlays'", TextView.class);
  }

  @Override
  public void unbind() {
    RecentPlayActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer refers to these views.
    target.mIvBack = null;
    target.mTvTopTitle = null;
    target.mIbPlayIcon = null;
    target.expandSongListRv = null;
    target.mRvRecentPlay = null;
    target.mBtnPlayAll = null;
    target.mBtnSelect = null;
    target.mRlTop = null;
    target.mTvNoRecentPlays = null;

    // Removing the listeners drops the anonymous handlers that captured target, and each view is
    // then nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightIconView.setOnClickListener(null);
    ivRightIconView = null;
    btnPlayAllView.setOnClickListener(null);
    btnPlayAllView = null;
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;

    // The base binding is unbound last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
