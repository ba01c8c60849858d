/*
 * Builds an accordion list of categories, with an optional header and footer, in which each
 * category row holds a nested vertical list of its subcategories shown by
 * ClassifyLeftItemChildAdapter. KeepOneH keeps one row expanded at a time; its state lives in the
 * adapter fields opened, viewHolder and isFirstOpen, and because opened is static it is shared by
 * every instance. Tapping a row toggles it, resets its child selection to 0 and reports the
 * category index and id to OnParentItemClickListener; tapping a child highlights it and reports to
 * OnChildItemListener. Both listeners must be set before the user taps.
 */
package com.mivarix.classify.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarix.classify.adapter.ExpandableView.ExpandableViewHoldersUtil;
import com.mivarix.common.CommonRecycleAdapter;
import com.mivarix.common.RecycleViewHolder;
import com.mivarix.data.bean.Category;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

public class ClassifyLeftAdapter extends RecyclerView.Adapter<ClassifyLeftAdapter.ClassifyLeftViewHolder> {

    private List<String> datas = new ArrayList<>();

    private Context context;

    /**
     * Adapter position of the expanded row, counting the header, or -1 when none is open; being
     * static, it outlives this adapter and is shared with other instances.
     */
    private static int opened = -1;

    private OnChildItemListener childItemListener;

    private OnParentItemClickListener parentItemClickListener;

    private KeepOneH<ClassifyLeftViewHolder> keepOneH;

    /**
     * True until the first toggle; the first bound data row goes through toggle's else branch,
     * which clears it.
     */
    private boolean isFirstOpen = true;
    private List<Category> categories = new ArrayList<>();
    /**
     * Holder last opened or closed by KeepOneH; toggle collapses it when a different row opens.
     */
    private RecyclerView.ViewHolder viewHolder;
    private ClassifyLeftViewHolder holder;
    //头和尾
    private View mHeaderView;
    private View mFootView;

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_FOOTER = 2;


    public interface OnParentItemClickListener {
        /**
         * @param id    父分类的id
         */
        void onParentItemClickListener(int pos, int id, ClassifyLeftViewHolder holder);

    }

    public interface Expandable {
        View getExpandView();
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Refreshes position 0 so the header takes that slot; getItemCount and getItemViewType
        // read mHeaderView on every call.
        notifyItemChanged(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public View setFootView(View footView) {
        mFootView = footView;
        return mFootView;
    }

    public View getFootView() {
        return mFootView;
    }

    public ClassifyLeftAdapter(Context context) {
        this.context = context;
        initData();
    }

    public ClassifyLeftAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    private void initData() {
        for (int i = 0; i < 4; i++) {
            datas.add("" + i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a data row, so a footer only gets TYPE_FOOTER when a
        // header is set too; it then sits at categories.size() + 1, e.g. position 6 for five
        // categories.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (mFootView == null) {
            return TYPE_NORMAL;
        }
        int dataItemCount = categories.size();
        if (position == dataItemCount + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public ClassifyLeftAdapter.ClassifyLeftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new ClassifyLeftViewHolder(mHeaderView);
        }
        if (viewType == TYPE_FOOTER) {
            return new ClassifyLeftViewHolder(mFootView);
        }
        // Only data rows inflate their own layout; header and footer holders wrap the given views
        // and skip the lookups in the holder constructor.
        holder= new ClassifyLeftViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_classify_left, parent, false));
        // KeepOneH has no fields, so replacing it on each creation keeps the expansion state,
        // which sits in the adapter.
        keepOneH = new KeepOneH<>();
        return holder;
    }
    public ClassifyLeftViewHolder getHolder(){
        return holder;
    }

    @Override
    public void onBindViewHolder(final ClassifyLeftViewHolder holder, final int position) {
        // View types 0 and 2 are header and footer. Data rows read categories at position - 1
        // when the header occupies position 0, else at position.
        if (0 != getItemViewType(position) && 2 != getItemViewType(position)) {
            final int index = mHeaderView == null ? position : position - 1;
            String name = categories.get(index).name;
            holder.bind(index, name);
            // Opens or closes the row without animation to match opened, since a recycled holder
            // may still carry the other state.
            keepOneH.bind(holder, index);
            //首次绑定时默认选中
            if (isFirstOpen) {
                // For the first bound row toggle takes its else branch: it makes this holder
                // viewHolder, keeps it collapsed with an orange title and clears isFirstOpen, so
                // later binds skip this call.
                keepOneH.toggle(holder);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //若当前展开的列表项点击后，需要恢复原来的颜色，并将它的子列表收起
                    keepOneH.toggle(holder);
                    // Every parent tap resets the child highlight to the first subcategory before
                    // the listener is told.
                    holder.adapter.setSelectPosition(0);
                    parentItemClickListener.onParentItemClickListener(index, categories.get(index).id,holder);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // The count is the categories plus one slot for each header or footer present: five
        // categories with both give 7.
        if (mHeaderView == null && mFootView == null) {
            return categories.size();
        } else if (mHeaderView != null && mFootView != null) {
            return categories.size() + 2;
        } else {
            return categories.size() + 1;
        }
    }

    public void setOnChildItemListener(OnChildItemListener childItemListener) {
        this.childItemListener = childItemListener;
    }

    public void setParentItemClickListener(OnParentItemClickListener parentItemClickListener) {
        this.parentItemClickListener = parentItemClickListener;
    }


    public class ClassifyLeftViewHolder extends RecyclerView.ViewHolder implements Expandable, CommonRecycleAdapter.OnItemClickListener<Category.Sub> {
        public TextView contactNameTv;

        public LinearLayout linear;
        private RecyclerView recyclerView;
        private ImageView ivLastLine;
        private RelativeLayout rlChildLeft;
        public int selectedChildPos;
        private LinearLayoutManager linearLayoutManager;
        private ClassifyLeftItemChildAdapter adapter;
        private List<Category.Sub> subList = new ArrayList<>();


        public ClassifyLeftViewHolder(View itemView) {
            super(itemView);
            // Header and footer holders leave these fields null, so bind and getExpandView are
            // only used on data rows.
            if (itemView != mHeaderView && itemView != mFootView) {
                contactNameTv = (TextView) itemView.findViewById(R.id.contactName);
                linear = (LinearLayout) itemView.findViewById(R.id.ll);
                recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_item);
                ivLastLine = (ImageView) itemView.findViewById(R.id.last_line_iv);
                rlChildLeft = (RelativeLayout) itemView.findViewById(R.id.rl_chlid_left);

                linearLayoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(linearLayoutManager);
                // Each holder owns one child adapter, which starts on an empty list and is
                // refilled by bind.
                adapter = new ClassifyLeftItemChildAdapter(context, subList, R.layout.item_classify_left_child);
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickLitener(this);


            }
        }

        public void bind(int pos, String name) {
            contactNameTv.setText(name);
            contactNameTv.setTextColor(Color.parseColor("#979595"));
            // The child list is replaced only when the category and its subList exist; setting the
            // adapter again makes the nested list redraw from the new data.
            if (categories.get(pos) != null && categories.get(pos).subList != null) {
                subList = categories.get(pos).subList;
                adapter.setData(subList);
                recyclerView.setAdapter(adapter);
            }

        }


        public void selectParentTitle() {

        }


        @Override
        public View getExpandView() {
            return recyclerView;
        }


        @Override
        public void onItemClick(RecycleViewHolder holder, View view, Category.Sub data, int position) {
            // Highlights the tapped child first, then hands the listener the position, the item
            // and this holder's adapter.
            adapter.setSelectPosition(position);
            childItemListener.onChildItemClick(position, data, adapter);
        }

        @Override
        public void onItemLongClick(View view, int position) {

        }

        public ClassifyLeftItemChildAdapter getAdapter() {
            return adapter;
        }

        /**
         * Selects a child and returns its name, or an empty string when position is at or beyond
         * the list size: with three subcategories, position 5 returns "".
         */
        public String notifyItemDataSetChanged(int position) {
            adapter.setSelectPosition(position);
            selectedChildPos = position;
            recyclerView.setAdapter(adapter);
            return position < subList.size() ? subList.get(position).name : "";
        }

    }

    public interface OnChildItemListener {
        void onChildItemClick(int position, Category.Sub data, ClassifyLeftItemChildAdapter adapter);
    }


    public class KeepOneH<VH extends RecyclerView.ViewHolder & Expandable> {

        public void bind(final VH holder, final int pos) {

            // Compares adapter positions, which count the header, with opened; false skips the
            // animation during binding.
            if (holder.getAdapterPosition() == opened) {
                //需要展开的ViewHolder
                ExpandableViewHoldersUtil.openH(holder, holder.getExpandView(), false);
            } else {
                //需要收缩的ViewHolder
                ExpandableViewHoldersUtil.closeH(holder, holder.getExpandView(), false);
            }
        }

        public void toggle(final VH holder) {

            // Opens this row when it is not the expanded one and the first bind is over;
            // otherwise, including a tap on the open row, the row held in viewHolder is collapsed
            // and opened becomes -1.
            if (opened != holder.getAdapterPosition() && !isFirstOpen) {
                int previousOpened = opened;
                opened = holder.getAdapterPosition();
                //需要展开的ViewHolder
                ExpandableViewHoldersUtil.openH(holder, holder.getExpandView(), true);
                TextView titleOpenTv = (TextView) holder.itemView.findViewById(R.id.contactName);
                // The open row gets an orange title, hides rl_chlid_left and shows
                // iv_child_line_title; closeOlderHolder reverses both visibilities.
                titleOpenTv.setTextColor(Color.parseColor("#fc5d07"));
                RelativeLayout rlChildLeft = (RelativeLayout) holder.itemView.findViewById(R.id.rl_chlid_left);
                rlChildLeft.setVisibility(View.GONE);
                ImageView ivLastLineTitle = (ImageView) holder.itemView.findViewById(R.id.iv_child_line_title);
                ivLastLineTitle.setVisibility(View.VISIBLE);
                if (viewHolder != null && viewHolder != holder) {
                    // The previously open row is collapsed with a grey title before this holder
                    // takes its place.
                    closeOlderHolder(viewHolder, "#979595", opened);
                }
                viewHolder = holder;
            } else {
                isFirstOpen = false;
                opened = -1;
                if (viewHolder == null) {
                    viewHolder = holder;
                }
                // Collapsing here keeps the title orange, unlike the grey used when another row
                // opens.
                closeOlderHolder(viewHolder, "#fc5d07", opened);

            }

        }

        private void closeOlderHolder(RecyclerView.ViewHolder olderHolder, String color, int position) {
            // The cast holds because viewHolder is only ever set from a VH passed to toggle.
            VH holder = (VH) olderHolder;
            ExpandableViewHoldersUtil.closeH(holder, holder.getExpandView(), true);
            TextView titleCloseTv = (TextView) holder.itemView.findViewById(R.id.contactName);
            titleCloseTv.setTextColor(Color.parseColor(color));
            RelativeLayout rlChildLeft = (RelativeLayout) holder.itemView.findViewById(R.id.rl_chlid_left);
            rlChildLeft.setVisibility(View.VISIBLE);
            ImageView ivLastLineTitle = (ImageView) holder.itemView.findViewById(R.id.iv_child_line_title);
            ivLastLineTitle.setVisibility(View.GONE);

        }
    }

}
