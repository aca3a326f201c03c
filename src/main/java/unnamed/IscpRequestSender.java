/*
 * Each send overload turns its request into a JSON body with Gson, calls the matching UploadApi
 * endpoint, and subscribes on the scheduler the enum supplies. The Retrofit api is built once per
 * sender, when the sender is created.
 */
package unnamed;

import com.google.gson.Gson;
import com.cyvonex.iscp.common.IscpSchedulerEnum;
import com.cyvonex.iscp.httpserve.httpframe.model.Response;
import com.cyvonex.iscp.httpserve.httpframe.model.TokenResponse;
import com.cyvonex.iscp.httpserve.httpframe.request.SaveResultRequest;
import com.cyvonex.iscp.httpserve.httpframe.request.UploadCompleteRequest;
import com.cyvonex.iscp.httpserve.httpframe.request.UploadGetTokenRequest;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * Sends the ISCP REST requests (as JSON bodies) to SocketConfig.serverUrl.
 */
public class IscpRequestSender {
    /**
     * SocketConfig.serverUrl is read when the sender is constructed, so a later change reaches
     * only new senders. Retrofit throws IllegalArgumentException if a base URL with a path does
     * not end in "/".
     */
    public final UploadApi api = new Retrofit.Builder()
            .baseUrl(SocketConfig.serverUrl)
            .client(new OkHttpClient())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UploadApi.class);

    public Observable<Response<TokenResponse>> send(UploadGetTokenRequest request, IscpSchedulerEnum scheduler) {
        // subscribeOn runs the call on the given scheduler and leaves the observing thread to the
        // caller. Nothing is sent until someone subscribes.
        return api.getToken(body(request)).subscribeOn(scheduler.scheduler());
    }

    public Observable<Response<Map<String, String>>> send(UploadCompleteRequest request, IscpSchedulerEnum scheduler) {
        return api.uploadComplete(body(request)).subscribeOn(scheduler.scheduler());
    }

    public Observable<Response> send(SaveResultRequest request, IscpSchedulerEnum scheduler) {
        return api.saveResult(body(request)).subscribeOn(scheduler.scheduler());
    }

    private static RequestBody body(Object request) {
        // A new Gson is used for each call, and with default settings it leaves null fields out of
        // the body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(request));
    }
}
