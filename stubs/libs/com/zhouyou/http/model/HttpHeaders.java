/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;

/** Request headers, in insertion order; a later put of the same key replaces it. */
public class HttpHeaders {
    private final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders() {
    }

    public HttpHeaders(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        headersMap.put(key, value);
    }

    public LinkedHashMap<String, String> getHeaders() {
        return headersMap;
    }
}
