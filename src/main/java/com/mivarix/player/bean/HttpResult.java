package com.mivarix.player.bean;

/**
 * What every answer of the player's interface carries: a result code (0 is success) and its
 * message.
 */
public class HttpResult {
    private int resultcode;
    private String resultmsg;

    public int getResultcode() {
        return resultcode;
    }

    public void setResultcode(int resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
}
