/*
 * Callbacks for a paging view's setup, page release and page selection.
 */
package com.mivarix.scenecomponent.widget;

/**
 * 滑动监听事件接口
 */
public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
