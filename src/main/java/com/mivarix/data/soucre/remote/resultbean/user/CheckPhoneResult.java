/*
 * Holds a result code, a message and the isnew flag behind plain accessors, and adds only a
 * toString for printing.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class CheckPhoneResult{
    private String resultcode;
    private String resultmsg;
    private boolean isnew;

    /**
     * Named getIsnew rather than isIsnew, and returns false until setIsnew is called.
     */
    public boolean getIsnew() {
        return isnew;
    }

    public void setIsnew(boolean isnew) {
        this.isnew = isnew;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    /**
     * Prints only resultcode and resultmsg under the label BaseResult, so isnew does not appear;
     * with code "0" and message "ok" it gives BaseResult{resultcode='0', resultmsg='ok'}, and
     * unset fields print as null.
     */
    @Override
    public String toString() {
        return "BaseResult{" +
                "resultcode='" + resultcode + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                '}';
    }

}
