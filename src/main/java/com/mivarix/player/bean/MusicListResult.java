package com.mivarix.player.bean;

/**
 * 歌曲列表
 */
public class MusicListResult extends HttpResult {
}
