/*
 * Butter Knife binding for MyFavAlbumFragment. The constructor looks up the required views in
 * source, assigns them to the fragment's fields, and hooks five clickable views to the fragment's
 * click method through debouncing listeners. Each clickable view is kept in a field of its own so
 * that unbind can detach its listener later. unbind clears the fragment's fields and the
 * listeners, then lets the base binding unbind; calling it twice throws.
 */
package com.mivarix.mine.favourite;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivarix.common.BaseFragment_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

/**
 * Binds the favourite albums' grid, count and batch bar, and sends their taps to click.
 */
public class MyFavAlbumFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Null after unbind, which makes it the guard against a second unbind.
   */
  private MyFavAlbumFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; the same holds for the four view
   * fields below.
   */
  private View editBtnView;

  private View txtCancelView;

  private View selectStateView;

  private View txtSelectAllView;

  private View btnDislikeView;

  @UiThread
  public MyFavAlbumFragment_ViewBinding(final MyFavAlbumFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception that names the quoted field if the id is
    // missing from source or the view has another type.
    target.songBoardSrl = Utils.findRequiredViewAsType(source, R.id.songboard_srl, "field 'songBoardSrl'", SwipeRefreshLayout.class);
    target.rvSongBorad = Utils.findRequiredViewAsType(source, R.id.rv_song_borad, "field 'rvSongBorad'", RefreshRecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.ll_batch = Utils.findRequiredViewAsType(source, R.id.ll_batch, "field 'll_batch'", LinearLayout.class);
    target.rl_unselected = Utils.findRequiredViewAsType(source, R.id.rl_unselected, "field 'rl_unselected'", RelativeLayout.class);
    target.rl_select_all = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
    // select_state is both a field and a click target, so the view is looked up once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.select_state, "field 'select_state' and method 'click'");
    target.select_state = Utils.castView(view, R.id.select_state, "field 'select_state'", ImageView.class);
    selectStateView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has re-enabled clicks,
    // so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The edit, cancel, select-all and dislike views get no field. All five taps, this one
    // included, go to the same click method, which must tell them apart by the view's id.
    view = Utils.findRequiredView(source, R.id.edit_btn, "method 'click'");
    editBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'click'");
    txtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_select_all, "method 'click'");
    txtSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dislike, "method 'click'");
    btnDislikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFavAlbumFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the views of a layout that is being torn down.
    target.songBoardSrl = null;
    target.rvSongBorad = null;
    target.tv_count = null;
    target.ll_batch = null;
    target.rl_unselected = null;
    target.rl_select_all = null;
    target.select_state = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // anonymous listener.
    editBtnView.setOnClickListener(null);
    editBtnView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;
    selectStateView.setOnClickListener(null);
    selectStateView = null;
    txtSelectAllView.setOnClickListener(null);
    txtSelectAllView = null;
    btnDislikeView.setOnClickListener(null);
    btnDislikeView = null;

    // The base class is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
