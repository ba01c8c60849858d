/*
 * Declares the song board, category, subject and random board endpoints for Retrofit. Each method
 * posts its map as URL-encoded form fields and returns an Observable of the parsed reply.
 */
package com.mivarix.data.soucre.remote;

import com.mivarix.data.soucre.remote.resultbean.songboard.CategoryContentListResult;
import android.changker.com.commoncomponent.bean.Categorys;
import com.mivarix.data.soucre.remote.resultbean.songboard.CategorysResult;
import android.changker.com.commoncomponent.bean.RandSongBoard;
import com.mivarix.data.soucre.remote.resultbean.songboard.SongBoardInfoResult;
import com.mivarix.data.soucre.remote.resultbean.songboard.SongBoardListResult;
import com.mivarix.data.soucre.remote.resultbean.songboard.SubjectInfoResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ISongBoardService {
    /**
     * getAllCategorys and getCategorys post to the same path and differ only in the type the reply
     * is parsed into, Categorys versus CategorysResult. The same server response must therefore
     * fit whichever type the caller picks.
     */
    @FormUrlEncoded
    @POST("home/categorys.do")
    Observable<Categorys> getAllCategorys(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("home/categorys.do")
    Observable<CategorysResult> getCategorys(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("songboard/list.do")
    Observable<SongBoardListResult> getSongBoardList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("songboard/info.do")
    Observable<SongBoardInfoResult> getSongBoardInfo(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("home/categorycontentlist.do")
    Observable<CategoryContentListResult> getCategorysContentList(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("subject/info.do")
    Observable<SubjectInfoResult> getSubjectInfo(@FieldMap Map<String, String> map);


    /**
     * The reply is parsed straight into RandSongBoard from the common component package, not into
     * a result type from this package.
     */
    @FormUrlEncoded
    @POST("home/randsongboard.do")
    Observable<RandSongBoard> getRandSongBoard(@FieldMap Map<String, String> map);
}
