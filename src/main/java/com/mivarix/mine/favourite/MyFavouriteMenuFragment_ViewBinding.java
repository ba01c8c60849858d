/*
 * Binds the fragment's refreshable recycler view by id after the base fragment bindings and nulls
 * it on unbind. The lookup throws if the view is missing or has another type, and a second unbind
 * throws because target is already cleared.
 */
package com.mivarix.mine.favourite;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class MyFavouriteMenuFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyFavouriteMenuFragment target;

  @UiThread
  public MyFavouriteMenuFragment_ViewBinding(MyFavouriteMenuFragment target, View source) {
    super(target, source);

    this.target = target;

    target.expandSongListRv = Utils.findRequiredViewAsType(source, R.id.expand_song_list_rv, "field 'expandSongListRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyFavouriteMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandSongListRv = null;

    super.unbind();
  }
}
