/*
 * Gives access to one shared helper that creates IRetrofitService proxies. getInstance creates the
 * helper lazily. provideStringClient builds the Retrofit instance on first use and keeps it, so
 * later calls reuse its base URL, client and factories but each returns a new proxy. Every request
 * passes through an interceptor that adds a fixed set of headers and logs the request before
 * sending it.
 */
package com.mivarix.woplayer.net;

import com.mivarix.player.util.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitHelper {

    private static RetrofitHelper sInstance;
    private Retrofit mStringRetrofit;

    public static RetrofitHelper getInstance() {

        if (sInstance == null) {
            synchronized (RetrofitHelper.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitHelper();
                }
            }
        }
        return sInstance;
    }

    public IRetrofitService provideStringClient() {


        if (mStringRetrofit == null) {
            // The base URL ends in a slash, which Retrofit requires, and the relative paths in
            // IRetrofitService, such as song/lyric.do, resolve beneath it. The scalars converter
            // yields String bodies, and the RxJava adapter makes the Observable return types
            // possible.
            mStringRetrofit = new Retrofit.Builder()
                    .baseUrl(android.changker.com.commoncomponent.network.NetConfig.SERVER + "/interface/v3/")
                    .client(provideOkHttpClient())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        return mStringRetrofit.create(IRetrofitService.class);
    }

    private OkHttpClient provideOkHttpClient() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                String uid = "00000000000000";
                String imsi = "000000000000000";
                String protoclover = "3";
                String osid = "Android";
                String osversion = "22";
                String oswoversion = "480";
                String ua = "Meizu$M571C$m2 note$ANDROID5.1";

                // addHeader appends, so a header of the same name already on the request stays
                // alongside the added one.
                Request request = chain.request().newBuilder()
                        .addHeader("uid", uid)
                        .addHeader("imsi", imsi)
                        .addHeader("protoclover", protoclover)
                        .addHeader("osid", osid)
                        .addHeader("osversion", osversion)
                        .addHeader("oswoversion", oswoversion)
                        .addHeader("ua", ua)
                        .build();

                L.D("RetrofitHelper#intercept \u8bf7\u6c42\u5934 = " + request);

                return chain.proceed(request);
            }
        };

        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();
    }

}
