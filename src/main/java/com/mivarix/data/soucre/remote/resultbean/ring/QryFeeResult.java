/*
 * Holds the outcome of a fee query: a result code and message, a description and a type, all kept
 * as strings exactly as set. toString lists them in the order type, resultcode, resultmsg, desc,
 * quotes each one, and prints a null field as the text null.
 */
package com.mivarix.data.soucre.remote.resultbean.ring;

/**
 * 计费查询
 */

public class QryFeeResult {
    /**
     * desc : 铃音要先定制
     * resultmsg : 请求aurora支撑系统成功
     * resultcode : 0000000
     * type : 4
     */

    private String desc;
    private String resultmsg;
    private String resultcode;
    /**
     * Kept as a String, so the sample 4 is compared as text, not as a number.
     */
    private String type;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public String getResultmsg() {
        return resultmsg;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "QryFeeResult{" +
                "type='" + type + '\'' +
                ", resultcode='" + resultcode + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
