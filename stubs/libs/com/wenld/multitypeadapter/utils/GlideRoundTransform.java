/* Stand-in for the wenld MultiTypeAdapter library (not served by any registry): only what this app calls. */
package com.wenld.multitypeadapter.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Glide 3 transformation: centre-crops the bitmap to the target size and rounds its corners with
 * the given radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final float radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        super(context);
        this.radius = radiusDp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap recycled = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Bitmap cropped = TransformationUtils.centerCrop(recycled, toTransform, outWidth, outHeight);
        if (recycled != null && recycled != cropped) {
            pool.put(recycled);
        }

        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        }
        result.eraseColor(0);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + radius;
    }
}
