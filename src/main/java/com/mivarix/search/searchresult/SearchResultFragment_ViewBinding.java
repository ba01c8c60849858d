/*
 * Binds the search-result fragment's tab layout, pager and no-result text by id when its view is
 * created. unbind clears those fields again, so the fragment drops its references to the old view.
 * A missing or wrongly typed view makes the constructor throw. A second unbind throws, because the
 * first call nulls the target.
 */
package com.mivarix.search.searchresult;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.woplayer.R;

public class SearchResultFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    super(target, source);

    this.target = target;

    target.searchResultTabLayout = Utils.findRequiredViewAsType(source, R.id.search_result_tab_layout, "field 'searchResultTabLayout'", XTabLayout.class);
    target.searchResultVp = Utils.findRequiredViewAsType(source, R.id.search_result_vp, "field 'searchResultVp'", ViewPager.class);
    target.searchResultNoResultTv = Utils.findRequiredViewAsType(source, R.id.search_result_no_result_tv, "field 'searchResultNoResultTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultTabLayout = null;
    target.searchResultVp = null;
    target.searchResultNoResultTv = null;

    super.unbind();
  }
}
