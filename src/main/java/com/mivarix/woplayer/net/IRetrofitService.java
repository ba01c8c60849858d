/*
 * Declares form-encoded POST calls to the server: each one sends the map's entries as form fields
 * and returns the response body as a String. The Call methods run only on execute or enqueue, and
 * the Observable methods run when subscribed. The paths are relative to the base URL that is set
 * when the service is created.
 */
package com.mivarix.woplayer.net;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IRetrofitService {


    /**
     * （异步）获取歌曲播放地址
     */
    @FormUrlEncoded
    @POST("song/downloadinfo.do")
    Observable<String> getSongDetailAsync(@FieldMap Map<String, String> map);

    /**
     * （同步）获取歌曲播放地址
     */
    @FormUrlEncoded
    @POST("song/downloadinfo.do")
    Call<String> getSongDetailSync(@FieldMap Map<String, String> map);

    /**
     * （同步）获取歌词
     */
    @FormUrlEncoded
    @POST("song/lyric.do")
    Call<String> getLrcSync(@FieldMap Map<String, String> map);


    /**
     * 获取歌单列表（同步）
     */
    @FormUrlEncoded
    @POST("radio/resource.do")
    Call<String> getSongListSync(@FieldMap Map<String, String> map);


    /**
     * 获取歌单列表（异步）
     */
    @FormUrlEncoded
    @POST("radio/resource.do")
    Call<String> getSongListAsync(@FieldMap Map<String, String> map);

    /**
     * 获取歌单列表，rx
     */
    @POST("radio/resource.do")
    @FormUrlEncoded
    Observable<String> getRadioList(@FieldMap HashMap<String, String> map);
}
