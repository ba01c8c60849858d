/*
 * Immutable holder of one list's id, name, song count, cover and author. The no-argument
 * constructor gives id -1, songCount -1 and empty strings, so such an instance never holds null
 * text.
 */
package com.mivarix.player.bean;

/**
 * 专辑/播放列表/收藏的详细信息
 */
public class Playlist {

    public final long id;
    public final String name;
    public final int songCount; //歌曲数
    public final String albumArt; //封面
    public final String author; //作者

    public Playlist() {
        this.id = -1;
        this.name = "";
        this.songCount = -1;
        this.albumArt = "";
        this.author = "";
    }

    public Playlist(long _id, String _name, int _songCount, String _albumArt, String _author) {
        super();
        id = _id;
        name = _name;
        songCount = _songCount;
        albumArt = _albumArt;
        author = _author;
    }
}
