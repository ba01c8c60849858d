/*
 * Binds a ClassifyFragment's recycler view, text view and button from a root view. Clicks on the
 * text view and the button go to the fragment's click method through debouncing listeners. The two
 * clickable views are also kept here so unbind can detach their listeners. unbind nulls the
 * fragment's fields, removes those listeners, and then calls the base unbind.
 */
package com.mivarix.classify;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.woplayer.R;

public class ClassifyFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ClassifyFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131493772;

  private View view2131492970;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    super(target, source);

    this.target = target;

    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    View view;
    // Found untyped first, so the same View can be cast into the field and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_classify_all_song_board, "field 'tvClassifyAllSongBoard' and method 'click'");
    target.tvClassifyAllSongBoard = Utils.castView(view, R.id.tv_classify_all_song_board, "field 'tvClassifyAllSongBoard'", TextView.class);
    view2131493772 = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    // click receives the tapped view, so one method serves both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_classify_open_vip, "field 'btnClassifyOpenVip' and method 'click'");
    target.btnClassifyOpenVip = Utils.castView(view, R.id.btn_classify_open_vip, "field 'btnClassifyOpenVip'", Button.class);
    view2131492970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the check above.
    this.target = null;

    target.rvClassify = null;
    target.tvClassifyAllSongBoard = null;
    target.btnClassifyOpenVip = null;

    // Removing the listeners drops their reference to the fragment, so these views no longer hold
    // on to it.
    view2131493772.setOnClickListener(null);
    view2131493772 = null;
    view2131492970.setOnClickListener(null);
    view2131492970 = null;

    super.unbind();
  }
}
