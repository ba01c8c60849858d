/* Stand-in for the TwinklingRefreshLayout library (not served by any registry): only what this app calls. */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

/**
 * Footer of a {@link TwinklingRefreshLayout}. The layout places {@link #getView()} below its
 * content (bottomHeight tall) and reports the pull up, the start of loading and its end.
 * fraction is the pulled distance divided by bottomHeight.
 */
public interface IBottomView {

    View getView();

    /** The user is pulling up; called on every change. */
    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    /** Loading more has started; the footer is fully shown. */
    void startAnim(float maxBottomHeight, float bottomHeight);

    /** Loading has finished (finishLoadmore); the footer is hidden right after. */
    void onFinish();

    /** Back to the idle look. */
    void reset();
}
