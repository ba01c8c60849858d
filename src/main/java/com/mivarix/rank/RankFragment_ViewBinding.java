/*
 * Binds RankFragment's five view fields to views found by id in the fragment's layout and clears
 * them again on unbind. The base binding runs first on bind and last on unbind.
 */
package com.mivarix.rank;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class RankFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RankFragment target;

  @UiThread
  public RankFragment_ViewBinding(RankFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.rankRv = Utils.findRequiredViewAsType(source, R.id.rank_rv, "field 'rankRv'", RefreshRecyclerView.class);
    target.rankSrl = Utils.findRequiredViewAsType(source, R.id.rank_srl, "field 'rankSrl'", SwipeRefreshLayout.class);
    target.rankNetConnectTipTv = Utils.findRequiredViewAsType(source, R.id.rank_net_connect_tip_tv, "field 'rankNetConnectTipTv'", TextView.class);
    target.rankRefreshTv = Utils.findRequiredViewAsType(source, R.id.rank_refresh_tv, "field 'rankRefreshTv'", TextView.class);
    target.rankNetRefreshRl = Utils.findRequiredViewAsType(source, R.id.rank_net_refresh_rl, "field 'rankNetRefreshRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.rankRv = null;
    target.rankSrl = null;
    target.rankNetConnectTipTv = null;
    target.rankRefreshTv = null;
    target.rankNetRefreshRl = null;

    super.unbind();
  }
}
