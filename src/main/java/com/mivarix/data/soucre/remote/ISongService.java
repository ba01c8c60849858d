/*
 * Declares the song resource endpoints for Retrofit. One posts a form map to get a single song's
 * download info and the other posts to get a batch, each returning an Observable of its own result
 * type.
 */
package com.mivarix.data.soucre.remote;

import com.mivarix.data.soucre.remote.resultbean.song.SongResBatchResult;
import com.mivarix.data.soucre.remote.resultbean.song.SongResResult;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ISongService {
    @FormUrlEncoded
    @POST("song/downloadinfo.do")
    Observable<SongResResult> getSongDetailRes(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("song/downloadinfobatch.do")
    Observable<SongResBatchResult> getSongDetailResBatch(@FieldMap Map<String, String> map);
}
