/*
 * The proxy's listen-count answer: a code and a message in place of the usual resultcode pair, and
 * a data object holding one string field.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

import com.google.gson.annotations.SerializedName;

/**
 * 听歌次数 (api/proxy.do, asked with ListenParams): data carries the user's number of plays under
 * the statistic's key.
 */
public class ListenResult {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The annotation maps the JSON key exactly, because the Java field adds a leading
         * underscore; without it nothing would be read. The count arrives as a string.
         */
        @SerializedName("$DfStpv274")
        private String _$DfStpv274;

        public String get_$DfStpv274() {
            return _$DfStpv274;
        }

        public void set_$DfStpv274(String _$DfStpv274) {
            this._$DfStpv274 = _$DfStpv274;
        }
    }
}
