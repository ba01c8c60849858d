/* Stand-in for the RxEasyHttp library (not served by any registry): only what this app calls. */
package com.zhouyou.http;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** A request being built: url, parameters, then {@link #execute(Class)}. */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    final String url;
    final HttpParams params = new HttpParams();
    String cacheKey;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params.getUrlParams());
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        this.params.put(key, value);
        return (R) this;
    }

    /** Kept only: responses are not cached. */
    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    /** Sets url, method and body on the builder. */
    abstract void fill(Request.Builder builder, HttpUrl url, Map<String, String> params);

    /**
     * Runs the request on Schedulers.io() and delivers on the main thread: the body text for
     * String.class, else the body parsed with Gson. Failures arrive as ApiException.
     */
    public <T> Observable<T> execute(final Class<T> clazz) {
        EasyHttp http = EasyHttp.getInstance();
        final OkHttpClient client = http.client();
        final String baseUrl = http.baseUrl();
        final Map<String, String> headers = http.commonHeaders();
        final int retryCount = http.retryCount();
        final long retryDelay = http.retryDelay();
        final long retryIncreaseDelay = http.retryIncreaseDelay();
        final Map<String, String> paramsCopy = new LinkedHashMap<>(params.getUrlParams());

        Observable<String> body = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    Request.Builder builder = new Request.Builder();
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        if (h.getValue() != null) {
                            builder.header(h.getKey(), h.getValue());
                        }
                    }
                    fill(builder, resolve(baseUrl, url), paramsCopy);
                    final Call call = client.newCall(builder.build());
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            call.cancel();
                        }
                    });
                    Response response = call.execute();
                    try {
                        ResponseBody responseBody = response.body();
                        String text = responseBody != null ? responseBody.string() : "";
                        if (!response.isSuccessful()) {
                            emitter.tryOnError(new ApiException(
                                    new Throwable("HTTP " + response.code() + " " + response.message()), response.code()));
                            return;
                        }
                        emitter.onNext(text);
                        emitter.onComplete();
                    } finally {
                        response.close();
                    }
                } catch (Throwable e) {
                    emitter.tryOnError(e);
                }
            }
        });

        return body
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> errors) {
                        final int[] attempt = {0};
                        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
                            @Override
                            public ObservableSource<?> apply(Throwable e) {
                                if (e instanceof IOException && attempt[0] < retryCount) {
                                    long delay = retryDelay + attempt[0] * retryIncreaseDelay;
                                    attempt[0]++;
                                    return Observable.timer(delay, TimeUnit.MILLISECONDS, Schedulers.io());
                                }
                                return Observable.error(e);
                            }
                        });
                    }
                })
                .map(new Function<String, T>() {
                    @Override
                    public T apply(String s) {
                        if (clazz == String.class) {
                            return clazz.cast(s);
                        }
                        T t = new Gson().fromJson(s, clazz);
                        if (t == null) {
                            throw new JsonParseException("no JSON content in response");
                        }
                        return t;
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Throwable e) {
                        return Observable.error(ApiException.handleException(e));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** An absolute http(s) url is used as is; anything else is taken relative to the base url. */
    static HttpUrl resolve(String baseUrl, String url) {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        if (baseUrl == null) {
            throw new IllegalArgumentException("no base url set for relative url " + url);
        }
        HttpUrl base = HttpUrl.get(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/");
        HttpUrl resolved = base.resolve(url.startsWith("/") ? url.substring(1) : url);
        if (resolved == null) {
            throw new IllegalArgumentException("cannot resolve url " + url + " against " + baseUrl);
        }
        return resolved;
    }
}
