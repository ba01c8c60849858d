/*
 * ButterKnife view binding for ChangeRingFragment: the constructor looks up change_ring_rv in the
 * source view and stores it in the fragment field, and unbind clears that field before the base
 * binding unbinds.
 */
package com.mivarix.mine.ring;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class ChangeRingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ChangeRingFragment target;

  @UiThread
  public ChangeRingFragment_ViewBinding(ChangeRingFragment target, View source) {
    super(target, source);

    this.target = target;

    target.changeRingRv = Utils.findRequiredViewAsType(source, R.id.change_ring_rv, "field 'changeRingRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChangeRingFragment target = this.target;
    // Clearing target makes a second unbind throw instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeRingRv = null;

    super.unbind();
  }
}
