/*
 * Supplies a String-typed list row that inflates video_empty_item_view and binds nothing, so the
 * row looks the same whatever string it is given.
 */
package com.mivarix.android.videocomponent.video.adapter;

import android.support.annotation.NonNull;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;
import com.mivarix.android.videocomponent.R;

public class EmptyItemView extends MultiItemView<String> {
    @Override
    public int getLayoutId() {
        return R.layout.video_empty_item_view;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item, int position) {

    }
}
