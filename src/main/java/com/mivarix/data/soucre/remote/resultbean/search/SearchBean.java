/*
 * One page of song search results with a count beside it. Unlike most answers in this package
 * there is no result code or message, so success can't be checked from a code field here.
 */
package com.mivarix.data.soucre.remote.resultbean.search;

import java.util.List;

/**
 * 搜索结果 (api/search): one page of matching songs; the picture paths are relative to the
 * picture host.
 */
public class SearchBean {
    /**
     * This is an int and reads as 0 when the key is missing, so a zero can't be told apart from an
     * absent count.
     */
    private int total;
    private List<SongInfoBean> songInfo;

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

    public static class SongInfoBean {
        /**
         * Ids are kept as strings, so they pass to later requests exactly as sent, including any
         * leading zeros.
         */
        private String songId;
        private String songName;
        private String singerId;
        private String singerName;
        private String albumName;
        /**
         * A song can have several paths here rather than one. A caller taking the first must
         * handle a null or empty list when no picture is given.
         */
        private List<String> singerPicPaths;
        private List<String> albumPicPaths;

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public String getSongName() {
            return songName;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public String getSingerId() {
            return singerId;
        }

        public void setSingerId(String singerId) {
            this.singerId = singerId;
        }

        public String getSingerName() {
            return singerName;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public String getAlbumName() {
            return albumName;
        }

        public void setAlbumName(String albumName) {
            this.albumName = albumName;
        }

        public List<String> getSingerPicPaths() {
            return singerPicPaths;
        }

        public void setSingerPicPaths(List<String> singerPicPaths) {
            this.singerPicPaths = singerPicPaths;
        }

        public List<String> getAlbumPicPaths() {
            return albumPicPaths;
        }

        public void setAlbumPicPaths(List<String> albumPicPaths) {
            this.albumPicPaths = albumPicPaths;
        }
    }
}
