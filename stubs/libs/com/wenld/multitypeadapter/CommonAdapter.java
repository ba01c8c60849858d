/* Stand-in for the wenld MultiTypeAdapter library (not served by any registry): only what this app calls. */
package com.wenld.multitypeadapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wenld.multitypeadapter.base.MultiItemView;
import com.wenld.multitypeadapter.base.OnItemClickListener;
import com.wenld.multitypeadapter.base.ViewHolder;

/**
 * Single-layout adapter: every item of class T (or a subclass) is inflated from layoutId and bound
 * by {@link #convert}. When an {@link OnItemClickListener} is set, it takes the whole row's click
 * and long click after convert has run, with the item and adapter position at click time.
 */
public abstract class CommonAdapter<T> extends MultiTypeAdapter {
    private OnItemClickListener<T> onItemClickListener;

    public CommonAdapter(Context context, Class<? extends T> clazz, final int layoutId) {
        register(clazz, new MultiItemView<T>() {
            @Override
            public int getLayoutId() {
                return layoutId;
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull T item, int position) {
                convert(holder, item, position);
                bindItemClick(holder);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void bindItemClick(final ViewHolder holder) {
        if (onItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION
                        && position < getItemCount()) {
                    onItemClickListener.onItemClick(v, holder, itemAt(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION
                        && position < getItemCount()) {
                    return onItemClickListener.onItemLongClick(v, holder, itemAt(position), position);
                }
                return false;
            }
        });
    }

    @SuppressWarnings("unchecked")
    private T itemAt(int position) {
        return (T) getItems().get(position);
    }
}
