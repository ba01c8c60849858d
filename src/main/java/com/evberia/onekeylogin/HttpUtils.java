/*
 * Runs one HTTP GET per httpGet call on a new thread and always hands the callback a text. That
 * text is the response body, or a small failure JSON for an error status or an I/O error.
 * getHttpUtil only packs the three arguments; nothing is sent until httpGet. Results are posted to
 * the main looper, so the callback can touch views.
 */
package com.evberia.onekeylogin;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One GET request (url followed by its query text) run on its own thread; the response text, or
 * a failure as {"result":-1,"msg":...}, goes to the callback on the main thread.
 */
class HttpUtils {
    /**
     * Applies to both connecting and reading, so a stalled server fails after about ten seconds
     * each way.
     */
    private static final int TIMEOUT_MS = 10_000;

    private final String url;
    private final String params;
    private final IHttpCallback callback;

    private HttpUtils(String url, String params, IHttpCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    static HttpUtils getHttpUtil(String url, String params, IHttpCallback callback) {
        return new HttpUtils(url, params, callback);
    }

    void httpGet() {
        // Each call starts its own thread, and no request is queued or reused.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String response = get();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed; the response is then dropped.
                        if (callback != null) {
                            callback.onResponse(response);
                        }
                    }
                });
            }
        }, "onekey-http").start();
    }

    private String get() {
        HttpURLConnection connection = null;
        try {
            // The two parts are joined as they are, so params must carry its own "?" or "&".
            connection = (HttpURLConnection) new URL(url + params).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            // For an error status the error stream is read and then discarded, and only the status
            // goes into the result.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            if (code >= 400) {
                // A 404 gives {"result":-1,"msg":"HTTP 404"}.
                return failure("HTTP " + code);
            }
            return body;
        } catch (IOException e) {
            // Timeouts are IOExceptions too, so they end here.
            return failure("网络异常");
        } finally {
            // Runs on every path, including failures.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a UTF-8 character that is split across two buffer
            // reads in one piece.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    private static String failure(String msg) {
        return "{\"result\":-1,\"msg\":\"" + msg + "\"}";
    }
}
