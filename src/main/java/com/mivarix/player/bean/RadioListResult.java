package com.mivarix.player.bean;

/**
 * 电台列表
 */
public class RadioListResult extends HttpResult {
}
