/* Stand-in for the wenld MultiTypeAdapter library (not served by any registry): only what this app calls. */
package com.wenld.multitypeadapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Click and long click on a whole row of a {@link com.wenld.multitypeadapter.CommonAdapter}. */
public interface OnItemClickListener<T> {

    void onItemClick(View view, RecyclerView.ViewHolder holder, T t, int position);

    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, T t, int position);
}
