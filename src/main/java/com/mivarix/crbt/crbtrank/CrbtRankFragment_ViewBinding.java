/*
 * Fills CrbtRankFragment's header fields from the inflated layout once the base binding has bound
 * the shared ring list. unbind nulls those fields again, so the fragment keeps no header views
 * after it is torn down.
 */
package com.mivarix.crbt.crbtrank;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.crbt.base.BaseCrbtFragment_ViewBinding;
import com.mivarix.woplayer.R;

/**
 * Binds CrbtRankFragment's header (the board's blurred picture, logo, title and update time) over
 * the base ring list.
 */
public class CrbtRankFragment_ViewBinding extends BaseCrbtFragment_ViewBinding {
  private CrbtRankFragment target;

  /**
   * Calls super first so the base list fields are in place. Each lookup below throws if its id is
   * absent from the layout or the view is of another type, and the message names the field.
   */
  @UiThread
  public CrbtRankFragment_ViewBinding(final CrbtRankFragment target, View source) {
    super(target, source);

    // Kept only so unbind can find the fragment whose fields it must clear.
    this.target = target;

    View view;
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rankItemTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_item_title_tv, "field 'rankItemTitleTv'", TextView.class);
    target.ivRankBg = Utils.findRequiredViewAsType(source, R.id.iv_rank_bg, "field 'ivRankBg'", ImageView.class);
    target.rankInfoUpdateTimeTv = Utils.findRequiredViewAsType(source, R.id.rank_info_update_time_tv, "field 'rankInfoUpdateTimeTv'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.rankItemMiddleTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_item_middle_title_tv, "field 'rankItemMiddleTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Here main_content must be a CoordinatorLayout, unlike the LinearLayout that
    // RingAlbumFragment's binding expects under the same id.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    CrbtRankFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar = null;
    target.ivBack = null;
    target.rankItemTitleTv = null;
    target.ivRankBg = null;
    target.rankInfoUpdateTimeTv = null;
    target.logo = null;
    target.rightIcon = null;
    target.rankItemMiddleTitleTv = null;
    target.toolbar = null;
    target.mainContent = null;

    // The base fields are cleared last, after this class's own.
    super.unbind();
  }
}
