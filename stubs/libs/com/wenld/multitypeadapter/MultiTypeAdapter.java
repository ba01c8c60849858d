/* Stand-in for the wenld MultiTypeAdapter library (not served by any registry): only what this app calls. */
package com.wenld.multitypeadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of any objects. Each item is drawn by the item view registered
 * for its class (or, failing an exact match, for the nearest registered superclass); the view type
 * is the index of that registration.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<MultiItemView<?>> itemViews = new ArrayList<>();
    private List<?> items = new ArrayList<>();

    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull MultiItemView<T> itemView) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            itemViews.set(index, itemView);
        } else {
            classes.add(clazz);
            itemViews.add(itemView);
        }
    }

    public void setItems(List<?> items) {
        this.items = items;
    }

    public List<?> getItems() {
        return items;
    }

    /** Drops every item (the list given to setItems is left as it was). */
    public void clearItems() {
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<?> itemClass = items.get(position).getClass();
        int index = classes.indexOf(itemClass);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(itemClass)) {
                return i;
            }
        }
        throw new IllegalStateException("No item view registered for " + itemClass.getName());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(itemViews.get(viewType).getLayoutId(), parent, false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MultiItemView<Object> itemView = (MultiItemView<Object>) itemViews.get(holder.getItemViewType());
        itemView.onBindViewHolder(holder, items.get(position), position);
    }
}
