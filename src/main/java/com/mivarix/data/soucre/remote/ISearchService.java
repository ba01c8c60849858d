/*
 * Declares the search endpoints for Retrofit: form-field POSTs for search, search40 and look, plus
 * two GET calls that pass their arguments as query parameters. The two search methods are
 * overloads told apart only by their parameters, so passing a map or strings selects the request
 * style and the result type.
 */
package com.mivarix.data.soucre.remote;

import com.mivarix.data.soucre.remote.resultbean.search.HotWordReuslt;
import com.mivarix.data.soucre.remote.resultbean.search.SearchBean;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult;
import com.mivarix.data.soucre.remote.resultbean.search.SearchResult40;
import com.mivarix.data.soucre.remote.resultbean.search.SuggestBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ISearchService {
    /**
     * Returns a Call rather than an Observable. It must be executed or enqueued before anything is
     * sent, and each Call instance runs once.
     */
    @FormUrlEncoded
    @POST("search/search40.do")
    Call<SearchResult40> search40(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("search/search.do")
    Observable<SearchResult> search(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("search/look.do")
    Observable<HotWordReuslt> look(@FieldMap Map<String, String> map);

    /**
     * Retrofit leaves out any query parameter whose argument is null, so the server then receives
     * no such key.
     */
    @GET("api/suggest")
    Observable<SuggestBean> suggest(@Query("keywords") String keywords,
                                    @Query("appId") String appId,
                                    @Query("type") String type,
                                    @Query("size") String size);

    @GET("api/search")
    Observable<SearchBean> search(@Query("keywords") String keywords,
                                  @Query("appId") String appId,
                                  @Query("type") String type,
                                  @Query("pageNo") String pageNo,
                                  @Query("pageSize") String pageSize);
}
