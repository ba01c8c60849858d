/*
 * Lets a subclass fill each row in convertView, then hands the row and its position to mKeepOne,
 * which decides its open state and reports toggles back to this adapter. A row tap toggles first
 * and then reaches the item listener; setData clears the open position along with the data.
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
 * desc   : 可展开的 RecyclerView 适配器: a tap on a row opens its expand view (R.id.expand_ll) and
 * closes the one open before, so at most one row is open (CommonExpandableKeepOneH); subclasses
 * fill the rows and wire the opened row's actions in toggleOpen.
 */
public abstract class CommonExpandableRecycleAdapter<T> extends RecyclerView.Adapter<CommonExpandableViewHolder>
        implements CommonExpandableKeepOneH.OnToggleListener<T> {

    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    protected LayoutInflater mInflater;
    /**
     * Created with the adapter and shared by every row; this adapter is its toggle listener, and
     * the callbacks are left to subclasses.
     */
    protected CommonExpandableKeepOneH<CommonExpandableViewHolder, T> mKeepOne = new CommonExpandableKeepOneH<>();
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonExpandableRecycleAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        // A null list becomes an empty one; a given list is kept, not copied, so later changes to
        // it show after a notify.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
        mKeepOne.setOnToggleListener(this);
    }

    @Override
    public CommonExpandableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommonExpandableViewHolder(mInflater.inflate(mLayoutId, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(final CommonExpandableViewHolder holder, int position) {
        final T data = mDatas.get(position);
        convertView(holder, data, position);
        // Runs after convertView, so the open state is set on a row already filled for this
        // position.
        mKeepOne.bind(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The data is the item bound last; the position is read at tap time and can be
                // NO_POSITION during a pending update.
                mKeepOne.toggle(holder, data);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, v, data, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // The long press is consumed only when a listener is set.
                return mOnItemClickListener != null;
            }
        });
    }

    /**
     * 填充一行
     */
    protected abstract void convertView(CommonExpandableViewHolder holder, T data, int position);

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * 替换全部数据并刷新; the open row is closed.
     */
    public void setData(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        // -1 leaves no row open, so an old index cannot open a row of the new data.
        mKeepOne.setOpened(-1);
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A row that can open: the view shown when it is open.
     */
    public interface Expandable {
        View getExpandView();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(CommonExpandableViewHolder holder, View view, T data, int position);

        void onItemLongClick(View view, int position);
    }
}
