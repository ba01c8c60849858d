/*
 * Callback contract for the control panel buttons: one method per button, each returning a boolean
 * to whoever dispatches the click.
 */
package com.mivarix.media.core.listener;

/**
 * 控制面板的事件监听
 */
public interface VideoControlsButtonListener {

    boolean onPlayPauseClicked();

    boolean onPreviousClicked();

    boolean onNextClicked();

    boolean onRewindClicked();

    boolean onFastForwardClicked();

    boolean onExitClicked();

    boolean onStartPlayClicked();
}
