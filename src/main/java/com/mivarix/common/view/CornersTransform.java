/*
 * Glide transformation that redraws the source bitmap through a shader into a rounded rectangle of
 * the same size, leaving the cut corners transparent. The corner radius is fixed at construction
 * in pixels and is part of the cache id.
 */
package com.mivarix.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 图片圆角: rounds all four corners of the image; what lies outside becomes transparent.
 */
public class CornersTransform extends BitmapTransformation {
    /** Default corner radius in dp. */
    private static final float DEFAULT_RADIUS = 10f;
    private final float radius;

    public CornersTransform(Context context) {
        this(context, DEFAULT_RADIUS);
    }

    /** @param radius corner radius in dp */
    public CornersTransform(Context context, float radius) {
        super(context);
        // The radius is given in dp and stored in pixels; e.g. 10 dp at density 3.0 becomes 30 px.
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result takes the source's own width and height; a pooled bitmap is reused when one
        // fits, else a new one is made.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        // A pooled bitmap can hold old pixels, so it is cleared to transparent before drawing, or
        // they would show in the corners.
        result.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With CLAMP the shader paints each source pixel at the same position, so the rounded
        // rectangle is filled with the image itself.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Including the rounded pixel radius keeps cached results of different radii apart; e.g.
        // 30 px gives the class name followed by 30.
        return getClass().getName() + Math.round(radius);
    }
}
