/*
 * Looks up the views of a CategoryContentActivity by id, stores them in its fields, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches a given root after the base binding has done its own lookups. unbind
 * nulls the activity's fields and then calls the base unbind. It may run only once per binding.
 */
package com.mivarix.classify;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.common.view.RefreshRecyclerView;
import com.mivarix.woplayer.R;

public class CategoryContentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CategoryContentActivity target;

  @UiThread
  public CategoryContentActivity_ViewBinding(CategoryContentActivity target) {
    // The decor view is the window root, so any view in the activity's content can be found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryContentActivity_ViewBinding(CategoryContentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an error naming the field if the id is not under source. The
    // AsType form also casts the view to the given class.
    target.ivRandomSongBoard = Utils.findRequiredViewAsType(source, R.id.iv_random_song_board, "field 'ivRandomSongBoard'", ImageView.class);
    target.ivRandomSongBoardBg = Utils.findRequiredViewAsType(source, R.id.iv_random_song_board_bg, "field 'ivRandomSongBoardBg'", ImageView.class);
    target.tvRandomSongBorad = Utils.findRequiredViewAsType(source, R.id.tv_random_song_borad, "field 'tvRandomSongBorad'", TextView.class);
    target.tvRandomSongBoardName = Utils.findRequiredViewAsType(source, R.id.tv_random_song_board_name, "field 'tvRandomSongBoardName'", TextView.class);
    target.tvRandomSongBoardDesc = Utils.findRequiredViewAsType(source, R.id.tv_random_song_board_desc, "field 'tvRandomSongBoardDesc'", TextView.class);
    target.rvSongBorad = Utils.findRequiredViewAsType(source, R.id.rv_song_board, "field 'rvSongBorad'", RefreshRecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_crbt, "field 'nestedScrollView'", NestedScrollView.class);
    target.songBoardSrl = Utils.findRequiredViewAsType(source, R.id.song_board_srl, "field 'songBoardSrl'", SwipeRefreshLayout.class);
    target.tvCategoryClassify = Utils.findRequiredViewAsType(source, R.id.tv_category_classify, "field 'tvCategoryClassify'", TextView.class);
    target.tvCategoryClassifyMostNew = Utils.findRequiredViewAsType(source, R.id.tv_category_classify_most_new, "field 'tvCategoryClassifyMostNew'", TextView.class);
    // These two tab fields use the untyped lookup, so they are bound as plain Views without a
    // cast.
    target.tvCategoryClassifyMostNewTab = Utils.findRequiredView(source, R.id.tv_category_classify_most_new_tab, "field 'tvCategoryClassifyMostNewTab'");
    target.tvCategoryClassifyMostHotTab = Utils.findRequiredView(source, R.id.tv_category_classify_most_hot_tab, "field 'tvCategoryClassifyMostHotTab'");
    target.tvCategoryClassifyMostHot = Utils.findRequiredViewAsType(source, R.id.tv_category_classify_most_hot, "field 'tvCategoryClassifyMostHot'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryContentActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object may still be alive.
    target.ivRandomSongBoard = null;
    target.ivRandomSongBoardBg = null;
    target.tvRandomSongBorad = null;
    target.tvRandomSongBoardName = null;
    target.tvRandomSongBoardDesc = null;
    target.rvSongBorad = null;
    target.nestedScrollView = null;
    target.songBoardSrl = null;
    target.tvCategoryClassify = null;
    target.tvCategoryClassifyMostNew = null;
    target.tvCategoryClassifyMostNewTab = null;
    target.tvCategoryClassifyMostHotTab = null;
    target.tvCategoryClassifyMostHot = null;

    // The base unbind runs last, after this class's own fields are released.
    super.unbind();
  }
}
