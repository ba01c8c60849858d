/*
 * The answer to a head picture upload: the result code and message plus headpicurl, the address
 * where the server stored the picture.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

/**
 * 上传头像 (uc/uploadheadpic.do): the address of the stored picture.
 */
public class UploadHeadPicResult {
    private String resultcode;
    private String resultmsg;
    /**
     * This is null when the answer has no such key, as on a failed upload, so check resultcode
     * first.
     */
    private String headpicurl;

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

    public String getHeadpicurl() {
        return headpicurl;
    }

    public void setHeadpicurl(String headpicurl) {
        this.headpicurl = headpicurl;
    }
}
