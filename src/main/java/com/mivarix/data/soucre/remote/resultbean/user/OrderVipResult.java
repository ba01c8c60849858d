/*
 * The answer to opening or closing VIP: a result code, a message and vipstatus, the state the
 * server reports after the change, as a string.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

/**
 * 开通/关闭 VIP (order/openvip.do, order/closevip.do): the VIP state after the request.
 */
public class OrderVipResult {
    private String resultcode;
    private String resultmsg;
    /**
     * Read this rather than assuming the request took effect.
     */
    private String vipstatus;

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

    public String getVipstatus() {
        return vipstatus;
    }

    public void setVipstatus(String vipstatus) {
        this.vipstatus = vipstatus;
    }
}
