/*
 * Binds the crbt fragment's views from an inflated layout into the fragment's fields using
 * ButterKnife's helper calls, and wires eight of them to the fragment's single click(View)
 * handler. The constructor runs the base binding first, so the base class's fields are set before
 * this class's. unbind undoes the work in the reverse order: it clears this class's fields and
 * listeners, then calls the base unbind. The eight private View fields exist only so unbind can
 * detach the listeners the constructor attached. The constructor must run on the UI thread, and
 * unbind may be called once per binding.
 */
package com.mivarix.crbt;

import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.view.FlingRecyclerView;
import com.mivarix.common.view.MarqueTextView;
import com.mivarix.common.view.banner.BannerCrbt;
import com.mivarix.crbt.base.BaseCrbtFragment_ViewBinding;
import com.mivarix.woplayer.R;

public class CrbtFragment_ViewBinding extends BaseCrbtFragment_ViewBinding {
  /**
   * Held from construction until unbind; setting it to null is what makes a second unbind fail.
   */
  private CrbtFragment target;

  /**
   * Holds the fl_mine_crbt view, despite the field's name, so unbind can remove its listener; the
   * seven View fields below do the same for their own clickable views.
   */
  private View cvMineCrbtView;

  private View rlMineCrbtView;

  private View llChangeAmountView;

  private View tvRankCrbtView;

  private View tvCrbtRingClassifyRingingView;

  private View tvCrbtClassifiyBellView;

  private View tvCrbtClassifiyMessageRingView;

  private View tvIndividualityFunnyView;

  @UiThread
  public CrbtFragment_ViewBinding(final CrbtFragment target, View source) {
    // Binds the base class's fields first, including the optional rv_ring_common_list view.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: it is found once, cast into the fragment field, saved for
    // unbind, then given a listener.
    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view is not of the
    // given class; the quoted text only names the member in that error message.
    target.bannerCrbt = Utils.findRequiredViewAsType(source, R.id.banner_crbt, "field 'bannerCrbt'", BannerCrbt.class);
    view = Utils.findRequiredView(source, R.id.fl_mine_crbt, "field 'flMineCrbt' and method 'click'");
    target.flMineCrbt = Utils.castView(view, R.id.fl_mine_crbt, "field 'flMineCrbt'", CardView.class);
    cvMineCrbtView = view;
    // Every clickable view routes to the same target.click(View), so click must tell the views
    // apart by the view passed in. The debouncing listener drops a click that arrives before the
    // previous click's re-enable post has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvCrbtName = Utils.findRequiredViewAsType(source, R.id.tv_crbt_name, "field 'tvCrbtName'", MarqueTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_crbt, "field 'rlMineCrbt' and method 'click'");
    target.rlMineCrbt = Utils.castView(view, R.id.rl_mine_crbt, "field 'rlMineCrbt'", RelativeLayout.class);
    rlMineCrbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_amount, "field 'llChangeAmount' and method 'click'");
    target.llChangeAmount = Utils.castView(view, R.id.ll_change_amount, "field 'llChangeAmount'", LinearLayout.class);
    llChangeAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rvTodayRecommend = Utils.findRequiredViewAsType(source, R.id.rv_today_recommend, "field 'rvTodayRecommend'", RecyclerView.class);
    target.rvWoCrbtRank = Utils.findRequiredViewAsType(source, R.id.rv_wo_crbt_rank, "field 'rvWoCrbtRank'", RecyclerView.class);
    target.rvWoCrbtNew = Utils.findRequiredViewAsType(source, R.id.rv_wo_crbt_new, "field 'rvWoCrbtNew'", FlingRecyclerView.class);
    target.tvCrbtCount = Utils.findRequiredViewAsType(source, R.id.tv_crbt_count, "field 'tvCrbtCount'", TextView.class);
    target.tvDefaultRingCoverImg = Utils.findRequiredViewAsType(source, R.id.iv_default_ring_cover_img, "field 'tvDefaultRingCoverImg'", ImageView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_crbt, "field 'nestedScrollView'", NestedScrollView.class);
    target.bannerCrbtPlaceIv = Utils.findRequiredViewAsType(source, R.id.banner_crbt_place_iv, "field 'bannerCrbtPlaceIv'", ImageView.class);
    // As with the other clickable bindings, the one found view serves as both the typed field and
    // the holder of the listener.
    view = Utils.findRequiredView(source, R.id.tv_rank_crbt, "field 'tvRankCrbt' and method 'click'");
    target.tvRankCrbt = Utils.castView(view, R.id.tv_rank_crbt, "field 'tvRankCrbt'", TextView.class);
    tvRankCrbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound as a plain View, so no type check is made for this divider.
    target.vCrbtDivider = Utils.findRequiredView(source, R.id.v_crbt_divider, "field 'vCrbtDivider'");
    target.rvWoCrbtIndividualityFunny = Utils.findRequiredViewAsType(source, R.id.rv_wo_crbt_individuality_funny, "field 'rvWoCrbtIndividualityFunny'", RecyclerView.class);
    target.rvWoCrbtAlbum = Utils.findRequiredViewAsType(source, R.id.rv_wo_crbt_album, "field 'rvWoCrbtAlbum'", RecyclerView.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_crbt_ring_classify_ringing, "field 'tvCrbtRingClassifyRinging' and method 'click'");
    target.tvCrbtRingClassifyRinging = Utils.castView(view, R.id.tv_crbt_ring_classify_ringing, "field 'tvCrbtRingClassifyRinging'", TextView.class);
    tvCrbtRingClassifyRingingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crbt_classifiy_bell, "field 'tvCrbtClassifiyBell' and method 'click'");
    target.tvCrbtClassifiyBell = Utils.castView(view, R.id.tv_crbt_classifiy_bell, "field 'tvCrbtClassifiyBell'", TextView.class);
    tvCrbtClassifiyBellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crbt_classifiy_message_ring, "field 'tvCrbtClassifiyMessageRing' and method 'click'");
    target.tvCrbtClassifiyMessageRing = Utils.castView(view, R.id.tv_crbt_classifiy_message_ring, "field 'tvCrbtClassifiyMessageRing'", TextView.class);
    tvCrbtClassifiyMessageRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_individuality_funny, "field 'tvIndividualityFunny' and method 'click'");
    target.tvIndividualityFunny = Utils.castView(view, R.id.tv_individuality_funny, "field 'tvIndividualityFunny'", TextView.class);
    tvIndividualityFunnyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.ivCbrtMineStatus = Utils.findRequiredViewAsType(source, R.id.iv_cbrt_mine_status, "field 'ivCbrtMineStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    CrbtFragment target = this.target;
    // A second call finds target already null and fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's references lets the discarded view hierarchy be collected while the
    // fragment object itself lives on.
    target.bannerCrbt = null;
    target.flMineCrbt = null;
    target.tvCrbtName = null;
    target.rlMineCrbt = null;
    target.llChangeAmount = null;
    target.rvTodayRecommend = null;
    target.rvWoCrbtRank = null;
    target.rvWoCrbtNew = null;
    target.tvCrbtCount = null;
    target.tvDefaultRingCoverImg = null;
    target.nestedScrollView = null;
    target.bannerCrbtPlaceIv = null;
    target.tvRankCrbt = null;
    target.vCrbtDivider = null;
    target.rvWoCrbtIndividualityFunny = null;
    target.rvWoCrbtAlbum = null;
    target.collapsingToolbar = null;
    target.tvCrbtRingClassifyRinging = null;
    target.tvCrbtClassifiyBell = null;
    target.tvCrbtClassifiyMessageRing = null;
    target.tvIndividualityFunny = null;
    target.mainContent = null;
    target.ivCbrtMineStatus = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target; the saved View is then dropped as well.
    cvMineCrbtView.setOnClickListener(null);
    cvMineCrbtView = null;
    rlMineCrbtView.setOnClickListener(null);
    rlMineCrbtView = null;
    llChangeAmountView.setOnClickListener(null);
    llChangeAmountView = null;
    tvRankCrbtView.setOnClickListener(null);
    tvRankCrbtView = null;
    tvCrbtRingClassifyRingingView.setOnClickListener(null);
    tvCrbtRingClassifyRingingView = null;
    tvCrbtClassifiyBellView.setOnClickListener(null);
    tvCrbtClassifiyBellView = null;
    tvCrbtClassifiyMessageRingView.setOnClickListener(null);
    tvCrbtClassifiyMessageRingView = null;
    tvIndividualityFunnyView.setOnClickListener(null);
    tvIndividualityFunnyView = null;

    // Base fields are cleared last, the mirror of the constructor calling super first.
    super.unbind();
  }
}
