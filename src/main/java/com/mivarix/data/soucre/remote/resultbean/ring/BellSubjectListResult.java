/*
 * The ring subject answer, in two levels. The top level holds the result code, the message and a
 * list of groups; each group pairs one numeric busstype with the businesses under it.
 */
package com.mivarix.data.soucre.remote.resultbean.ring;

import java.util.List;

/**
 * 铃声专题 (home/bellSubjectList.do): groups of businesses by type; a business of type 4 is a
 * ring subject whose bussid is asked for through subject/info.do.
 */
public class BellSubjectListResult {
    private String resultcode;
    private String resultmsg;
    /**
     * This is null rather than empty when the key is absent.
     */
    private List<BellsubjectlistEntity> bellsubjectlist;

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

    public List<BellsubjectlistEntity> getBellsubjectlist() {
        return bellsubjectlist;
    }

    public void setBellsubjectlist(List<BellsubjectlistEntity> bellsubjectlist) {
        this.bellsubjectlist = bellsubjectlist;
    }

    public static class BellsubjectlistEntity {
        /**
         * This is an int, so a group's type is compared with plain ==. A missing key leaves 0,
         * which is not the subject type 4.
         */
        private int busstype;
        private List<BusslistEntity> busslist;

        public int getBusstype() {
            return busstype;
        }

        public void setBusstype(int busstype) {
            this.busstype = busstype;
        }

        public List<BusslistEntity> getBusslist() {
            return busslist;
        }

        public void setBusslist(List<BusslistEntity> busslist) {
            this.busslist = busslist;
        }

        public static class BusslistEntity {
            /**
             * This is also an int, the value passed on to the subject info request. It is 0 when
             * the answer omits it.
             */
            private int bussid;
            private String bussname;

            public int getBussid() {
                return bussid;
            }

            public void setBussid(int bussid) {
                this.bussid = bussid;
            }

            public String getBussname() {
                return bussname;
            }

            public void setBussname(String bussname) {
                this.bussname = bussname;
            }
        }
    }
}
