/*
 * Binds the single TextView field rankItemTitleTv of a ClassifyActivity, found under its decor
 * view or a given root, after the base binding has run. It nulls the field on unbind and then
 * calls the base unbind.
 */
package com.mivarix.classify;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class ClassifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ClassifyActivity target;

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    // Searches the whole window from its root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rankItemTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_item_title_tv, "field 'rankItemTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassifyActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankItemTitleTv = null;

    super.unbind();
  }
}
