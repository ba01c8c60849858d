/* Stand-in for the FlingAppBarLayout library (not served by any registry): only what this app calls. */
package io.github.iamyours.flingappbarlayout;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;

/**
 * The design library's AppBarLayout under this library's name, so that the scrolling-view
 * behaviour and the CoordinatorLayout treat it as an app bar. Its default behaviour is the nested
 * Behavior, whose drag callback takes this class.
 */
@CoordinatorLayout.DefaultBehavior(AppBarLayout.Behavior.class)
public class AppBarLayout extends android.support.design.widget.AppBarLayout {

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Behavior extends android.support.design.widget.AppBarLayout.Behavior {

        /** Decides whether a touch on the app bar itself may drag it. */
        public abstract static class DragCallback {
            public abstract boolean canDrag(AppBarLayout appBarLayout);
        }

        public Behavior() {
            super();
        }

        public void setDragCallback(final DragCallback callback) {
            if (callback == null) {
                super.setDragCallback(null);
                return;
            }
            super.setDragCallback(new android.support.design.widget.AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(android.support.design.widget.AppBarLayout appBarLayout) {
                    return callback.canDrag((AppBarLayout) appBarLayout);
                }
            });
        }
    }
}
