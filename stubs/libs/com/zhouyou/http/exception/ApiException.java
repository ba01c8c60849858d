/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

/** A failed request: its message is the cause's message, with a numeric code. */
public class ApiException extends Exception {
    /** The codes of failures that carry none of their own. */
    public static final class ERROR {
        public static final int UNKNOWN = 1000;
        private static final int PARSE_ERROR = 1001;
        private static final int NETWORK_ERROR = 1002;
    }

    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable != null ? throwable.getMessage() : null, throwable);
        this.code = code;
    }

    /** Wraps any failure: HTTP and earlier ApiExceptions pass through, others get a code by kind. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(e, ERROR.PARSE_ERROR);
        }
        if (e instanceof IOException) {
            return new ApiException(e, ERROR.NETWORK_ERROR);
        }
        return new ApiException(e, ERROR.UNKNOWN);
    }
}
