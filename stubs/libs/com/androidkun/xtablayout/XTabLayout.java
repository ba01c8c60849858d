/* Stand-in for the XTabLayout library (not served by any registry): only what this app calls. */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The design library's TabLayout under this library's name: setupWithViewPager(ViewPager) makes
 * one tab per page title and keeps tab and page selection in step; setTabMode(int) with
 * MODE_FIXED / MODE_SCROLLABLE.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
