/*
 * The suggestion answer: three separate lists for songs, singers and albums, beside one count.
 * Each entry carries a single name string, which is all that is read from it.
 */
package com.mivarix.data.soucre.remote.resultbean.search;

import java.util.List;

/**
 * 搜索联想 (api/suggest): songs, singers and albums whose names match the keywords.
 */
public class SuggestBean {
    /**
     * This is one int for the whole answer, not a count per list, so it doesn't tell how the
     * matches split between the three lists.
     */
    private int total;
    /**
     * Any of the three lists may be absent, and so null, when nothing of that kind matches. A
     * caller merging them must check all three.
     */
    private List<SongInfoBean> songInfo;
    private List<SingerInfoBean> singerInfo;
    private List<AlbumInfoBean> albumInfo;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SongInfoBean> getSongInfo() {
        return songInfo;
    }

    public void setSongInfo(List<SongInfoBean> songInfo) {
        this.songInfo = songInfo;
    }

    public List<SingerInfoBean> getSingerInfo() {
        return singerInfo;
    }

    public void setSingerInfo(List<SingerInfoBean> singerInfo) {
        this.singerInfo = singerInfo;
    }

    public List<AlbumInfoBean> getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(List<AlbumInfoBean> albumInfo) {
        this.albumInfo = albumInfo;
    }

    public static class SongInfoBean {
        private String songName;

        public String getSongName() {
            return songName;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }
    }

    public static class SingerInfoBean {
        private String singerName;

        public String getSingerName() {
            return singerName;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }
    }

    public static class AlbumInfoBean {
        private String albumName;

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }
    }
}
