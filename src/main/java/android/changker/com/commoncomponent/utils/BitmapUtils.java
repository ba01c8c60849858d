/*
 * Converts bitmaps into PNG bytes, or into drawables tied to the application's resources.
 */
package android.changker.com.commoncomponent.utils;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
    /** PNG bytes of the bitmap; needRecycle recycles it afterwards. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 is ignored. Compressing runs before the recycle,
        // so the bytes are complete even when the bitmap is freed.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    public static Drawable convertBitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(BaseApplication.getContext().getResources(), bitmap);
    }
}
