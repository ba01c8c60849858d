/*
 * Retrofit service that declares the server endpoints as paths relative to the base URL, and each
 * takes its form fields from the caller's map. The methods return one of three shapes. Observable
 * methods yield parsed result beans and need the Gson converter and RxJava adapter. Call<String>
 * methods yield raw body text through the scalars converter. downloadSong does a streaming GET on
 * an absolute URL, so the body can be read progressively instead of loaded whole.
 */
package com.mivarix.player.net.retrofit;

import okhttp3.ResponseBody;
import com.mivarix.player.bean.LyricResult;
import com.mivarix.player.bean.RadioListResult;
import com.mivarix.player.bean.SingerListResult;
import com.mivarix.player.bean.SingerSongResult;
import com.mivarix.player.bean.SongDetailResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Description  : 网络访问接口
 */
public interface INetService {
    /**
     * 获取音乐歌词
     */
    @FormUrlEncoded
    @POST("song/lyric.do")
    Observable<LyricResult> getLyric(@FieldMap Map<String, String> params);

    /**
     * Same endpoint as getSongDetailString, but the response is converted to a SongDetailResult
     * and delivered through an Observable rather than as raw text.
     */
    @FormUrlEncoded
    @POST("song/downloadinfo.do")
    Observable<SongDetailResult> getSongDetail(@FieldMap Map<String, String> params);

    /*
    * 搜索热词
    * */
    @FormUrlEncoded
    @POST("search/look.do")
    Call<String> getSearchHotWords(@FieldMap Map<String, String> params);

    /*
    * 歌手列表
    * */
    @FormUrlEncoded
    @POST("singer/singerlist32.do")
    Observable<SingerListResult> getSingerList(@FieldMap Map<String, String> params);

    /*
    * 歌手歌曲列表
    * */
    @FormUrlEncoded
    @POST("singer/songlist.do")
    Observable<SingerSongResult> getSingerSongList(@FieldMap Map<String, String> params);

    /*
    * 根据条件搜索歌曲 String
    * */
    @FormUrlEncoded
    @POST("search/search.do")
    Call<String> getSearchDetail2(@FieldMap Map<String, String> params);

    /*
    * 根据条件搜索歌曲
    * */
    @FormUrlEncoded
    @POST("search/search40.do")
    Call<String> getSearchDetail(@FieldMap Map<String, String> params);

    /*
    * 根据queryID获取歌曲详情
    * */
    @FormUrlEncoded
    @POST("song/downloadinfo.do")
    Call<String> getSongDetailString(@FieldMap Map<String, String> params);

    /*
    * 下载歌曲
    * */
    @Streaming
    @GET
    Call<ResponseBody> downloadSong(@Url String fileUrl);

    /**
    * 获取音乐歌词 String
    */
    @FormUrlEncoded
    @POST("song/lyric.do")
    Call<String> getLyricString(@FieldMap Map<String, String> params);

    /**
     * Hands back the unparsed response body as a string; every form field must come from the
     * caller's map.
     */
    @FormUrlEncoded
    @POST("uc/naturalringqry.do")
    Call<String> ringQryString(@FieldMap Map<String, String> params);

    /*
    * 根据ID获取电台列表
    * */
    @FormUrlEncoded
    @POST("radio/list40.do")
    Observable<RadioListResult> getRadioList(@FieldMap Map<String, String> params);

    /**
     * Returns the raw body string, unlike getRadioList, which yields a parsed RadioListResult from
     * a different radio endpoint.
     */
    @FormUrlEncoded
    @POST("radio/resource.do")
    Call<String> getRadioSongList(@FieldMap Map<String, String> params);
}
