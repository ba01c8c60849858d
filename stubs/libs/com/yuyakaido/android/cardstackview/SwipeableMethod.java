/* Stand-in for the CardStackView library (not served by any registry): only what this app calls. */
package com.yuyakaido.android.cardstackview;

/** How cards may be swiped: by swipe() calls, by dragging, or both. */
public enum SwipeableMethod {
    AutomaticAndManual
}
