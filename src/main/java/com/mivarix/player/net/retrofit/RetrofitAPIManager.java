/*
 * Builds INetService instances against one base URL under the shared server address. Every
 * instance uses an OkHttp client that stamps fixed device headers on each request. Callers pick a
 * JSON-parsing, RxJava-enabled client or a plain-text client, then call only the interface methods
 * whose return types match that choice.
 */
package com.mivarix.player.net.retrofit;

import android.content.Context;

import com.mivarix.player.util.L;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitAPIManager {
    /**
     * INetService paths resolve against this, and the trailing slash is required by Retrofit's
     * baseUrl.
     */
    public static final String BASE_URL = android.changker.com.commoncomponent.network.NetConfig.SERVER + "/interface/v3/";
    /**
     * Shared by both provider methods. Each method clears it on entry, so every call builds a new
     * Retrofit and OkHttpClient, and the field holds whichever was built last.
     */
    private static Retrofit mRetrofit;

    public static synchronized INetService provideGsonClientAPI(final Context context){
            mRetrofit = null;
            if (mRetrofit == null) {
                synchronized(RetrofitAPIManager.class) {
                    if (mRetrofit == null) {
                        mRetrofit = new Retrofit.Builder()
                                .baseUrl(BASE_URL)
                                .client(genericClient(context))
                                .addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                                .build();
                    }
                }
            }
            // Gson turns JSON bodies into the result beans, and the RxJava adapter makes the
            // Observable-returning methods usable.
            return mRetrofit.create(INetService.class);
    }

    public static synchronized INetService provideStringClientAPI(final Context context){
        mRetrofit = null;
        if (mRetrofit == null) {
            synchronized(RetrofitAPIManager.class) {
                if (mRetrofit == null) {
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(BASE_URL)
                            .client(genericClient(context))
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .build();
                }
            }
        }
        // Call<String> methods get the body text as-is. Observable methods can't be served here
        // because no RxJava adapter is registered.
        return mRetrofit.create(INetService.class);
    }

    public static OkHttpClient genericClient(final Context context) {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // Fixed device identity headers sent with every request
                        String uid = "00000000000000";
                        String imsi= "460000000000000";
                        String userAgent = "Meizu$M571C$m2 note$ANDROID5.1";
                        // The headers go on a copy of the request. The same fixed values are sent
                        // whatever the real device is.
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("uid",uid)
                                .addHeader("imsi",imsi)
                                .addHeader("protoclover","3")
                                .addHeader("osid","Android")
                                .addHeader("osversion","22")
                                .addHeader("oswoversion","480")
                                .addHeader("ua",userAgent)
                                .build();
                        L.D("RetrofitAPIManager#intercept 请求头 = "+request);
                        return chain.proceed(request);
                    }
                })
                .build();
    }

}
