/* Stand-in for the wenld MultiTypeAdapter library (not served by any registry): only what this app calls. */
package com.wenld.multitypeadapter.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wenld.multitypeadapter.utils.GlideCircleTransform;
import com.wenld.multitypeadapter.utils.GlideRoundTransform;

/** Row holder with cached view look-ups and chainable setters; images load through Glide. */
public class ViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;

    public ViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        tv.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ViewHolder setTextMaxLines(int viewId, int maxLines) {
        TextView tv = getView(viewId);
        tv.setMaxLines(maxLines);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /** Shows a drawable resource, like {@link #setImageResource}. */
    public ViewHolder setImageById(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /** 0 clears the background. */
    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /** false hides the view with GONE. */
    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(context).load(url).into(iv);
        return this;
    }

    public ViewHolder setCircleImageByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(context).load(url).transform(new GlideCircleTransform(context)).into(iv);
        return this;
    }

    /** radius is in dp. */
    public ViewHolder setRoundImageByUrl(int viewId, int radius, String url) {
        ImageView iv = getView(viewId);
        Glide.with(context).load(url).transform(new GlideRoundTransform(context, radius)).into(iv);
        return this;
    }

    /** Animates a GIF; a still picture at the URL is shown as it is. */
    public ViewHolder setGifByUrl(int viewId, String url) {
        ImageView iv = getView(viewId);
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        return this;
    }
}
