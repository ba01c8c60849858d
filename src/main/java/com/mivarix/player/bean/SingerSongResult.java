package com.mivarix.player.bean;

/**
 * 歌手的歌曲列表
 */
public class SingerSongResult extends HttpResult {
}
