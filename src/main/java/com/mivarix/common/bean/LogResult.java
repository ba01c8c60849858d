package com.mivarix.common.bean;

/**
 * Answer of the statistics upload (batchstatclient.do): err_code "0" when the logs were taken.
 */
public class LogResult {
    private String err_code;
    private String msg;

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
