/*
 * Fetches room information over HTTP and passes the parsed JkResp to a callback, using the sig
 * string as the request URL through LiveApi.
 */
package com.cyvonex.sdk.api;

import com.cyvonex.sdk.ppt.utils.L;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class JKAPi {

    public static final String BASE_URL = "http://classroom-service.example/";

    public static void getRoomInfo(String sig, final IReqCallback<JkResp> callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        LiveApi api = retrofit.create(LiveApi.class);
        api.getRoomInfo(sig)
                .subscribeOn(Schedulers.io())
                .retry(3L)
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<JkResp>() {
                    @Override
                    public void onError(Throwable e) {
                        L.i("getRoomInfo" + e.getMessage());
                    }

                    @Override
                    public void onNext(JkResp res) {
                        callback.onResponse(res);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });

    }
}
