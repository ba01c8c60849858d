/*
 * Binds RankActivity's rank container and title views by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view. The two-argument form hands the same
 * target and source to the base binding before binding its own fields.
 */
package com.mivarix.rank;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class RankActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RankActivity target;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    super(target, source);

    this.target = target;

    target.flRankItem = Utils.findRequiredViewAsType(source, R.id.fl_rank_item, "field 'flRankItem'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // unbind may run only once per binding. The first call nulls target, so a second call throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRankItem = null;
    target.tvTitle = null;

    super.unbind();
  }
}
