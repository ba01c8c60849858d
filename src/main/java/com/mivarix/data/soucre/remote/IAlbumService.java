/*
 * Declares the album endpoints for Retrofit. Each method posts the caller's map as URL-encoded
 * form fields to a path relative to the base URL. It parses the reply into its own result type and
 * hands it back as an RxJava Observable, which sends the request only when subscribed.
 */
package com.mivarix.data.soucre.remote;

import com.mivarix.data.soucre.remote.resultbean.album.AlbumContentListResult;
import com.mivarix.data.soucre.remote.resultbean.album.AlbumInfoResult;
import com.mivarix.data.soucre.remote.resultbean.album.AlbumListResult;
import com.mivarix.data.soucre.remote.resultbean.album.MyAlbumsResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IAlbumService {

    @FormUrlEncoded
    @POST("album/list32.do")
    Observable<AlbumListResult> getAlbumList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("album/myalbums.do")
    Observable<MyAlbumsResult> getMyAlbums(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("album/info.do")
    Observable<AlbumInfoResult> getAlbumInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("album/contentlist.do")
    Observable<AlbumContentListResult> getAlbumContentList(@FieldMap Map<String, String> map);
}
