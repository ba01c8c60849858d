/*
 * One page of client activities: a result code, a message and a list. Each entry gives a type id,
 * the data that type needs and a background picture address.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

import java.util.List;

/**
 * 客户端活动 (clientactivity/list.do): the activities of one type, one page. An activity's typeid
 * tells what busidata is (a web address, a song board id, ...); bgurl is its picture.
 */
public class ClientActivitiesBean {
    private String resultcode;
    private String resultmsg;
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
        /**
         * This is a string, so type checks compare text. Since busidata's meaning depends on it,
         * read typeid first and only then interpret busidata.
         */
        private String typeid;
        /**
         * This is one string whatever the type, so a number such as a board id arrives as text and
         * needs parsing.
         */
        private String busidata;
        private String bgurl;

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getBusidata() {
            return busidata;
        }

        public void setBusidata(String busidata) {
            this.busidata = busidata;
        }

        public String getBgurl() {
            return bgurl;
        }

        public void setBgurl(String bgurl) {
            this.bgurl = bgurl;
        }
    }
}
