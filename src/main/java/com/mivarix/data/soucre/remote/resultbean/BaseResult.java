/*
 * Plain holder for the resultcode and resultmsg fields that response objects share, with getters,
 * setters and a toString that prints both values.
 */
package com.mivarix.data.soucre.remote.resultbean;

/**
 * 网络请求返回的基本数据
 */
public class BaseResult {
    private String resultcode;
    private String resultmsg;

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public String getResultcode() {
        return this.resultcode;
    }

    public String getResultmsg() {
        return this.resultmsg;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "resultcode='" + resultcode + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                '}';
    }
}
