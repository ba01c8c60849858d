package com.mivarix.data.soucre.remote;

import java.util.Collections;
import java.util.Map;

/**
 * Body of the listen-count query (api/proxy.do, sent as JSON): the statistic asked for and the
 * user, given as the reversed phone number.
 */
public class ListenParams {
    private String method = "listen.count";
    private Map<String, String> params;

    public ListenParams(String reversedMsisdn) {
        this.params = Collections.singletonMap("key", reversedMsisdn);
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
