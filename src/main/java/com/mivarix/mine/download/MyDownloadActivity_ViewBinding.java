/*
 * Looks up the download screen's toolbar, tab layout and view pager and assigns them to
 * MyDownloadActivity's fields. No listeners are set. Each lookup throws IllegalStateException if
 * its id is missing or has the wrong type. unbind nulls the three fields and may be called only
 * once.
 */
package com.mivarix.mine.download;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import butterknife.internal.Utils;
import com.androidkun.xtablayout.XTabLayout;
import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class MyDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyDownloadActivity target;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    // The toolbar field is bound to the id mine_download_toolbar, whose name differs from the
    // field's.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.mine_download_toolbar, "field 'toolbar'", Toolbar.class);
    target.myDownloadTabLayout = Utils.findRequiredViewAsType(source, R.id.my_download_tabLayout, "field 'myDownloadTabLayout'", XTabLayout.class);
    target.myDownloadVp = Utils.findRequiredViewAsType(source, R.id.my_download_vp, "field 'myDownloadVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as cleared, which is why a repeated unbind throws.
    this.target = null;

    target.toolbar = null;
    target.myDownloadTabLayout = null;
    target.myDownloadVp = null;

    super.unbind();
  }
}
