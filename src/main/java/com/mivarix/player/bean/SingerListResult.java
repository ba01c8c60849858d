package com.mivarix.player.bean;

/**
 * 歌手列表
 */
public class SingerListResult extends HttpResult {
}
