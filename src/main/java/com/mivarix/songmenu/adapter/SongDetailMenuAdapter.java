/*
 * Adapts a list of strings to rows of the given layout through the shared common recycler adapter,
 * binding no per-row data.
 */
package com.mivarix.songmenu.adapter;

import android.content.Context;

import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;

import java.util.List;

public class SongDetailMenuAdapter extends CommonRecycleAdapter<String> {

    public SongDetailMenuAdapter(Context context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void convertView(RecycleViewHolder holder, String s, int postion) {
    }

}
