/*
 * Binds the downloading fragment's views. The constructor looks up six required views, casts them
 * onto the target's fields, and routes clicks on the start and clear text views to target.click.
 * Those two views are also kept here so unbind can remove their listeners after nulling the
 * fragment's fields, before handing off to the base binding.
 */
package com.mivarix.mine.download.downloading;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class MyDownloadingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared by the first unbind, so any later call throws.
   */
  private MyDownloadingFragment target;

  private View downloadingStartTvView;
  private View downloadingClearTvView;

  @UiThread
  public MyDownloadingFragment_ViewBinding(final MyDownloadingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // Both clickable views share target.click, which switches on the view id to choose between
    // start/stop-all and clear.
    view = Utils.findRequiredView(source, R.id.downloading_start_tv, "field 'downloadingStartTv' and method 'click'");
    target.downloadingStartTv = Utils.castView(view, R.id.downloading_start_tv, "field 'downloadingStartTv'", TextView.class);
    downloadingStartTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downloading_clear_tv, "field 'downloadingClearTv' and method 'click'");
    target.downloadingClearTv = Utils.castView(view, R.id.downloading_clear_tv, "field 'downloadingClearTv'", TextView.class);
    downloadingClearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rlStartOrStopAll = Utils.findRequiredViewAsType(source, R.id.rl_start_or_stop_all, "field 'rlStartOrStopAll'", RelativeLayout.class);
    target.downloadEmptyTv = Utils.findRequiredViewAsType(source, R.id.download_empty_tv, "field 'downloadEmptyTv'", TextView.class);
    // myDowningRv is bound last, and a missing id here throws at bind time with this description.
    target.myDowningRv = Utils.findRequiredViewAsType(source, R.id.my_downing_rv, "field 'myDowningRv'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDownloadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlay = null;
    target.downloadingStartTv = null;
    target.downloadingClearTv = null;
    target.rlStartOrStopAll = null;
    target.downloadEmptyTv = null;
    target.myDowningRv = null;

    // Listeners are detached so the retained views stop referring back to the fragment.
    downloadingStartTvView.setOnClickListener(null);
    downloadingStartTvView = null;
    downloadingClearTvView.setOnClickListener(null);
    downloadingClearTvView = null;

    super.unbind();
  }
}
