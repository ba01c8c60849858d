/*
 * Scales ViewPager pages vertically by their distance from the centre. The centred page (position
 * 0) is full height, shrinking linearly to 0.7 at one page away and staying at 0.7 beyond that.
 */
package android.changker.com.commoncomponent.utils;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Description: a new {@link android.support.v4.view.ViewPager.PageTransformer} that zooms in and out.
 */

public class ScaleInPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.7f;

    @Override
    public void transformPage(@NonNull View page, float position) {

        if (position < -1) { // (-Infinity,-1)
            page.setScaleY(MIN_SCALE);
        } else if (position <= 0) { // [-1,0]
            // Example: position -0.5 gives 0.7 + 0.5 × 0.3 = 0.85; the branch for (0,1] mirrors
            // this on the other side.
            page.setScaleY(MIN_SCALE + (1 + position) * (1 - MIN_SCALE));
        } else if (position <= 1) { // (0,1]
            page.setScaleY(MIN_SCALE + (1 - position) * (1 - MIN_SCALE));
        } else { // (1,+Infinity)
            page.setScaleY(MIN_SCALE);
        }
    }
}
