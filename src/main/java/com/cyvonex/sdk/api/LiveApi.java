/*
 * One Retrofit GET whose address is the @Url argument, emitting a JkResp Observable.
 */
package com.cyvonex.sdk.api;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface LiveApi {

    @GET
    Observable<JkResp> getRoomInfo(@Url String url);
}
