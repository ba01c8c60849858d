package com.mivarix.data.soucre.remote.resultbean.user;

/**
 * 订购确认 (order/openvip.do, order/ringOrderAndConfirm.do): on success confirmurl is the page where the user confirms the order.
 */
public class OrderConfirmResult {
    private String resultcode;
    private String resultmsg;
    private String confirmurl;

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

    public String getConfirmurl() {
        return confirmurl;
    }

    public void setConfirmurl(String confirmurl) {
        this.confirmurl = confirmurl;
    }
}
