/*
 * Looks up the views of OrderCrbtFragment's layout by id and stores them in the fragment's fields,
 * then releases them again. The constructor runs the base binding first, fills each required field
 * (a missing id or a view of another type makes Utils throw with the quoted field name), and
 * connects the back arrow to the fragment's click through a debouncing listener. unbind clears the
 * same fields and that listener and then calls the base unbind, so after it the fragment must not
 * touch these views; a second unbind throws.
 */
package com.mivarix.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.woplayer.R;

/**
 * Binds OrderCrbtFragment's tone card, texts and buttons, and sends the back arrow to click.
 */
public class OrderCrbtFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind; unbind checks this to refuse a second call.
   */
  private OrderCrbtFragment target;

  /**
   * Kept only so that unbind can take the click listener off the back arrow.
   */
  private View ivBackView;

  @UiThread
  public OrderCrbtFragment_ViewBinding(final OrderCrbtFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'llHeader'", RelativeLayout.class);
    target.ring_pic_iv = Utils.findRequiredViewAsType(source, R.id.ring_pic_iv, "field 'ring_pic_iv'", ImageView.class);
    target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'tv_song_name'", TextView.class);
    target.tv_singer_name = Utils.findRequiredViewAsType(source, R.id.tv_singer_name, "field 'tv_singer_name'", TextView.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.tv_warning = Utils.findRequiredViewAsType(source, R.id.tv_warning, "field 'tv_warning'", TextView.class);
    target.btn_order_ring = Utils.findRequiredViewAsType(source, R.id.btn_order_ring, "field 'btn_order_ring'", TextView.class);
    target.btn_open_vip = Utils.findRequiredViewAsType(source, R.id.btn_open_vip, "field 'btn_open_vip'", Button.class);
    target.tv_open_vip = Utils.findRequiredViewAsType(source, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
    // The description names the method, so a layout without iv_back fails here, saying that click
    // cannot be bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a quick double
    // tap on back calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener holds the fragment through target, which is why unbind has to
        // detach it.
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderCrbtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.llHeader = null;
    target.ring_pic_iv = null;
    target.tv_song_name = null;
    target.tv_singer_name = null;
    target.bgImg = null;
    target.tv_warning = null;
    target.btn_order_ring = null;
    target.btn_open_vip = null;
    target.tv_open_vip = null;
    target.ll_content = null;
    target.tvVipTips = null;

    // Detaching the listener ends the view's hold on the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
