/*
 * Binds the four feedback views from the layout onto FeedbackActivity's fields and clears them
 * again on unbind, layered on top of the base class's own bindings.
 */
package com.mivarix.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class FeedbackActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or has another view type, naming the field in the
    // message.
    target.feedbackCommitBtn = Utils.findRequiredViewAsType(source, R.id.feedback_commit_btn, "field 'feedbackCommitBtn'", Button.class);
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    target.feedbackContentEt = Utils.findRequiredViewAsType(source, R.id.feedback_content_et, "field 'feedbackContentEt'", EditText.class);
    target.feedbackPhoneEt = Utils.findRequiredViewAsType(source, R.id.feedback_phone_et, "field 'feedbackPhoneEt'", EditText.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackCommitBtn = null;
    target.feedbackLl = null;
    target.feedbackContentEt = null;
    target.feedbackPhoneEt = null;

    // The base class's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
