/*
 * Holds one row of CommonRecycleAdapter, caching each child view by id after its first lookup, and
 * offers setters that fill texts, colours, backgrounds, visibility and images, with network images
 * loaded through Glide and a default song picture shown while they load. Each setter returns the
 * holder, so calls chain, as in holder.setText(a, x).setImageByUrl(b, url).
 */
package com.mivarix.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mivarix.common.view.CornersTransform;
import com.mivarix.woplayer.R;

/**
 * desc   : CommonRecycleAdapter 的 ViewHolder: finds a row's views by id (cached) and offers
 * helpers to fill them.
 */
public class RecycleViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's root, the same view RecyclerView keeps as itemView; every lookup searches from it.
     */
    protected View mConvertView;
    /**
     * 存放控件的 viewSparseArray
     */
    private SparseArray<View> mViews;
    /**
     * Used to resolve colour resources and as the context for Glide.
     */
    private Context mContext;

    public RecycleViewHolder(View itemView, Context context) {
        super(itemView);
        mConvertView = itemView;
        mContext = context;
        mViews = new SparseArray<>();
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
        View view = mViews.get(viewId);
        if (view == null) {
            // A found view is cached; an id missing from the row caches null, so it is searched
            // again on every later call.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong type, such as a TextView setter on an
        // ImageView id, fails with ClassCastException where the result is assigned.
        return (T) view;
    }

    public RecycleViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public RecycleViewHolder setText(int viewId, Number number) {
        // String.valueOf turns 3 into "3" and a null number into "null".
        return setText(viewId, String.valueOf(number));
    }

    /**
     * 设置字体颜色
     */
    public RecycleViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public RecycleViewHolder setTextColorResource(int viewId, int textColorRes) {
        TextView view = getView(viewId);
        view.setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    /**
     * 单行显示(末尾省略)或全部显示
     */
    public RecycleViewHolder setTextSingleLine(int viewId, boolean singleLine) {
        TextView view = getView(viewId);
        view.setSingleLine(singleLine);
        // The ellipsis at the end applies only in single-line mode; turning it off clears
        // ellipsizing so the full text wraps.
        view.setEllipsize(singleLine ? TextUtils.TruncateAt.END : null);
        return this;
    }

    /**
     * 设置背景图片，资源为0时清除背景
     */
    public RecycleViewHolder setTextBackground(int viewId, int textDrawableRes) {
        TextView view = getView(viewId);
        if (textDrawableRes == 0) {
            // Android resource ids are never 0, so 0 can mean clear.
            view.setBackgroundDrawable(null);
        } else {
            view.setBackgroundResource(textDrawableRes);
        }
        return this;
    }

    /**
     * 设置任意控件的背景，资源为0时清除背景
     */
    public RecycleViewHolder setBackground(int viewId, int drawableRes) {
        View view = getView(viewId);
        // Same rule as setTextBackground, for any view type.
        if (drawableRes == 0) {
            view.setBackgroundDrawable(null);
        } else {
            view.setBackgroundResource(drawableRes);
        }
        return this;
    }

    public RecycleViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public RecycleViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bm);
        return this;
    }

    /**
     * 设置图片
     */
    public RecycleViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * 设置网络图片
     */
    public RecycleViewHolder setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存全尺寸
                .placeholder(R.drawable.ic_song_default)
                .into(iv);
        return this;
    }

    /**
     * 设置圆角的网络图片, corner 为圆角半径(dp)
     */
    public RecycleViewHolder setRoundCornerImageByUrl(int viewId, String url, int corner) {
        ImageView iv = getView(viewId);
        Glide.with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_song_default)
                .error(R.drawable.ic_song_default)
                .transform(new CornersTransform(mContext, corner))
                .into(iv);
        return this;
    }
}
