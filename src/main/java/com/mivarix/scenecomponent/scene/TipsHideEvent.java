package com.mivarix.scenecomponent.scene;

/**
 * @Description 消息类
 */
public class TipsHideEvent {
}
