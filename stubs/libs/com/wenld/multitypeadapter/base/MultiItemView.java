/* Stand-in for the wenld MultiTypeAdapter library (not served by any registry): only what this app calls. */
package com.wenld.multitypeadapter.base;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

/**
 * One kind of row of a {@link com.wenld.multitypeadapter.MultiTypeAdapter}: the layout it inflates
 * and how it binds an item of type T into it.
 */
public abstract class MultiItemView<T> {

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item, int position);
}
