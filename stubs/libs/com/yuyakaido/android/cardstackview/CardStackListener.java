/* Stand-in for the CardStackView library (not served by any registry): only what this app calls. */
package com.yuyakaido.android.cardstackview;

import android.view.View;

/** Callbacks of a CardStackLayoutManager. */
public interface CardStackListener {
    /** The top card is being moved; ratio is 0..1 of the way to the edge. */
    void onCardDragging(Direction direction, float ratio);

    /** The top card left the stack; getTopPosition() already points at the next card. */
    void onCardSwiped(Direction direction);

    void onCardRewound();

    /** A drag ended below the threshold and the card went back into place. */
    void onCardCanceled();

    /** The card at position became the top card. */
    void onCardAppeared(View view, int position);

    /** The top card at position is leaving the stack. */
    void onCardDisappeared(View view, int position);
}
