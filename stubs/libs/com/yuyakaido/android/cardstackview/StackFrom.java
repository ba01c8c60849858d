/* Stand-in for the CardStackView library (not served by any registry): only what this app calls. */
package com.yuyakaido.android.cardstackview;

/** Side on which the cards behind the top card peek out. */
public enum StackFrom {
    Bottom
}
