/*
 * Binds views from a WebViewFragment layout to the fragment's fields, and later clears them. The
 * constructor lets the base binding handle its own views first. It then looks up each view by id
 * under the given source view and assigns it to the target. unbind nulls the same fields and then
 * calls the base unbind. It can succeed only once per binding.
 */
package com.mivarix.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.woplayer.R;

public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if an id is absent or its view has another type, so a
    // mismatched layout stops binding here instead of leaving a field null.
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.songMenuTitleTv = Utils.findRequiredViewAsType(source, R.id.song_menu_title_tv, "field 'songMenuTitleTv'", TextView.class);
    target.ivPull = Utils.findRequiredViewAsType(source, R.id.iv_pull, "field 'ivPull'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recommendNetConnectTipTv = Utils.findRequiredViewAsType(source, R.id.recommend_net_connect_tip_tv, "field 'recommendNetConnectTipTv'", TextView.class);
    target.recommendRefreshTv = Utils.findRequiredViewAsType(source, R.id.recommend_refresh_tv, "field 'recommendRefreshTv'", TextView.class);
    target.recommendNetRefreshRl = Utils.findRequiredViewAsType(source, R.id.recommend_net_refresh_rl, "field 'recommendNetRefreshRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightIcon = null;
    target.songMenuTitleTv = null;
    target.ivPull = null;
    target.toolbar = null;
    target.webView = null;
    target.progressBar = null;
    target.recommendNetConnectTipTv = null;
    target.recommendRefreshTv = null;
    target.recommendNetRefreshRl = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
