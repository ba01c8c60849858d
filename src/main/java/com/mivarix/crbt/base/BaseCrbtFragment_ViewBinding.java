/*
 * Binds the base crbt fragment's optional ring list after the song list base bindings, and clears
 * it on unbind before calling the base unbind.
 */
package com.mivarix.crbt.base;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.mivarix.common.basesonglist.BaseSongListFragment_ViewBinding;
import com.mivarix.woplayer.R;

public class BaseCrbtFragment_ViewBinding extends BaseSongListFragment_ViewBinding {
  private BaseCrbtFragment target;

  @UiThread
  public BaseCrbtFragment_ViewBinding(BaseCrbtFragment target, View source) {
    super(target, source);

    this.target = target;

    // findOptionalViewAsType leaves the field null when the layout lacks this id, which is why the
    // field is marked @Nullable.
    target.rvRingCommonList = Utils.findOptionalViewAsType(source, R.id.rv_ring_common_list, "field 'rvRingCommonList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseCrbtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRingCommonList = null;

    super.unbind();
  }
}
