/*
 * Backs a RecyclerView with a list of T in which every row is inflated from one layout id; the
 * subclass's convertView fills a row, and the optional OnItemClickListener hears taps and long
 * presses. The list given to the constructor or to setData is held as is, so getData, getItemCount
 * and onBindViewHolder all read the same live list.
 */
package com.mivarix.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 通用的 RecyclerView 适配器: every row is inflated from one layout and filled by
 * convertView; clicks on a row go to the OnItemClickListener with the row's data.
 */
public abstract class CommonRecycleAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    protected LayoutInflater mInflater;
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonRecycleAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        // A null list becomes an empty ArrayList, so getItemCount and get never meet null.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself; parent still supplies the
        // layout params.
        return new RecycleViewHolder(mInflater.inflate(mLayoutId, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(final RecycleViewHolder holder, final int position) {
        final T data = mDatas.get(position);
        convertView(holder, data, position);
        // Listeners are attached at bind time only when a listener is already set, so
        // setOnItemClickLitener must be called before rows are bound; rows bound earlier get none
        // until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is the item bound here, but the position is read at tap time, so it
                    // follows moves made after binding and can be RecyclerView.NO_POSITION while
                    // the row is being removed.
                    mOnItemClickListener.onItemClick(holder, v, data, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                    // Returning true consumes the long press, so no plain click follows it.
                    return true;
                }
            });
        }
    }

    /**
     * 填充一行
     */
    protected abstract void convertView(RecycleViewHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * 替换全部数据并刷新
     */
    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /** Takes the row off the data; the caller refreshes the list. */
    public void remove(int position) {
        // A position outside 0..size-1 is ignored; remove(5) on a 5-item list does nothing.
        if (position >= 0 && position < mDatas.size()) mDatas.remove(position);
    }

    public void setOnItemClickLitener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(RecycleViewHolder holder, View view, T data, int position);

        void onItemLongClick(View view, int position);
    }
}
