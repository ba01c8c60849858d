package com.mivarix.player.bean;

/**
 * 歌曲详情：播放界面的歌曲信息、收藏、分享与设为铃声时传递的歌曲
 */
public class MusicDetailInfo {
}
