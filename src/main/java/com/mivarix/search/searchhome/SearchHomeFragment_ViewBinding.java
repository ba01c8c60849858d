/*
 * Wires the search-home fragment's layout views into its fields and sends taps on the
 * clear-history view to the fragment's click method, then undoes all of it on unbind. The
 * constructor finds each view by id in the inflated source. It throws an exception naming the
 * field if a required view is missing or has the wrong type. Call unbind only once: a second call
 * throws, because the first call clears the target reference.
 */
package com.mivarix.search.searchhome;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.FlowLayout;
import com.mivarix.woplayer.R;

public class SearchHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchHomeFragment target;

  /**
   * Keeps the clear-history view so unbind can detach its click listener.
   */
  private View view2131493606;

  @UiThread
  public SearchHomeFragment_ViewBinding(final SearchHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'searchHistoryRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_history_clear_tv, "field 'searchHistoryClearTv' and method 'click'");
    target.searchHistoryClearTv = Utils.castView(view, R.id.search_history_clear_tv, "field 'searchHistoryClearTv'", ImageView.class);
    view2131493606 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a rapid double tap
    // calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.searchHotTagsLayout = Utils.findRequiredViewAsType(source, R.id.search_hot_tags_layout, "field 'searchHotTagsLayout'", FlowLayout.class);
    target.searchNetConnectTipTv = Utils.findRequiredViewAsType(source, R.id.search_net_connect_tip_tv, "field 'searchNetConnectTipTv'", TextView.class);
    target.searchRefreshTv = Utils.findRequiredViewAsType(source, R.id.search_refresh_tv, "field 'searchRefreshTv'", TextView.class);
    target.searchNetRefreshRl = Utils.findRequiredViewAsType(source, R.id.search_net_refresh_rl, "field 'searchNetRefreshRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchHistoryRv = null;
    target.searchHistoryClearTv = null;
    target.searchHotTagsLayout = null;
    target.searchNetConnectTipTv = null;
    target.searchRefreshTv = null;
    target.searchNetRefreshRl = null;

    // The listener is removed before the reference is dropped, so the view no longer holds a path
    // back to the fragment.
    view2131493606.setOnClickListener(null);
    view2131493606 = null;

    super.unbind();
  }
}
