/*
 * Retrofit endpoint that fetches a user's profile by access token and uid, emitted as an RxJava
 * Observable.
 */
package com.mivarix.login.sina;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ISinaService {
    @GET("users/show.json")
    Observable<SinaUserInfo> getSinaUserInfo(@Query("access_token") String token, @Query("uid") long userId);
}
