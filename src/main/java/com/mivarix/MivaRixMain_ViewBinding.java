/*
 * Wires the main activity's layout to its fields and click handler. The constructor looks up each
 * view by id under the root, stores it on the target, and attaches listeners to the iv_nav and
 * iv_search views that both call target.click. The binding keeps the target and those two views so
 * that unbind can undo the wiring. The constructor needs the activity's content view to exist, and
 * unbind may run only once.
 */
package com.mivarix;

import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class MivaRixMain_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the binding as already released.
   */
  private MivaRixMain target;

  /**
   * Kept only so unbind can remove the listener attached to the iv_nav view.
   */
  private View view2131492995;

  /**
   * Kept only so unbind can remove the listener attached to the iv_search view.
   */
  private View view2131492990;

  @UiThread
  public MivaRixMain_ViewBinding(MivaRixMain target) {
    // Uses the window's decor view as the lookup root, so every id below must be reachable in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MivaRixMain_ViewBinding(final MivaRixMain target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing, and casts to
    // the given class, so a changed id or view type breaks here rather than later.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", RelativeLayout.class);
    target.bottom_navigation_view = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'bottom_navigation_view'", BottomNavigationView.class);
    target.mivaRixContainLayout = Utils.findRequiredViewAsType(source, R.id.wo_music_contain_layout, "field 'mivaRixContainLayout'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.item_quality = Utils.findRequiredViewAsType(source, R.id.item_quality, "field 'item_quality'", RelativeLayout.class);
    target.item_help = Utils.findRequiredViewAsType(source, R.id.item_help, "field 'item_help'", RelativeLayout.class);
    target.item_feedback = Utils.findRequiredViewAsType(source, R.id.item_feedback, "field 'item_feedback'", RelativeLayout.class);
    target.item_clean = Utils.findRequiredViewAsType(source, R.id.item_clean, "field 'item_clean'", RelativeLayout.class);
    target.item_contract = Utils.findRequiredViewAsType(source, R.id.item_contract, "field 'item_contract'", RelativeLayout.class);
    target.item_version = Utils.findRequiredViewAsType(source, R.id.item_version, "field 'item_version'", RelativeLayout.class);
    target.item_check = Utils.findRequiredViewAsType(source, R.id.item_check, "field 'item_check'", RelativeLayout.class);
    target.item_vip = Utils.findRequiredViewAsType(source, R.id.item_vip, "field 'item_vip'", RelativeLayout.class);
    target.item_msg = Utils.findRequiredViewAsType(source, R.id.item_msg, "field 'item_msg'", RelativeLayout.class);
    target.text_new_msg = Utils.findRequiredViewAsType(source, R.id.text_new_msg, "field 'text_new_msg'", TextView.class);
    target.text_quality = Utils.findRequiredViewAsType(source, R.id.text_quality, "field 'text_quality'", TextView.class);
    target.text_version = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'text_version'", TextView.class);
    target.text_new_version = Utils.findRequiredViewAsType(source, R.id.text_new_version, "field 'text_new_version'", TextView.class);
    target.text_vip_state = Utils.findRequiredViewAsType(source, R.id.text_vip_state, "field 'text_vip_state'", TextView.class);
    target.btn_logout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btn_logout'", RelativeLayout.class);
    target.iv_activity = Utils.findRequiredViewAsType(source, R.id.iv_activity, "field 'iv_activity'", ImageView.class);
    target.iv_check_ip = Utils.findRequiredViewAsType(source, R.id.iv_check_ip, "field 'iv_check_ip'", ImageView.class);
    // The quoted text names the handler for the error message, because this view is used only for
    // its click and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_nav, "method 'click'");
    view2131492995 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession; iv_search below
    // routes to the same click method, with the tapped view as its argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'click'");
    view2131492990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MivaRixMain target = this.target;
    // A second call is rejected rather than repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity stop holding on to its views after unbind.
    target.llMain = null;
    target.bottom_navigation_view = null;
    target.mivaRixContainLayout = null;
    target.drawerLayout = null;
    target.item_quality = null;
    target.item_help = null;
    target.item_feedback = null;
    target.item_clean = null;
    target.item_contract = null;
    target.item_version = null;
    target.item_check = null;
    target.item_vip = null;
    target.item_msg = null;
    target.text_new_msg = null;
    target.text_quality = null;
    target.text_version = null;
    target.text_new_version = null;
    target.text_vip_state = null;
    target.btn_logout = null;
    target.iv_activity = null;
    target.iv_check_ip = null;

    // Detaching the listeners drops the anonymous classes that reference the target.
    view2131492995.setOnClickListener(null);
    view2131492995 = null;
    view2131492990.setOnClickListener(null);
    view2131492990 = null;

    // The base binding releases its own fields last, after this class's.
    super.unbind();
  }
}
