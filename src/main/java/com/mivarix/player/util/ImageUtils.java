package com.mivarix.player.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 封面模糊处理
 */
public class ImageUtils {
    /** Side of the copy that is blurred: a cover is only a background, so it is shrunk first. */
    private static final int BLUR_SIZE = 100;

    /**
     * A blurred copy of the picture for the playing screen's background: shrunk to at most 100 px
     * a side, then a box blur of the given radius run over it twice (across, then down).
     */
    public static Drawable createBlurredImageFromBitmap(Bitmap bitmap, Context context, int radius) {
        if (bitmap == null) {
            return null;
        }
        float scale = Math.min(1f, (float) BLUR_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = boxBlur(pixels, width, height, Math.max(1, radius), true);
        pixels = boxBlur(pixels, width, height, Math.max(1, radius), false);
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return new BitmapDrawable(context.getResources(), small);
    }

    /** Each pixel becomes the mean of the 2r+1 pixels around it along a row (or a column). */
    private static int[] boxBlur(int[] in, int width, int height, int r, boolean alongRows) {
        int[] out = new int[in.length];
        int lines = alongRows ? height : width;
        int length = alongRows ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = in[alongRows ? line * width + k : k * width + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                    count++;
                }
                out[alongRows ? line * width + i : i * width + line] =
                        (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
            }
        }
        return out;
    }
}
