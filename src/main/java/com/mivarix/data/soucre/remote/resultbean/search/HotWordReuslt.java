/*
 * The hot-word answer: a result code, a message and a list whose entries each carry only a keyword
 * string, kept in the order the server sends them.
 */
package com.mivarix.data.soucre.remote.resultbean.search;

import java.util.List;

/**
 * 搜索热词 (search/look.do): the hot search words, most searched first.
 */
public class HotWordReuslt {
    private String resultcode;
    private String resultmsg;
    private List<ListEntity> list;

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

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        /**
         * This is the only value read per entry. Any other keys in an entry are dropped when the
         * answer is parsed.
         */
        private String keyword;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }
    }
}
