/*
 * Lazily creates one shared SongPlayerHelper and, alongside it, one shared Retrofit for the old
 * base URL.
 */
package com.mivarix.data.soucre.remote;

import android.content.Context;
import android.support.annotation.NonNull;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 歌曲详细信息获取
 */
public class SongPlayerHelper {

    private static SongPlayerHelper sInstance;
    /**
     * Built once, without a custom HTTP client; the scalars converter turns response bodies into
     * plain String or primitive values.
     */
    private static Retrofit sRetrofit;

    public static SongPlayerHelper getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (SongPlayerHelper.class) {
                if (sInstance == null) {
                    sInstance = new SongPlayerHelper();
                }
            }
        }
        // Checked separately from sInstance, so the Retrofit is built on the first getInstance
        // call.
        if (sRetrofit == null) {
            sRetrofit = new Retrofit
                    .Builder()
                    .baseUrl(NetConfig.INSTANCE.getBASEURL())
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build();
        }
        return sInstance;
    }
}
