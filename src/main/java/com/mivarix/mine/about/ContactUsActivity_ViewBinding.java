/*
 * Attaches one debounced click handler, target.click(view), to three row views of the contact
 * screen. The handler works out which row was tapped from the view's id. No fields of the activity
 * are set, so unbind only detaches the three listeners, and it throws if called twice.
 */
package com.mivarix.mine.about;

import android.support.annotation.UiThread;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class ContactUsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ContactUsActivity target;

  private View rootSinaWeiboView;

  private View rootTaobaoView;

  private View rootWxView;

  @UiThread
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws IllegalStateException when a row id is missing from the layout, instead of skipping
    // that row.
    view = Utils.findRequiredView(source, R.id.root_sina_weibo, "method 'click'");
    rootSinaWeiboView = view;
    // Rapid double taps are collapsed into a single click call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_taobao, "method 'click'");
    rootTaobaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_wx, "method 'click'");
    rootWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target's reference is dropped first; there are no activity fields to clear here.
    this.target = null;


    // The order matters: listener first, then the reference. After the reference is null, the
    // listener could no longer be removed.
    rootSinaWeiboView.setOnClickListener(null);
    rootSinaWeiboView = null;
    rootTaobaoView.setOnClickListener(null);
    rootTaobaoView = null;
    rootWxView.setOnClickListener(null);
    rootWxView = null;

    super.unbind();
  }
}
