/*
 * Wires the views of an album web-view fragment into that fragment's fields, and clears them
 * again. The constructor lets the base binding bind first, then looks up each view in the given
 * root by id and assigns it to the matching field. unbind reverses this and may succeed only once
 * per binding.
 */
package com.mivarix.data.soucre.remote.resultbean.album;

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

public class AlbumWebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AlbumWebViewFragment target;

  @UiThread
  public AlbumWebViewFragment_ViewBinding(AlbumWebViewFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is absent from source
    // or the view has another type, so a layout change must keep all nine ids and their view
    // classes.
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
    AlbumWebViewFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail here instead of nulling the
    // fields again.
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

    // The base binding is released only after this class's fields are nulled, the reverse of the
    // constructor, where super ran first.
    super.unbind();
  }
}
