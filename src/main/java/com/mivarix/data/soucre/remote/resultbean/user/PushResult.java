/*
 * Holds a list of pushed messages with a result code and message; each message is a ListEntity of
 * ten strings and one int id. The outer list is stored and returned by reference without copying,
 * and it is null when never set, so callers should check it before iterating. No entity field is
 * interpreted: msgtype, displaytype, actionid and typeid stay strings, and bizdata is kept as raw
 * text for callers to decode.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

import java.util.List;

public class PushResult{
    private String resultcode;
    private String resultmsg;
    /**
     * There is no count field here, unlike SplashResult, so the list size is the only count.
     */
    private List<ListEntity> list;
    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
    public void setList(List<ListEntity> list) {
        this.list = list;
    }
    public String getResultcode() {
        return resultcode;
    }
    public String getResultmsg() {
        return resultmsg;
    }
    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String actionid;
        /**
         * Raw text, and this class does not parse its contents.
         */
        private String bizdata;
        private String content;
        private String displaytype;
        private String downloadurl;
        /**
         * The only int field; it reads 0 when unset, so a missing id and an id of 0 look the same.
         */
        private int id;
        private String msgtype;
        /**
         * Kept as a string, not a timestamp, so ordering by it compares text unless the caller
         * parses it.
         */
        private String releasetime;
        private String tagid;
        private String title;
        private String typeid;
        public void setActionid(String actionid) {
            this.actionid = actionid;
        }
        public void setBizdata(String bizdata) {
            this.bizdata = bizdata;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public void setDisplaytype(String displaytype) {
            this.displaytype = displaytype;
        }
        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }
        public void setReleasetime(String releasetime) {
            this.releasetime = releasetime;
        }
        public void setTagid(String tagid) {
            this.tagid = tagid;
        }
        public void setTitle(String title) {
            this.title = title;
        }
        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getActionid() {
            return actionid;
        }
        public String getBizdata() {
            return bizdata;
        }

        public String getContent() {
            return content;
        }

        public String getDisplaytype() {
            return displaytype;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public int getId() {
            return id;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public String getReleasetime() {
            return releasetime;
        }

        public String getTagid() {
            return tagid;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeid() {
            return typeid;
        }
    }
}
