package com.mivarix.player.bean;

/**
 * 更改歌曲音质
 */
public class ChangeQualityEvent {
}
