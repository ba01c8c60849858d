package com.mivarix.data.soucre.remote.resultbean.user;

import com.mivarix.data.soucre.remote.resultbean.BaseResult;

/**
 * 订购确认 (order/openvip.do, order/ringOrderAndConfirm.do): on success confirmurl is the page where the user confirms the order.
 */
public class OrderConfirmResult extends BaseResult {
    private String confirmurl;

    public String getConfirmurl() {
        return confirmurl;
    }

    public void setConfirmurl(String confirmurl) {
        this.confirmurl = confirmurl;
    }
}
