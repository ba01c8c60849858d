/*
 * Binds the my-album activity's list, empty-state text and swipe-refresh layout to its fields on
 * construction and clears them on unbind. The base binding is set up first and released last.
 */
package com.mivarix.album;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class MyAlbumActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAlbumActivity target;

  @UiThread
  public MyAlbumActivity_ViewBinding(MyAlbumActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlbumActivity_ViewBinding(MyAlbumActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type.
    target.rv_my_album = Utils.findRequiredViewAsType(source, R.id.rv_my_album, "field 'rv_my_album'", RefreshRecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.songBoardSrl = Utils.findRequiredViewAsType(source, R.id.song_board_srl, "field 'songBoardSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyAlbumActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_my_album = null;
    target.tv_empty = null;
    target.songBoardSrl = null;

    super.unbind();
  }
}
