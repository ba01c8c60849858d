/*
 * Binds SongMenuFragment's five view fields to views in the given root by id, after the base class
 * binds its own. Utils.findRequiredViewAsType throws if a view is missing or of the wrong type, so
 * the layout must contain all five ids. unbind nulls those fields, then lets the base class clear
 * its own. A second unbind throws.
 */
package com.mivarix.songmenu;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.BannerScrollerWebView;
import com.mivarix.common.view.CustomSwipeRefreshLayout;
import com.mivarix.woplayer.R;

public class SongMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SongMenuFragment target;

  @UiThread
  public SongMenuFragment_ViewBinding(SongMenuFragment target, View source) {
    super(target, source);

    this.target = target;

    target.songMenuWb = Utils.findRequiredViewAsType(source, R.id.song_menu_wb, "field 'songMenuWb'", BannerScrollerWebView.class);
    target.songMenuSrl = Utils.findRequiredViewAsType(source, R.id.song_menu_srl, "field 'songMenuSrl'", CustomSwipeRefreshLayout.class);
    target.songMenuNetConnectTipTv = Utils.findRequiredViewAsType(source, R.id.song_menu_net_connect_tip_tv, "field 'songMenuNetConnectTipTv'", TextView.class);
    target.songMenuRefreshTv = Utils.findRequiredViewAsType(source, R.id.song_menu_refresh_tv, "field 'songMenuRefreshTv'", TextView.class);
    target.songMenuNetRefreshRl = Utils.findRequiredViewAsType(source, R.id.song_menu_net_refresh_rl, "field 'songMenuNetRefreshRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SongMenuFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songMenuWb = null;
    target.songMenuSrl = null;
    target.songMenuNetConnectTipTv = null;
    target.songMenuRefreshTv = null;
    target.songMenuNetRefreshRl = null;

    // The base class's fields are released only after this class's own fields.
    super.unbind();
  }
}
