/*
 * Binds the about screen's version TextView and gives five row views a shared click handler,
 * target.click(view), which tells the rows apart by id. The one-argument constructor searches the
 * window's decor view, so the layout must already be inflated. unbind clears the field and the
 * five listeners, and then runs the base class's unbind. It must be called only once.
 */
package com.mivarix.mine.about;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class AboutMivaRixActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AboutMivaRixActivity target;

  private View myRlBadlayView;

  private View myRlUserView;

  private View myRlAttentionView;

  private View myRlDownloadView;

  private View myRlMusicinfoView;

  /**
   * Convenience entry point for an activity: it passes the decor view as the source for every
   * lookup.
   */
  @UiThread
  public AboutMivaRixActivity_ViewBinding(AboutMivaRixActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMivaRixActivity_ViewBinding(final AboutMivaRixActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This is the only field assigned on the target. It gets no listener, and the screen fills in
    // its text.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // Missing ids throw IllegalStateException naming "method 'click'", because these rows are
    // bound only for their listener, not to a field.
    view = Utils.findRequiredView(source, R.id.my_rl_badlay, "method 'click'");
    myRlBadlayView = view;
    // Debounced, so repeated fast taps on a row call click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_user, "method 'click'");
    myRlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_attention, "method 'click'");
    myRlAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_Download, "method 'click'");
    myRlDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rl_musicinfo, "method 'click'");
    myRlMusicinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Must follow the constructor exactly once. Calling it again throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    AboutMivaRixActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's reference to the destroyed view before the listeners are removed.
    target.tv_version = null;

    // Each row's listener is removed before its reference is dropped. The row views are reached
    // only through these fields.
    myRlBadlayView.setOnClickListener(null);
    myRlBadlayView = null;
    myRlUserView.setOnClickListener(null);
    myRlUserView = null;
    myRlAttentionView.setOnClickListener(null);
    myRlAttentionView = null;
    myRlDownloadView.setOnClickListener(null);
    myRlDownloadView = null;
    myRlMusicinfoView.setOnClickListener(null);
    myRlMusicinfoView = null;

    super.unbind();
  }
}
