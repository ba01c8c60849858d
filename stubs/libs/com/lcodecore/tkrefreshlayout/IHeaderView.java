/* Stand-in for the TwinklingRefreshLayout library (not served by any registry): only what this app calls. */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Header of a {@link TwinklingRefreshLayout}. The layout places {@link #getView()} above its
 * content (headHeight tall) and reports the pull, the start of the refresh and its end.
 * fraction is the pulled distance divided by headHeight (1 or more means "release to refresh").
 */
public interface IHeaderView {

    View getView();

    /** The user is pulling down (or the pull is springing back); called on every change. */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    /** Refreshing has started; the header is fully shown. */
    void startAnim(float maxHeadHeight, float headHeight);

    /** Refreshing has finished (finishRefreshing); the header is hidden right after. */
    void onFinish();

    /** Back to the idle look, ready for the next pull. */
    void reset();
}
