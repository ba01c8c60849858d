/*
 * Assigns RingFragment's ring list and empty-state text from the given root view, failing if
 * either view is missing or of the wrong type. unbind nulls both fields before the base class
 * releases its own bindings.
 */
package com.mivarix.ringlibrary.ring;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class RingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RingFragment target;

  @UiThread
  public RingFragment_ViewBinding(RingFragment target, View source) {
    super(target, source);
    this.target = target;

    target.myRingRv = Utils.findRequiredViewAsType(source, R.id.my_ring_rv, "field 'myRingRv'", RefreshRecyclerView.class);
    target.myRingEmptyTv = Utils.findRequiredViewAsType(source, R.id.my_ring_empty_tv, "field 'myRingEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RingFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRingRv = null;
    target.myRingEmptyTv = null;

    super.unbind();
  }
}
