/*
 * Carries the result of a share request: a result code and message plus file, picture and surl
 * strings, each set and read back unchanged.
 */
package android.changker.com.commoncomponent.bean;

public class ShareMsgResult {

    private String fileurl;

    private String picurl;

    private String resultcode;

    private String resultmsg;

    private String surl;


    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getFileurl() {

        return fileurl;
    }

    public String getPicurl() {
        return picurl;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public String getSurl() {
        return surl;
    }

    @Override
    public String toString() {
        // Builds a debug string from the raw fields. Each string value is wrapped in single
        // quotes, and a field that was never set prints as the word null.
        return "ShareMsgResult{" +
                "fileurl='" + fileurl + '\'' +
                ", picurl='" + picurl + '\'' +
                ", resultcode='" + resultcode + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                ", surl='" + surl + '\'' +
                '}';
    }
}
