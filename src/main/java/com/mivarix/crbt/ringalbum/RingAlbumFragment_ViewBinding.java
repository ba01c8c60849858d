/*
 * Fills RingAlbumFragment's back button, title, toolbar and root fields after the base binding has
 * bound the ring list, and unbind clears them before the base fields.
 */
package com.mivarix.crbt.ringalbum;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.crbt.base.BaseCrbtFragment_ViewBinding;
import com.mivarix.woplayer.R;

/**
 * Binds RingAlbumFragment's title bar over the base ring list.
 */
public class RingAlbumFragment_ViewBinding extends BaseCrbtFragment_ViewBinding {
  private RingAlbumFragment target;

  @UiThread
  public RingAlbumFragment_ViewBinding(final RingAlbumFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, if its id is missing from the layout or the view has
    // another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rankItemTitleTv = Utils.findRequiredViewAsType(source, R.id.rank_item_title_tv, "field 'rankItemTitleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // main_content must be a LinearLayout in this fragment's layout.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RingAlbumFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rankItemTitleTv = null;
    target.toolbar = null;
    target.mainContent = null;

    super.unbind();
  }
}
