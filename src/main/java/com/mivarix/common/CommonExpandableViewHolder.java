/*
 * Base holder for expandable list rows. It keeps the row's root view, a context for resources and
 * image loading, and the section with id expand_ll, which callers open and close through
 * getExpandView. Child views are looked up by id once and cached in a SparseArray. Every setter
 * reads its view through that cache and returns the holder, so calls can be chained in an
 * adapter's bind code. Each setter casts the view to the type it needs, so an id of the wrong
 * widget type throws ClassCastException.
 */
package com.mivarix.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivarix.woplayer.R;

import java.util.List;

/**
 * desc   : 可展开的ViewHolder的基类
 */

public class CommonExpandableViewHolder extends RecyclerView.ViewHolder implements CommonExpandableRecycleAdapter.Expandable{

    /**
     * Same object as itemView; getView searches inside it, and subclasses can read it directly.
     */
    protected View mConvertView;
    /**
     * 存放控件的 viewSparseArray
     */
    private SparseArray<View> mViews;
    private Context mContext;
    private View expandView;

    public CommonExpandableViewHolder(View itemView, Context context) {
        super(itemView);
        mConvertView = itemView;
        this.mContext = context;
        mViews = new SparseArray<>();
        // findViewById returns null when the layout has no expand_ll, and getExpandView then
        // returns null.
        expandView = itemView.findViewById(R.id.expand_ll);
    }

    @Override
    public View getExpandView() {
        return expandView;
    }


    /**
     * 返回一个根布局的view
     */
    public View getRootView() {
        return mConvertView;
    }

    /**
     * 通过控件的Id获取对应的控件，如果没有则加入viewSparseArray
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A cache hit skips the findViewById tree walk on later binds. A missing id stores null,
        // so the next call searches again.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked here, so a type mismatch surfaces in the caller's assignment.
        return (T) view;
    }

    /**
     * ===============================以下为辅助方法====================================
     */
    public CommonExpandableViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public CommonExpandableViewHolder setText(int viewId, Number number) {
        // String.valueOf gives "12" for 12, and the text "null" for a null number.
        return setText(viewId, String.valueOf(number));
    }

    public CommonExpandableViewHolder appendText(int viewId, String text) {
        // Null or empty text leaves the view untouched. A null Number arrives through the overload
        // below as "null", which is appended.
        if (!TextUtils.isEmpty(text)) {
            TextView tv = getView(viewId);
            tv.append(text);
        }
        return this;
    }

    public CommonExpandableViewHolder appendText(int viewId, Number number) {
        return appendText(viewId, String.valueOf(number));
    }

    /**
     * 设置字体颜色
     */
    public CommonExpandableViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public CommonExpandableViewHolder setTextColorResource(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        // The argument is a color resource id resolved through the context; a raw ARGB value here
        // throws Resources.NotFoundException.
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    /**
     * 设置背景图片，资源为0时清除背景
     */
    public CommonExpandableViewHolder setTextBackground(int viewId, int textDrawableRes) {
        TextView view = getView(viewId);
        // Resource id 0 is never valid, so it serves as the signal to remove the background.
        if (textDrawableRes == 0) {
            view.setBackgroundDrawable(null);
        } else {
            view.setBackgroundResource(textDrawableRes);
        }
        return this;
    }


    public CommonExpandableViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bm);
        return this;
    }


    /**
     * 设置图片
     */
    public CommonExpandableViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }


    /**
     * 设置RecycleView，使用3列的GridLayoutManager
     *
     * @param adapter specified RecycleAdapter
     */
    public CommonExpandableViewHolder setRecycleAdapter(int nestViewId, Context nestingContext, CommonRecycleAdapter adapter) {
        RecyclerView recyclerView = getView(nestViewId);
        // A new three-column GridLayoutManager replaces any previous one on each call and uses
        // nestingContext, not the holder's context.
        recyclerView.setLayoutManager(new GridLayoutManager(nestingContext, 3));
        recyclerView.setAdapter(adapter);
        return this;
    }

    /**
     * 未实现，直接返回当前对象
     */
    public CommonExpandableViewHolder setImageByFilePath(int viewId, String filepath, int placeHolderRes, int placeErrorRes) {
        return this;
    }

    /**
     * 设置图片
     */
    public CommonExpandableViewHolder setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        // The placeholder shows until the image arrives. The disk cache keeps both the downloaded
        // original and the resized result.
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存全尺寸
                .placeholder(R.drawable.ic_song_default)
                .into(iv);
        return this;
    }

    public CommonExpandableViewHolder setImageByFilePath(int viewId, String filepath) {
        // Passes 0 for both the placeholder and error resources.
        setImageByFilePath(viewId, filepath, 0, 0);
        return this;
    }

    /**
     * 未实现，直接返回当前对象
     */
    public CommonExpandableViewHolder setNineGridLayoutImages(int nineGridLayoutId, List<String> imagesList) {
        return this;
    }

    /**
     * 未实现，仅获取控件后返回当前对象
     */
    public CommonExpandableViewHolder setCircleImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        return this;
    }

    /**
     * 未实现，仅获取控件后返回当前对象
     */
    public CommonExpandableViewHolder setRoundImageByUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        return this;
    }
}
