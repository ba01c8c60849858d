/* Stand-in for the youth Banner library (not served by any registry): only what this app calls. */
package com.youth.banner.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

/** The ViewPager inside a Banner. */
public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        super(context);
    }
}
