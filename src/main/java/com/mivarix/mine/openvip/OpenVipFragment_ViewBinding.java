/*
 * Binds a fragment's WebView field. The constructor looks up the required view open_vip_wb inside
 * the source view and stores it on the target. unbind clears that field and then lets the base
 * binding clear its own fields.
 */
package com.mivarix.mine.openvip;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.woplayer.R;

public class OpenVipFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OpenVipFragment target;

  @UiThread
  public OpenVipFragment_ViewBinding(OpenVipFragment target, View source) {
    super(target, source);
    this.target = target;

    target.openVipWb = Utils.findRequiredViewAsType(source, R.id.open_vip_wb, "field 'openVipWb'", WebView.class);
  }

  @Override
  public void unbind() {
    OpenVipFragment target = this.target;
    // The target is nulled on the first call, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openVipWb = null;

    super.unbind();
  }
}
