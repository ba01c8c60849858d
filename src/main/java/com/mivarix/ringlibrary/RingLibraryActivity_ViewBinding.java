/*
 * Looks up the activity's three views by id and assigns them to its fields, then clears them again
 * on unbind. The base binding runs first in both directions, so inherited views are bound before
 * these and released after them.
 */
package com.mivarix.ringlibrary;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class RingLibraryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RingLibraryActivity target;

  @UiThread
  public RingLibraryActivity_ViewBinding(RingLibraryActivity target) {
    // With no explicit source, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RingLibraryActivity_ViewBinding(RingLibraryActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // lacking any of these ids fails at bind time.
    target.myRingLibraryTabLayout = Utils.findRequiredViewAsType(source, R.id.my_ring_library_tab_layout, "field 'myRingLibraryTabLayout'", XTabLayout.class);
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mIvPlay'", ImageView.class);
    target.myRingLibraryVp = Utils.findRequiredViewAsType(source, R.id.my_ring_library_vp, "field 'myRingLibraryVp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RingLibraryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRingLibraryTabLayout = null;
    target.mIvPlay = null;
    target.myRingLibraryVp = null;

    super.unbind();
  }
}
