/*
 * Binds the views of a lyrics screen to the fields of an LrcFragment and later releases them. The
 * constructor looks up seven views by id inside the given root view and assigns each one, already
 * cast, to a fragment field. unbind clears the same fields, so the fragment keeps no view
 * references once its view is gone. Build one binding per view and call unbind at most once.
 */
package com.mivarix.woplayer.modules.player.v;

import android.changker.com.commoncomponent.view.lrc.LrcView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gauravk.audiovisualizer.visualizer.BarVisualizer;
import com.mivarix.player.widget.PlayerSeekBar;
import com.mivarix.woplayer.R;

public class LrcFragment_ViewBinding implements Unbinder {
  private LrcFragment target;

  @UiThread
  public LrcFragment_ViewBinding(LrcFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mLrcView = Utils.findRequiredViewAsType(source, R.id.lrc_full, "field 'mLrcView'", LrcView.class);
    target.mTvSongName = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'mTvSongName'", TextView.class);
    target.mArtistName = Utils.findRequiredViewAsType(source, R.id.tv_artist_name, "field 'mArtistName'", TextView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mSbProgress = Utils.findRequiredViewAsType(source, R.id.sb_play_progress, "field 'mSbProgress'", PlayerSeekBar.class);
    target.mAudioVisualizer = Utils.findRequiredViewAsType(source, R.id.audio_visualizer_bar, "field 'mAudioVisualizer'", BarVisualizer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LrcFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLrcView = null;
    target.mTvSongName = null;
    target.mArtistName = null;
    target.mTvCurrent = null;
    target.mTvDuration = null;
    target.mSbProgress = null;
    target.mAudioVisualizer = null;
  }
}
