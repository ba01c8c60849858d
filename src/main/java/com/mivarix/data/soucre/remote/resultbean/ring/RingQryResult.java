/*
 * Holds a ring query result: a result code and message plus one DefringEntity. The DefringEntity
 * carries an operation name and type, a count, and a list of ListEntity rows. Each row describes
 * one set ring with its ids, caller group, start and end times and type. Data flows in only
 * through setters and out through getters. Nothing links resultcount to the real size of the list,
 * so the two can differ, and the list itself is the reliable source of rows.
 */
package com.mivarix.data.soucre.remote.resultbean.ring;

import java.util.List;

/**
 * 查询定制结果
 */

public class RingQryResult {
    /**
     * Returns null when no defring object was set, so callers must check it before reading the
     * nested list.
     */
    public DefringEntity getDefring() {
        return defring;
    }

    public void setDefring(DefringEntity defring) {
        this.defring = defring;
    }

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

    /**
     * defring : {"optname":"xxx","opttype":"0001","resultcount":1,"list":[{"callergroupid":"1","diyringid":"16000000","employno":"","etime":"21000101000000","opetype":"1","opttype":"0001","ringid":"L5640133029901","ringname":"好爱好爱的","ringtype":"01","setid":"","setobj":"","songid":"","sourceringname":"","stime":"20100406113630"}]}
     * resultcode : 060000
     * resultmsg : 查询成功
     */

    private DefringEntity defring;
    private String resultcode;
    private String resultmsg;

    /**
     * Groups the query metadata with its rows. opttype appears both here and in every row, and the
     * two values are stored separately with no check that they match.
     */
    public static class DefringEntity {
        private String optname;
        private String opttype;
        /**
         * An int, so it reads 0 when unset. The sample gives 1 for a one-row list, but no code
         * here derives it from list.size().
         */
        private int resultcount;
        /**
         * callergroupid : 1
         * diyringid : 16000000
         * employno :
         * etime : 21000101000000
         * opetype : 1
         * opttype : 0001
         * ringid : L5640133029901
         * ringname : 好爱好爱的
         * ringtype : 01
         * setid :
         * setobj :
         * songid :
         * sourceringname :
         * stime : 20100406113630
         */

        private List<ListEntity> list;

        public String getOptname() {
            return optname;
        }

        public void setOptname(String optname) {
            this.optname = optname;
        }

        public String getOpttype() {
            return opttype;
        }

        public void setOpttype(String opttype) {
            this.opttype = opttype;
        }

        public int getResultcount() {
            return resultcount;
        }

        public void setResultcount(int resultcount) {
            this.resultcount = resultcount;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference without copying it, and stores null as given.
         */
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * One configured ring. Start and end times are digit strings such as 20100406113630 and
         * 21000101000000 in the sample. As fixed-width strings they order correctly with
         * compareTo, but any check of the time window has to be written by the caller.
         */
        public static class ListEntity {
            /**
             * Kept as a String, so the sample value 1 is text and comparisons must use equals
             * rather than ==.
             */
            private String callergroupid;   //群组ID
            private String diyringid;       //已定制铃音ID
            private String etime;           //结束时间
            private String opetype;         //结算方式
            private String opttype;         //铃音操作类型
            private String ringid;          //彩铃ID
            private String ringname;        //彩铃名字
            /**
             * A String, so codes such as 01 keep their leading zero.
             */
            private String ringtype;        //彩铃类型
            private String setid;           //定制方ID
            private String setobj;          //定制方名称
            private String songid;          //曲目ID
            private String sourceringname;  //源铃音名称
            /**
             * 开始定制时间
             */
            private String stime;

            public void setCallergroupid(String callergroupid) {
                this.callergroupid = callergroupid;
            }

            public void setDiyringid(String diyringid) {
                this.diyringid = diyringid;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }

            public void setOpetype(String opetype) {
                this.opetype = opetype;
            }

            public void setOpttype(String opttype) {
                this.opttype = opttype;
            }

            public void setRingid(String ringid) {
                this.ringid = ringid;
            }

            public void setRingname(String ringname) {
                this.ringname = ringname;
            }

            public void setRingtype(String ringtype) {
                this.ringtype = ringtype;
            }

            public void setSetid(String setid) {
                this.setid = setid;
            }

            public void setSetobj(String setobj) {
                this.setobj = setobj;
            }

            public void setSongid(String songid) {
                this.songid = songid;
            }

            public void setSourceringname(String sourceringname) {
                this.sourceringname = sourceringname;
            }

            /**
             * Stores the raw string with no format check, so a malformed time only shows up where
             * a caller parses it.
             */
            public void setStime(String stime) {
                this.stime = stime;
            }

            public String getCallergroupid() {
                return callergroupid;
            }

            public String getDiyringid() {
                return diyringid;
            }

            public String getEtime() {
                return etime;
            }

            public String getOpetype() {
                return opetype;
            }

            public String getOpttype() {
                return opttype;
            }

            public String getRingid() {
                return ringid;
            }

            public String getRingname() {
                return ringname;
            }

            public String getRingtype() {
                return ringtype;
            }

            public String getSetid() {
                return setid;
            }

            public String getSetobj() {
                return setobj;
            }

            public String getSongid() {
                return songid;
            }

            public String getSourceringname() {
                return sourceringname;
            }

            public String getStime() {
                return stime;
            }
        }

    }
}
