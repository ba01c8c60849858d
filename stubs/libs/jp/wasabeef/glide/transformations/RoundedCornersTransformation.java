/* Stand-in for the glide-transformations library (no served version fits Glide 3 with these constructors): only what this app calls. */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 3 transformation that rounds the chosen corners of the image with the given radius (in
 * pixels), inset by margin pixels on every side; what lies outside becomes transparent.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    /** Which corners are rounded. */
    public enum CornerType {
        /** The two top corners. */
        TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        bitmap.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        float[] radii;
        switch (cornerType) {
            case TOP:
            default:
                // top-left, top-right, bottom-right, bottom-left (x, y each)
                radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                break;
        }
        Path path = new Path();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        new Canvas(bitmap).drawPath(path, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
