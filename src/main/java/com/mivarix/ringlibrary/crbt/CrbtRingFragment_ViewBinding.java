/*
 * Binds the fragment's recycler and empty-state text to its fields from a given root view, and
 * nulls them on unbind. The only constructor takes two arguments, so the caller must supply the
 * fragment's root view.
 */
package com.mivarix.ringlibrary.crbt;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class CrbtRingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CrbtRingFragment target;

  @UiThread
  public CrbtRingFragment_ViewBinding(CrbtRingFragment target, View source) {
    super(target, source);
    this.target = target;

    target.myCrbtRv = Utils.findRequiredViewAsType(source, R.id.my_crbt_rv, "field 'myCrbtRv'", RefreshRecyclerView.class);
    target.myCrbtEmptyTv = Utils.findRequiredViewAsType(source, R.id.my_crbt_empty_tv, "field 'myCrbtEmptyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CrbtRingFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCrbtRv = null;
    target.myCrbtEmptyTv = null;

    super.unbind();
  }
}
