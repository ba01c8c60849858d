/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http.model;

import java.util.LinkedHashMap;
import java.util.Map;

/** Request parameters, in insertion order. */
public class HttpParams {
    private final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(Map<String, String> params) {
        if (params != null) {
            urlParamsMap.putAll(params);
        }
    }

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public LinkedHashMap<String, String> getUrlParams() {
        return urlParamsMap;
    }
}
