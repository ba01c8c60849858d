/*
 * Binds the activity's four view fields by id from a root view and nulls them on unbind. Each
 * lookup throws if the view is missing or has a different type. The base class bindings are made
 * first in the constructor and released last in unbind, and unbind may run only once.
 */
package com.mivarix.mine.favourite;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class MyFavouriteActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyFavouriteActivity target;

  @UiThread
  public MyFavouriteActivity_ViewBinding(MyFavouriteActivity target) {
    // The window's decor view is the root, so the ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavouriteActivity_ViewBinding(MyFavouriteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myFavouriteTabLayout = Utils.findRequiredViewAsType(source, R.id.my_favourite_tab_layout, "field 'myFavouriteTabLayout'", XTabLayout.class);
    target.myFavouriteVp = Utils.findRequiredViewAsType(source, R.id.my_favourite_vp, "field 'myFavouriteVp'", ViewPager.class);
    target.mIbPlayIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'mIbPlayIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyFavouriteActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.myFavouriteTabLayout = null;
    target.myFavouriteVp = null;
    target.mIbPlayIcon = null;

    // The parent's bindings are released only after this class's fields are nulled.
    super.unbind();
  }
}
