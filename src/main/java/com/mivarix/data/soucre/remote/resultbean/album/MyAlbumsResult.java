/*
 * One page of albums the user has bought, read from the album list answer. The outer object holds
 * the result code and message beside the list, and each ListBean gives one album's id, name,
 * singer and cover picture address.
 */
package com.mivarix.data.soucre.remote.resultbean.album;

import java.util.List;

/**
 * 我的专辑 (album/myalbums.do): the albums the user has bought, one page.
 */
public class MyAlbumsResult {
    private String resultcode;
    private String resultmsg;
    /**
     * This is null, not an empty list, when the answer has no list key, so check it before
     * iterating.
     */
    private List<ListBean> list;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String albumid;
        private String albumname;
        private String singername;
        private String picurl;

        public String getAlbumid() {
            return albumid;
        }

        public void setAlbumid(String albumid) {
            this.albumid = albumid;
        }

        public String getAlbumname() {
            return albumname;
        }

        public void setAlbumname(String albumname) {
            this.albumname = albumname;
        }

        public String getSingername() {
            return singername;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }
    }
}
