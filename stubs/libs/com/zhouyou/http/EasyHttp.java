/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http;

import android.app.Application;
import android.util.Log;

import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpHeaders;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Global HTTP settings (base url, common headers, timeouts, cookies, retries) and the entry points
 * {@link #get(String)} / {@link #post(String)}. Requests go through one OkHttp client that is
 * rebuilt when a setting changes.
 */
public final class EasyHttp {
    private static volatile EasyHttp instance;
    private static Application application;

    private final OkHttpClient rootClient = new OkHttpClient();
    private OkHttpClient client;

    private String baseUrl;
    private String debugTag;
    private boolean debug;
    private final Map<String, String> commonHeaders = new LinkedHashMap<>();
    private long readTimeOut = 60_000;
    private long writeTimeOut = 60_000;
    private long connectTimeout = 60_000;
    private CookieManger cookieStore;
    private int retryCount;
    private long retryDelay;
    private long retryIncreaseDelay;
    // Cache settings are only kept; responses are not cached.
    private long cacheTime;
    private long cacheMaxSize;
    private int cacheVersion;

    private EasyHttp() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static EasyHttp getInstance() {
        if (instance == null) {
            synchronized (EasyHttp.class) {
                if (instance == null) {
                    instance = new EasyHttp();
                }
            }
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public synchronized EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public synchronized EasyHttp debug(String tag, boolean isPrintException) {
        this.debugTag = tag;
        this.debug = isPrintException;
        client = null;
        return this;
    }

    /** Adds the headers to every later request; a key already present gets the new value. */
    public synchronized EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers.getHeaders());
        return this;
    }

    public synchronized EasyHttp setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        client = null;
        return this;
    }

    public synchronized EasyHttp setWriteTimeOut(long writeTimeout) {
        this.writeTimeOut = writeTimeout;
        client = null;
        return this;
    }

    public synchronized EasyHttp setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        client = null;
        return this;
    }

    public synchronized EasyHttp setCookieStore(CookieManger cookieManager) {
        this.cookieStore = cookieManager;
        client = null;
        return this;
    }

    /** Times a request is tried again after a network (IO) failure. */
    public synchronized EasyHttp setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public synchronized EasyHttp setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public synchronized EasyHttp setRetryIncreaseDelay(int retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    public synchronized EasyHttp setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public synchronized EasyHttp setCacheMaxSize(long maxSize) {
        this.cacheMaxSize = maxSize;
        return this;
    }

    public synchronized EasyHttp setCacheVersion(int cacheVersion) {
        this.cacheVersion = cacheVersion;
        return this;
    }

    synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder b = rootClient.newBuilder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (cookieStore != null) {
                b.cookieJar(cookieStore);
            }
            if (debug) {
                final String tag = debugTag;
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.d(tag, message);
                    }
                });
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                b.addInterceptor(logging);
            }
            client = b.build();
        }
        return client;
    }

    synchronized String baseUrl() {
        return baseUrl;
    }

    synchronized Map<String, String> commonHeaders() {
        return new LinkedHashMap<>(commonHeaders);
    }

    synchronized int retryCount() {
        return retryCount;
    }

    synchronized long retryDelay() {
        return retryDelay;
    }

    synchronized long retryIncreaseDelay() {
        return retryIncreaseDelay;
    }
}
