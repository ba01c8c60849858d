/* Stand-in for the CardStackView library (not served by any registry): only what this app calls. */
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Direction a card is dragged or swiped in. */
public enum Direction {
    Left, Right, Top, Bottom;

    /** The two sideways directions. */
    public static final List<Direction> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
}
