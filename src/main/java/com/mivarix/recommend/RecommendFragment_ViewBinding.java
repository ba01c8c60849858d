/*
 * Binds RecommendFragment's five view fields to views of the inflated layout by id with
 * ButterKnife, and clears them on unbind; the base class binding handles BaseFragment's part.
 */
package com.mivarix.recommend;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.BannerScrollerWebView;
import com.mivarix.common.view.CustomSwipeRefreshLayout;
import com.mivarix.woplayer.R;

public class RecommendFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RecommendFragment target;

  /**
   * findRequiredViewAsType throws if a view is missing or has another type; the quoted field name
   * goes into that error.
   */
  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recommendWb = Utils.findRequiredViewAsType(source, R.id.recommend_wb, "field 'recommendWb'", BannerScrollerWebView.class);
    target.recommendSrl = Utils.findRequiredViewAsType(source, R.id.recommend_srl, "field 'recommendSrl'", CustomSwipeRefreshLayout.class);
    target.recommendNetConnectTipTv = Utils.findRequiredViewAsType(source, R.id.recommend_net_connect_tip_tv, "field 'recommendNetConnectTipTv'", TextView.class);
    target.recommendRefreshTv = Utils.findRequiredViewAsType(source, R.id.recommend_refresh_tv, "field 'recommendRefreshTv'", TextView.class);
    target.recommendNetRefreshRl = Utils.findRequiredViewAsType(source, R.id.recommend_net_refresh_rl, "field 'recommendNetRefreshRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // The target is cleared before its fields, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendWb = null;
    target.recommendSrl = null;
    target.recommendNetConnectTipTv = null;
    target.recommendRefreshTv = null;
    target.recommendNetRefreshRl = null;

    super.unbind();
  }
}
