/*
 * Binds PersonalActivity's content frame to its field, on top of the bindings
 * BaseActivity_ViewBinding makes, and clears it again on unbind.
 */
package com.mivarix.mine.personal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.internal.Utils;
import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class PersonalActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // An activity binds against its window's decor view, so every view in its layout can be found
    // from there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    super(target, source);

    this.target = target;

    // This throws if the layout has no such view or the view is not a FrameLayout, so a layout
    // change fails at once.
    target.personalContentFl = Utils.findRequiredViewAsType(source, R.id.personal_content_fl, "field 'personalContentFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This class clears its own field before letting the base class clear its bindings.
    target.personalContentFl = null;

    super.unbind();
  }
}
