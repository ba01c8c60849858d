/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET: the parameters (those not null) go on the url as query parameters. */
public class GetRequest extends BaseRequest<GetRequest> {
    GetRequest(String url) {
        super(url);
    }

    @Override
    void fill(Request.Builder builder, HttpUrl url, Map<String, String> params) {
        HttpUrl.Builder u = url.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                u.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        builder.url(u.build()).get();
    }
}
