/*
 * Butter Knife binding for MessageFragment. It assigns the message list, its empty text and the
 * swipe-refresh layout from source, each one required, and nulls them again on unbind before the
 * base binding unbinds.
 */
package com.mivarix.mine.message;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import butterknife.internal.Utils;
import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class MessageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view has another type.
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRv'", RefreshRecyclerView.class);
    target.messageEmptyTv = Utils.findRequiredViewAsType(source, R.id.message_empty_tv, "field 'messageEmptyTv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // target doubles as the unbound flag, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared before super.unbind, so the fragment holds no views from the
    // destroyed layout.
    target.messageRv = null;
    target.messageEmptyTv = null;
    target.swipeRefreshLayout = null;

    super.unbind();
  }
}
