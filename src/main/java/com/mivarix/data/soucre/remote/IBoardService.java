/*
 * Declares the board endpoints for Retrofit. Each method posts its map as URL-encoded form fields
 * and returns the parsed reply.
 */
package com.mivarix.data.soucre.remote;

import com.mivarix.data.soucre.remote.resultbean.board.BoardContentListResult;
import android.changker.com.commoncomponent.bean.BoardList50Result;
import com.mivarix.data.soucre.remote.resultbean.board.BoardListReuslt;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface IBoardService {
    @FormUrlEncoded
    @POST("board/list40.do")
    Observable<BoardListReuslt> getBoardList40(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("home/boardlist.do")
    Observable<BoardList50Result> getBoardList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("board/contentlist.do")
    Observable<BoardContentListResult> getBoardContentList(@FieldMap Map<String, String> map);

    /**
     * Unlike the other methods, this one returns a Retrofit Call. Nothing is sent until execute or
     * enqueue is called, and a Call runs only once, so clone it to send again.
     */
    @FormUrlEncoded
    @POST("board/info.do")
    Call<String> getBoardInfo(@FieldMap Map<String, String> map);

}
