/*
 * Butter Knife binding for MessageActivity. It finds the required frame layout for message
 * content, assigns it to the activity's field, and clears it again in unbind.
 */
package com.mivarix.mine.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import butterknife.internal.Utils;
import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class MessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // The activity form binds against the window's decor view, so the content layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.messageContentFl = Utils.findRequiredViewAsType(source, R.id.message_content_fl, "field 'messageContentFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageContentFl = null;

    super.unbind();
  }
}
