/*
 * Holds a list of splash items with a result code, a message and resultcount. Each item is a
 * ListEntity with dates, ids, three image strings, a title, a type and a link. resultcount and the
 * list are set separately and nothing keeps them equal, so a resultcount of 2 with a list of 1
 * item is kept as is. The list is returned by reference and is null if never set.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

import java.util.List;

public class SplashResult {

    private String resultcode;
    /**
     * An int count kept separate from the list; it reads 0 when never set.
     */
    private int resultcount;
    private String resultmsg;
    private List<ListEntity> list;
    
    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
    
    public void setResultcount(int resultcount) {
        this.resultcount = resultcount;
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
    
    public int getResultcount() {
        return resultcount;
    }
    
    public String getResultmsg() {
        return resultmsg;
    }
    
    public List<ListEntity> getList() {
        return list;
    }
    
    public static class ListEntity {
        
        /**
         * begindate and enddate are longs with no unit or range fixed here, and nothing checks
         * that begindate comes before enddate.
         */
        private long begindate;
        private long enddate;
        /**
         * id and objectid are separate longs; setting one leaves the other at its own value, which
         * is 0 by default.
         */
        private long id;
        private String largeimg;
        /**
         * The three image strings, largeimg, nomalimg and smaillimg, are stored independently, so
         * any of them may be null while the others are set.
         */
        private String nomalimg;
        private String smaillimg;
        private String title;
        /**
         * An int code with no meaning defined in this class; it reads 0 when unset.
         */
        private int type;
        private long objectid;
        private String linkurl;

        public long getObjectid() {
            return objectid;
        }

        public void setObjectid(long objectid) {
            this.objectid = objectid;
        }
        
        public String getLinkurl() {
            return linkurl;
        }
        
        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }
        
        public void setBegindate(long begindate) {
            this.begindate = begindate;
        }
        
        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }
        
        public void setId(long id) {
            this.id = id;
        }
        
        public void setLargeimg(String largeimg) {
            this.largeimg = largeimg;
        }
        
        public void setNomalimg(String nomalimg) {
            this.nomalimg = nomalimg;
        }
        
        public void setSmaillimg(String smaillimg) {
            this.smaillimg = smaillimg;
        }
        
        public void setTitle(String title) {
            this.title = title;
        }
        
        public void setType(int type) {
            this.type = type;
        }
        
        public long getBegindate() {
            return begindate;
        }
        
        public long getEnddate() {
            return enddate;
        }
        
        public long getId() {
            return id;
        }
        
        public String getLargeimg() {
            return largeimg;
        }
        
        public String getNomalimg() {
            return nomalimg;
        }
        
        public String getSmaillimg() {
            return smaillimg;
        }
        
        public String getTitle() {
            return title;
        }
        
        public int getType() {
            return type;
        }
    }
}
