/*
 * Pair of result-less callbacks for the controls appearing and disappearing.
 */
package com.mivarix.media.core.listener;

/**
 * 定义了控制面板的事件回调
 */
public interface VideoControlsVisibilityListener {

    void onControlsShown();

    void onControlsHidden();
}
