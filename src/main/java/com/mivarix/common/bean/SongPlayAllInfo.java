/*
 * Holds what a play-all request brings: a list of songs, each with id, name, singer and picture,
 * plus a start position and a module. It only stores these values and does no checking of its own.
 */
package com.mivarix.common.bean;

import java.util.List;

/**
 * "Play all" from the recommend web page: the songs, which one to start with (index) and the
 * page's module (model) for the statistics.
 */
public class SongPlayAllInfo {
    /**
     * Position in songlist of the song to start with; nothing here checks it against the list's
     * size or sign.
     */
    private int index;
    private String model;
    /**
     * Stores the list that was handed in, not a copy, so later changes to that list show here too;
     * it is null until set.
     */
    private List<SonglistBean> songlist;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public List<SonglistBean> getSonglist() {
        return songlist;
    }

    public void setSonglist(List<SonglistBean> songlist) {
        this.songlist = songlist;
    }

    public static class SonglistBean {
        private int songid;
        private String songname;
        private String singer;
        private String img;

        public int getSongid() {
            return songid;
        }

        public void setSongid(int songid) {
            this.songid = songid;
        }

        public String getSongname() {
            return songname;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        public String getSinger() {
            return singer;
        }

        public void setSinger(String singer) {
            this.singer = singer;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
