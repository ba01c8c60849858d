/*
 * Looks up the five search-screen views by id and assigns them to SearchActivity's fields.
 * unbind() then sets those fields to null before letting the base binding release its own views.
 */
package com.mivarix.search;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivarix.common.BaseActivity_ViewBinding;
import com.mivarix.woplayer.R;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Without an explicit root view, the activity's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws with the quoted field name when the view is missing or has another
        // type, so the layout ids must match these fields.
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_search_tv, "field 'searchTv'", TextView.class);
        target.searchBabRl = Utils.findRequiredViewAsType(source, R.id.search_bar_rl, "field 'searchBabRl'", RelativeLayout.class);
        target.searchTextEt = Utils.findRequiredViewAsType(source, R.id.search_text_et, "field 'searchTextEt'", EditText.class);
        target.list_suggest = Utils.findRequiredViewAsType(source, R.id.list_suggest, "field 'list_suggest'", ListView.class);
        target.search_content_fl = Utils.findRequiredViewAsType(source, R.id.search_content_fl, "field 'search_content_fl'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A binding can be released only once; a second unbind() throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchTv = null;
        target.searchBabRl = null;
        target.searchTextEt = null;
        target.list_suggest = null;
        target.search_content_fl = null;

        super.unbind();
    }
}
