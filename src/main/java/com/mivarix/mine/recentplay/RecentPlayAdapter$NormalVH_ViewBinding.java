/*
 * Binds and releases the view fields of a RecentPlayAdapter.NormalVH. The constructor looks up
 * each of the fifteen views by resource id inside the given item view and assigns it to the
 * matching holder field. unbind sets those same fields back to null. The holder reference is the
 * binding's only state, so unbind may succeed only once after construction.
 */
package com.mivarix.mine.recentplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivarix.common.view.PlaySongCircleProgress;
import com.mivarix.woplayer.R;

public class RecentPlayAdapter$NormalVH_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
   */
  private RecentPlayAdapter.NormalVH target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is absent from source or the
   * view has another class. The item layout must therefore contain every one of these ids with the
   * matching widget type. The quoted field names only appear in that error message.
   */
  @UiThread
  public RecentPlayAdapter$NormalVH_ViewBinding(RecentPlayAdapter.NormalVH target, View source) {
    this.target = target;

    target.tvCrbt = Utils.findRequiredViewAsType(source, R.id.expand_layout_crbt, "field 'tvCrbt'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.expand_layout_download, "field 'tvDownload'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.expand_layout_like, "field 'tvLike'", TextView.class);
    target.tvRingtone = Utils.findRequiredViewAsType(source, R.id.expand_layout_ringing, "field 'tvRingtone'", TextView.class);
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.expand_layout_clear, "field 'tvClear'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.expand_layout_share, "field 'tvShare'", TextView.class);
    target.llExpand = Utils.findRequiredViewAsType(source, R.id.ll_expand_container, "field 'llExpand'", LinearLayout.class);
    target.psbCircle = Utils.findRequiredViewAsType(source, R.id.psb_history, "field 'psbCircle'", PlaySongCircleProgress.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.item_index_normal, "field 'tvNumber'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.item_common_song_expand_iv, "field 'ivMore'", ImageView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_recentplay_normal, "field 'rlNormal'", RelativeLayout.class);
    target.tvSongName = Utils.findRequiredViewAsType(source, R.id.item_common_song_name_tv, "field 'tvSongName'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.item_common_song_singer_name_tv, "field 'tvArtist'", TextView.class);
    target.tvSms = Utils.findRequiredViewAsType(source, R.id.expand_layout_sms, "field 'tvSms'", TextView.class);
    target.tvAlarm = Utils.findRequiredViewAsType(source, R.id.expand_layout_alarm, "field 'tvAlarm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentPlayAdapter.NormalVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCrbt = null;
    target.tvDownload = null;
    target.tvLike = null;
    target.tvRingtone = null;
    target.tvClear = null;
    target.tvShare = null;
    target.llExpand = null;
    target.psbCircle = null;
    target.tvNumber = null;
    target.ivMore = null;
    target.rlNormal = null;
    target.tvSongName = null;
    target.tvArtist = null;
    target.tvSms = null;
    target.tvAlarm = null;
  }
}
