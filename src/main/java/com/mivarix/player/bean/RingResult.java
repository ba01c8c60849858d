package com.mivarix.player.bean;

/**
 * 炫铃结果
 */
public class RingResult{

}
