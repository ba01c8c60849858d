/* Stand-in for the TwinklingRefreshLayout library (not served by any registry): only what this app calls. */
package com.lcodecore.tkrefreshlayout;

/** Callbacks of a {@link TwinklingRefreshLayout}; override the ones needed. */
public abstract class RefreshListenerAdapter {

    /** A pull down was released past the header height (refresh enabled). */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** A pull up was released past the footer height, or auto load-more reached the end. */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    /** finishLoadmore() closed a running load. */
    public void onFinishLoadMore() {
    }
}
