/*
 * Binds the six SwitchCompat fields of SongQualityActivity (normal, high and flac, each once for
 * Wi-Fi and once without Wi-Fi) to their views in the layout, and sends a click on any of them to
 * target.click with the tapped view. The one-argument constructor searches from the window's decor
 * view, so the activity's content view must already be set when it runs. The view references are
 * kept so that unbind can detach each listener. unbind clears every field it set and may run only
 * once: a second call throws.
 */
package com.mivarix.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class SongQualityActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings are already
   * cleared.
   */
  private SongQualityActivity target;

  /**
   * Each of these View fields holds the same object as the matching target field, so unbind can
   * remove the listener after it has nulled the target's field.
   */
  private View songQualityNoWifiNormalScView;

  private View songQualityNoWifiHighScView;

  private View songQualityNoWifiFlacScView;

  private View songQualityWifiNormalScView;

  private View songQualityWifiHighScView;

  private View songQualityWifiFlacScView;

  @UiThread
  public SongQualityActivity_ViewBinding(SongQualityActivity target) {
    // Uses the whole window as the search root for all six switch ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongQualityActivity_ViewBinding(final SongQualityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with this description in the message, when
    // the id is absent from the layout. The binding therefore fails at once and never yields a
    // null switch.
    view = Utils.findRequiredView(source, R.id.song_quality_no_wifi_normal_sc, "field 'songQualityNoWifiNormalSc' and method 'click'");
    // castView throws when the view found is not a SwitchCompat. That catches a layout whose
    // widget type differs from the field's type.
    target.songQualityNoWifiNormalSc = Utils.castView(view, R.id.song_quality_no_wifi_normal_sc, "field 'songQualityNoWifiNormalSc'", SwitchCompat.class);
    songQualityNoWifiNormalScView = view;
    // The debouncing listener drops a click that follows another one too closely, so a quick
    // double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six switches call the same method, so target.click must tell them apart by the
        // view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_quality_no_wifi_high_sc, "field 'songQualityNoWifiHighSc' and method 'click'");
    target.songQualityNoWifiHighSc = Utils.castView(view, R.id.song_quality_no_wifi_high_sc, "field 'songQualityNoWifiHighSc'", SwitchCompat.class);
    songQualityNoWifiHighScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_quality_no_wifi_flac_sc, "field 'songQualityNoWifiFlacSc' and method 'click'");
    target.songQualityNoWifiFlacSc = Utils.castView(view, R.id.song_quality_no_wifi_flac_sc, "field 'songQualityNoWifiFlacSc'", SwitchCompat.class);
    songQualityNoWifiFlacScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_quality_wifi_normal_sc, "field 'songQualityWifiNormalSc' and method 'click'");
    target.songQualityWifiNormalSc = Utils.castView(view, R.id.song_quality_wifi_normal_sc, "field 'songQualityWifiNormalSc'", SwitchCompat.class);
    songQualityWifiNormalScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_quality_wifi_high_sc, "field 'songQualityWifiHighSc' and method 'click'");
    target.songQualityWifiHighSc = Utils.castView(view, R.id.song_quality_wifi_high_sc, "field 'songQualityWifiHighSc'", SwitchCompat.class);
    songQualityWifiHighScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.song_quality_wifi_flac_sc, "field 'songQualityWifiFlacSc' and method 'click'");
    target.songQualityWifiFlacSc = Utils.castView(view, R.id.song_quality_wifi_flac_sc, "field 'songQualityWifiFlacSc'", SwitchCompat.class);
    songQualityWifiFlacScView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SongQualityActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the view fields that were
    // nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songQualityNoWifiNormalSc = null;
    target.songQualityNoWifiHighSc = null;
    target.songQualityNoWifiFlacSc = null;
    target.songQualityWifiNormalSc = null;
    target.songQualityWifiHighSc = null;
    target.songQualityWifiFlacSc = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    songQualityNoWifiNormalScView.setOnClickListener(null);
    songQualityNoWifiNormalScView = null;
    songQualityNoWifiHighScView.setOnClickListener(null);
    songQualityNoWifiHighScView = null;
    songQualityNoWifiFlacScView.setOnClickListener(null);
    songQualityNoWifiFlacScView = null;
    songQualityWifiNormalScView.setOnClickListener(null);
    songQualityWifiNormalScView = null;
    songQualityWifiHighScView.setOnClickListener(null);
    songQualityWifiHighScView = null;
    songQualityWifiFlacScView.setOnClickListener(null);
    songQualityWifiFlacScView = null;

    super.unbind();
  }
}
