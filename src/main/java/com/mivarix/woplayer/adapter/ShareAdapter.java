/*
 * Feeds a grid of share targets: setDatas replaces the whole list and refreshes the grid, and each
 * cell is one TextView that carries its icon above the text.
 */
package com.mivarix.woplayer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivarix.common.util.share.ShareItem;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The share window's grid: each platform's icon above its name.
 */
public class ShareAdapter extends BaseAdapter {
    private final List<ShareItem> mDatas = new ArrayList<>();

    public void setDatas(List<ShareItem> datas) {
        mDatas.clear();
        // Copied into the adapter's own list, so later changes to the caller's list do not reach
        // the grid until setDatas is called again.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ShareItem getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share, parent, false);
        }
        ShareItem item = mDatas.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.tv_share_name);
        name.setText(item.getName());
        // The icon is a drawable resource id; the zeros leave the other three sides empty.
        name.setCompoundDrawablesWithIntrinsicBounds(0, item.getIcon(), 0, 0);
        return convertView;
    }
}
