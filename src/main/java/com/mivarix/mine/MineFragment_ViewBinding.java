/*
 * Connects MineFragment to its inflated layout. The constructor looks up each view by id inside
 * source, stores those the fragment declares in its fields, and hooks click and touch listeners
 * that forward to the fragment's click and onTouch methods. Each view that gets a listener is also
 * kept in a field here, because unbind has to remove that listener later. The constructor must run
 * once the layout exists and before the fragment reads its fields; unbind may run only once, after
 * which those fragment fields are null again.
 */
package com.mivarix.mine;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.MotionEvent;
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
 * Binds MineFragment's views (their ids pinned in res/values/public.xml to the numbers the
 * fragment names), its twenty click targets and the touch on the privilege panel's mask.
 */
public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the fragment from construction until unbind; null marks a binding that has already been
   * cleared.
   */
  private MineFragment target;

  /**
   * Each listener view is kept so that unbind can detach its listener, including views the
   * fragment has no field for, such as this one.
   */
  private View mineFavouriteRlView;

  private View mineDownloadRlView;

  private View mineCrbtRlView;

  private View mineMessageRlView;

  private View mineOpenVipRlView;

  /**
   * Some views are both a fragment field and a click target; those are stored on the fragment and
   * here as well.
   */
  private View mineEditPersonalIvView;

  private View mineRingLibraryRlView;

  private View mineSongQualityRlView;

  private View mineCommentRlView;

  private View mineLogoutBtnView;

  private View mineAboutRlView;

  private View mineRecentPlayRlView;

  private View tvVipStatusView;

  private View btnRightBackView;

  private View btnOpenVipBannerView;

  private View btnRightOpenVipView;

  private View btnCloseOpenVipView;

  private View mineUserNickNameTvView;

  private View mineAlbumRlView;

  private View mineSpeakerRlView;

  /**
   * The only view with a touch listener instead of a click listener.
   */
  private View viewTequanMaskView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // The base binding runs first, so the fields it sets are filled before this class adds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // absent from source; castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.mine_edit_personal_iv, "field 'mineEditPersonalIv' and method 'click'");
    target.mineEditPersonalIv = Utils.castView(view, R.id.mine_edit_personal_iv, "field 'mineEditPersonalIv'", ImageView.class);
    // The same view object also goes into the listener field, because unbind later nulls the
    // fragment's field separately from removing the listener.
    mineEditPersonalIvView = view;
    // ButterKnife's debouncer is shared by every view that uses it: a second click anywhere,
    // arriving before the main thread re-enables clicks, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target calls the same click method, which has to tell them apart by the view
        // it receives.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_user_nick_name_tv, "field 'mineUserNickNameTv' and method 'click'");
    target.mineUserNickNameTv = Utils.castView(view, R.id.mine_user_nick_name_tv, "field 'mineUserNickNameTv'", TextView.class);
    mineUserNickNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views with no listener are found and cast in one step and are not kept here, since unbind
    // only has to null the fragment field.
    target.mineSetRingChangeTv = Utils.findRequiredViewAsType(source, R.id.mine_set_ring_change_tv, "field 'mineSetRingChangeTv'", TextView.class);
    target.mineCrbtTv = Utils.findRequiredViewAsType(source, R.id.mine_crbt_tv, "field 'mineCrbtTv'", TextView.class);
    target.mineLoginLl = Utils.findRequiredViewAsType(source, R.id.mine_login_ll, "field 'mineLoginLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_logout_btn, "field 'mineLogoutBtn' and method 'click'");
    target.mineLogoutBtn = Utils.castView(view, R.id.mine_logout_btn, "field 'mineLogoutBtn'", Button.class);
    mineLogoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The count and label views are looked up the same way; a missing id stops binding at the
    // first failure, leaving the fields after it unset.
    target.mineDownloadCountTv = Utils.findRequiredViewAsType(source, R.id.mine_download_count_tv, "field 'mineDownloadCountTv'", TextView.class);
    target.mineRingLibraryCountTv = Utils.findRequiredViewAsType(source, R.id.mine_ring_library_count_tv, "field 'mineRingLibraryCountTv'", TextView.class);
    target.mineRingLikeCountTv = Utils.findRequiredViewAsType(source, R.id.mine_ring_like_count_tv, "field 'mineRingLikeCountTv'", TextView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_vip_play, "field 'ivPlay'", ImageView.class);
    target.tvDownloadSongCount = Utils.findRequiredViewAsType(source, R.id.tv_download_song_count, "field 'tvDownloadSongCount'", TextView.class);
    target.ll_menu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'll_menu'", LinearLayout.class);
    target.mTvRecentCount = Utils.findRequiredViewAsType(source, R.id.tv_recent_count, "field 'mTvRecentCount'", TextView.class);
    target.ll_tequan = Utils.findRequiredViewAsType(source, R.id.ll_tequan, "field 'll_tequan'", LinearLayout.class);
    target.text_mianliu = Utils.findRequiredViewAsType(source, R.id.text_mianliu, "field 'text_mianliu'", TextView.class);
    target.text_xiazai = Utils.findRequiredViewAsType(source, R.id.text_xiazai, "field 'text_xiazai'", TextView.class);
    target.text_xuanling = Utils.findRequiredViewAsType(source, R.id.text_xuanling, "field 'text_xuanling'", TextView.class);
    // The VIP status text is both a field and a click target, like the edit icon above.
    view = Utils.findRequiredView(source, R.id.tv_vip_status, "field 'tv_vip_status' and method 'click'");
    target.tv_vip_status = Utils.castView(view, R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
    tvVipStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_right_mianliu = Utils.findRequiredViewAsType(source, R.id.ll_right_mianliu, "field 'll_right_mianliu'", LinearLayout.class);
    target.ll_right_download = Utils.findRequiredViewAsType(source, R.id.ll_right_download, "field 'll_right_download'", LinearLayout.class);
    target.ll_right_xuanling = Utils.findRequiredViewAsType(source, R.id.ll_right_xuanling, "field 'll_right_xuanling'", LinearLayout.class);
    target.tv_new_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_new_msg_count, "field 'tv_new_msg_count'", TextView.class);
    target.rl_open_vip = Utils.findRequiredViewAsType(source, R.id.rl_open_vip, "field 'rl_open_vip'", RelativeLayout.class);
    // The right-hand open-VIP button is also both a field and a click target.
    view = Utils.findRequiredView(source, R.id.btn_right_open_vip, "field 'btn_right_open_vip' and method 'click'");
    target.btn_right_open_vip = Utils.castView(view, R.id.btn_right_open_vip, "field 'btn_right_open_vip'", Button.class);
    btnRightOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views that are only clickable are not stored on the fragment; the description names just the
    // method, so an error message points to click.
    view = Utils.findRequiredView(source, R.id.mine_favourite_rl, "method 'click'");
    mineFavouriteRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_download_rl, "method 'click'");
    mineDownloadRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_crbt_rl, "method 'click'");
    mineCrbtRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message_rl, "method 'click'");
    mineMessageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_open_vip_rl, "method 'click'");
    mineOpenVipRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_ring_library_rl, "method 'click'");
    mineRingLibraryRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_song_quality_rl, "method 'click'");
    mineSongQualityRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_comment_rl, "method 'click'");
    mineCommentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_rl, "method 'click'");
    mineAboutRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_recent_play_rl, "method 'click'");
    mineRecentPlayRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back, banner and close buttons of the VIP panel forward to click in the same way.
    view = Utils.findRequiredView(source, R.id.btn_right_back, "method 'click'");
    btnRightBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_open_vip_banner, "method 'click'");
    btnOpenVipBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_open_vip, "method 'click'");
    btnCloseOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_album_rl, "method 'click'");
    mineAlbumRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_speaker_rl, "method 'click'");
    mineSpeakerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The privilege panel's mask is looked up for its touch handler only.
    view = Utils.findRequiredView(source, R.id.view_tequan_mask, "method 'onTouch'");
    viewTequanMaskView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The fragment's return value is passed through: true consumes the touch on the mask, and
        // false leaves it to the view's own handling.
        return target.onTouch(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before anything else, so a second call reaches the exception instead of
    // clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set by the constructor is nulled, so the fragment holds no views once
    // its layout is gone.
    target.mineEditPersonalIv = null;
    target.mineUserNickNameTv = null;
    target.mineSetRingChangeTv = null;
    target.mineCrbtTv = null;
    target.mineLoginLl = null;
    target.mineLogoutBtn = null;
    target.mineDownloadCountTv = null;
    target.mineRingLibraryCountTv = null;
    target.mineRingLikeCountTv = null;
    target.mainContent = null;
    target.tvVip = null;
    target.ivVip = null;
    target.ivPlay = null;
    target.tvDownloadSongCount = null;
    target.ll_menu = null;
    target.mTvRecentCount = null;
    target.ll_tequan = null;
    target.text_mianliu = null;
    target.text_xiazai = null;
    target.text_xuanling = null;
    target.tv_vip_status = null;
    target.ll_right_mianliu = null;
    target.ll_right_download = null;
    target.ll_right_xuanling = null;
    target.tv_new_msg_count = null;
    target.rl_open_vip = null;
    target.btn_right_open_vip = null;

    // The listeners capture the fragment, so each is removed before its view reference is dropped,
    // or the views would keep the fragment reachable.
    mineFavouriteRlView.setOnClickListener(null);
    mineFavouriteRlView = null;
    mineDownloadRlView.setOnClickListener(null);
    mineDownloadRlView = null;
    mineCrbtRlView.setOnClickListener(null);
    mineCrbtRlView = null;
    mineMessageRlView.setOnClickListener(null);
    mineMessageRlView = null;
    mineOpenVipRlView.setOnClickListener(null);
    mineOpenVipRlView = null;
    mineEditPersonalIvView.setOnClickListener(null);
    mineEditPersonalIvView = null;
    mineRingLibraryRlView.setOnClickListener(null);
    mineRingLibraryRlView = null;
    mineSongQualityRlView.setOnClickListener(null);
    mineSongQualityRlView = null;
    mineCommentRlView.setOnClickListener(null);
    mineCommentRlView = null;
    mineLogoutBtnView.setOnClickListener(null);
    mineLogoutBtnView = null;
    mineAboutRlView.setOnClickListener(null);
    mineAboutRlView = null;
    mineRecentPlayRlView.setOnClickListener(null);
    mineRecentPlayRlView = null;
    tvVipStatusView.setOnClickListener(null);
    tvVipStatusView = null;
    btnRightBackView.setOnClickListener(null);
    btnRightBackView = null;
    btnOpenVipBannerView.setOnClickListener(null);
    btnOpenVipBannerView = null;
    btnRightOpenVipView.setOnClickListener(null);
    btnRightOpenVipView = null;
    btnCloseOpenVipView.setOnClickListener(null);
    btnCloseOpenVipView = null;
    mineUserNickNameTvView.setOnClickListener(null);
    mineUserNickNameTvView = null;
    mineAlbumRlView.setOnClickListener(null);
    mineAlbumRlView = null;
    mineSpeakerRlView.setOnClickListener(null);
    mineSpeakerRlView = null;
    // The touch listener is cleared with setOnTouchListener, matching how it was set.
    viewTequanMaskView.setOnTouchListener(null);
    viewTequanMaskView = null;

    // The base binding is unbound last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
