/* Part of the replacement music server (see MusicServer): the answer envelope. */
package com.mivarix.musicserver;

import java.util.LinkedHashMap;

/** A JSON answer: resultcode "000000" on success, with named fields added by put. */
public final class Result extends LinkedHashMap<String, Object> {
    public static final String OK = "000";

    public static Result ok() {
        Result result = new Result();
        result.put("resultcode", OK);
        result.put("resultmsg", "成功");
        return result;
    }

    public static Result error(String code, String message) {
        Result result = new Result();
        result.put("resultcode", code);
        result.put("resultmsg", message);
        return result;
    }

    public Result with(String key, Object value) {
        put(key, value);
        return this;
    }
}
