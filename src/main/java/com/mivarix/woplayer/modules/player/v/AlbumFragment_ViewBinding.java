/*
 * Looks up AlbumFragment's player views once in the fragment's root view and stores them in its
 * fields. Ten of them also get a debounced click listener that forwards to the fragment's single
 * onClick(View); the other nine are display views with no listener. The constructor must run on
 * the UI thread after the layout exists. unbind may be called only once; it clears the fields and
 * removes the listeners so the detached views stop calling into the fragment.
 */
package com.mivarix.woplayer.modules.player.v;

import android.changker.com.commoncomponent.view.lrc.LrcView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.player.widget.PlayerSeekBar;
import com.mivarix.woplayer.R;
import com.mivarix.woplayer.ui.AlbumViewPager;

/**
 * Binds AlbumFragment's views (its @BindView fields) from the fragment's root view and sends the
 * clicks of its @OnClick views to onClick; unbind() drops both again.
 */
public class AlbumFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AlbumFragment target;

  /**
   * One field per view that has a click listener, kept so unbind can detach each listener again.
   */
  private View view_btn_playorpause;
  private View view_btn_prev;
  private View view_btn_next;
  private View view_tv_quality;
  private View view_btn_list;
  private View view_btn_cycle;
  private View view_btn_favorite;
  private View view_iv_set_ring;
  private View view_iv_download;
  private View view_iv_share_song;

  @UiThread
  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of another type, ends binding with an exception whose
    // message names the field.
    target.mViewPagerAlbum = Utils.findRequiredViewAsType(source, R.id.vp_album, "field 'mViewPagerAlbum'", AlbumViewPager.class);
    target.mLvFiveLine = Utils.findRequiredViewAsType(source, R.id.lrcView, "field 'mLvFiveLine'", LrcView.class);
    // Fetched as a plain View and cast in a second step, since this view is both a field and a
    // click source and the message names both.
    view = Utils.findRequiredView(source, R.id.btn_playorpause, "field 'mBtnPlayOrPause' and method 'onClick'");
    target.mBtnPlayOrPause = Utils.castView(view, R.id.btn_playorpause, "field 'mBtnPlayOrPause'", ImageView.class);
    view_btn_playorpause = view;
    // Every listener below calls the same onClick with the tapped view, so the fragment has to
    // tell play/pause, previous, next, quality, list, cycle, favourite, ringtone, download and
    // share apart from that view alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_prev, "field 'mBtnPrev' and method 'onClick'");
    target.mBtnPrev = Utils.castView(view, R.id.btn_prev, "field 'mBtnPrev'", ImageView.class);
    view_btn_prev = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", ImageView.class);
    view_btn_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quality label is a TextView, unlike the other nine click targets, which are all
    // ImageViews.
    view = Utils.findRequiredView(source, R.id.tv_quality, "field 'mTvQuality' and method 'onClick'");
    target.mTvQuality = Utils.castView(view, R.id.tv_quality, "field 'mTvQuality'", TextView.class);
    view_tv_quality = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list, "field 'mBtnPlayList' and method 'onClick'");
    target.mBtnPlayList = Utils.castView(view, R.id.btn_list, "field 'mBtnPlayList'", ImageView.class);
    view_btn_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cycle, "field 'mBtnCycle' and method 'onClick'");
    target.mBtnCycle = Utils.castView(view, R.id.btn_cycle, "field 'mBtnCycle'", ImageView.class);
    view_btn_cycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The progress views and song texts are display-only and get no listener.
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.seekbar_progress_sty, "field 'mSbProgress'", PlayerSeekBar.class);
    target.mViceProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress_black_bar, "field 'mViceProgress'", ProgressBar.class);
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'mTvCurrent'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_favorite, "field 'mBtnAddFav' and method 'onClick'");
    target.mBtnAddFav = Utils.castView(view, R.id.btn_favorite, "field 'mBtnAddFav'", ImageView.class);
    view_btn_favorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set_ring, "field 'mSetRingtoneIv' and method 'onClick'");
    target.mSetRingtoneIv = Utils.castView(view, R.id.iv_set_ring, "field 'mSetRingtoneIv'", ImageView.class);
    view_iv_set_ring = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'mIvDownload' and method 'onClick'");
    target.mIvDownload = Utils.castView(view, R.id.iv_download, "field 'mIvDownload'", ImageView.class);
    view_iv_download = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'mArtist'", TextView.class);
    // The song-info block is bound as a ConstraintLayout, like the text views without a listener.
    target.mClSongInfo = Utils.findRequiredViewAsType(source, R.id.view_song_info, "field 'mClSongInfo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_share_song, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share_song, "field 'mIvShare'", ImageView.class);
    view_iv_share_song = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above fails on any later call.
    this.target = null;

    // All nineteen fields are cleared so the fragment holds no views after its view is destroyed.
    target.mViewPagerAlbum = null;
    target.mLvFiveLine = null;
    target.mBtnPlayOrPause = null;
    target.mBtnPrev = null;
    target.mBtnNext = null;
    target.mTvQuality = null;
    target.mBtnPlayList = null;
    target.mBtnCycle = null;
    target.mSbProgress = null;
    target.mViceProgress = null;
    target.mTvSongName = null;
    target.mTvCurrent = null;
    target.mTvDuration = null;
    target.mBtnAddFav = null;
    target.mSetRingtoneIv = null;
    target.mIvDownload = null;
    target.mArtist = null;
    target.mClSongInfo = null;
    target.mIvShare = null;

    // Removing the listeners stops the dropped views from calling onClick on a fragment whose
    // fields are now null.
    view_btn_playorpause.setOnClickListener(null);
    view_btn_playorpause = null;
    view_btn_prev.setOnClickListener(null);
    view_btn_prev = null;
    view_btn_next.setOnClickListener(null);
    view_btn_next = null;
    view_tv_quality.setOnClickListener(null);
    view_tv_quality = null;
    view_btn_list.setOnClickListener(null);
    view_btn_list = null;
    view_btn_cycle.setOnClickListener(null);
    view_btn_cycle = null;
    view_btn_favorite.setOnClickListener(null);
    view_btn_favorite = null;
    view_iv_set_ring.setOnClickListener(null);
    view_iv_set_ring = null;
    view_iv_download.setOnClickListener(null);
    view_iv_download = null;
    view_iv_share_song.setOnClickListener(null);
    // After this the binding holds nothing, and nothing here binds again, so a new view needs a
    // new binding object.
    view_iv_share_song = null;
  }
}
