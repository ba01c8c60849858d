/*
 * Adds two string fields, content and lyricurl, to HttpResult, each read and written through a
 * plain getter and setter with no checks.
 */
package com.mivarix.player.bean;

/**
 * 歌词结果
 */
public class LyricResult extends HttpResult {

    private String content;
    private String lyricurl;//歌词地址

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLyricurl() {
        return lyricurl;
    }

    public void setLyricurl(String lyricurl) {
        this.lyricurl = lyricurl;
    }
}
