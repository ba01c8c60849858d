/*
 * Stores seven strings from a version check, among them a download URL, an update flag, update
 * text and the target version, each behind a plain setter and getter. No field is parsed:
 * needupdate and updateversion stay strings, so any yes/no decision or version comparison is made
 * by the caller on the raw text. Unset fields read null.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class CheckVersionResult{
    private String downloadurl;
    private String condition;
    /**
     * A string, not a boolean, and this class gives it no meaning.
     */
    private String needupdate;
    private String resultcode;
    private String resultmsg;
    private String updateinfo;
    private String updateversion;
    public void setCondition(String condition) {
        this.condition = condition;
    }
    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }
    public void setNeedupdate(String needupdate) {
        this.needupdate = needupdate;
    }
    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
    public void setUpdateinfo(String updateinfo) {
        this.updateinfo = updateinfo;
    }
    public void setUpdateversion(String updateversion) {
        this.updateversion = updateversion;
    }
    public String getCondition() {
        return condition;
    }
    public String getDownloadurl() {
        return downloadurl;
    }
    public String getNeedupdate() {
        return needupdate;
    }
    public String getResultcode() {
        return resultcode;
    }
    public String getResultmsg() {
        return resultmsg;
    }
    public String getUpdateinfo() {
        return updateinfo;
    }
    public String getUpdateversion() {
        return updateversion;
    }

}
