/*
 * Holds a radio's song-list answer: the result code and message inherited from HttpResult, plus
 * the list of SongAbs records, each a song's id, name and singer.
 */
package com.mivarix.player.bean;

import java.util.List;

/**
 * 电台的歌曲列表
 */
public class RadioSongListResult extends HttpResult {
    /**
     * Null until setList is called, and getList hands back this same list, so a caller that reads
     * it before any list is set must check for null.
     */
    private List<SongAbs> list;

    public List<SongAbs> getList() {
        return list;
    }

    public void setList(List<SongAbs> list) {
        this.list = list;
    }

    /** One song of a radio: its id, name and singer. */
    public static class SongAbs {
        private long songid;
        private String songname;
        private String singername;

        public long getSongid() {
            return songid;
        }

        public void setSongid(long songid) {
            this.songid = songid;
        }

        public String getSongname() {
            return songname;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        public String getSingername() {
            return singername;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }
    }
}
