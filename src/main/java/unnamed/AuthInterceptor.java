/*
 * Adds an Authorization header and a fresh per-request id to each outgoing OkHttp request, records
 * the URL and local time to analytics, then passes the rewritten request on. The token is held in
 * ApiClient. When it is the "-1" sentinel, it is reloaded from the "user_config" preferences
 * first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

  public final Context context;

  public AuthInterceptor(Context context) {
    this.context = context;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    Request.Builder builder = request.newBuilder();
    // "-1" marks a token not yet loaded. If preferences have no "token" entry, the default "-1" is
    // stored back, so the lookup repeats on the next request.
    if (ApiClient.getToken().equals("-1")) {
      SharedPreferences userCache = context.getSharedPreferences("user_config", 0);
      ApiClient.setToken(userCache.getString("token", "-1"));
    }
    builder.addHeader("Authorization", ApiClient.getToken());
    builder.addHeader("log_fx_id", NetworkUtil.generateUuid());
    Request newRequest = builder.build();
    try {
      SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      JSONObject properties = new JSONObject()
          .put("url", request.url().toString())
          .put("time_formatted", dateFormatter.format(new Date()));
      // The record uses the original request's URL. A JSONException only skips the log, and the
      // request still proceeds.
      SensorsTracker.trackAndroidLogWithMessage("net", false, properties, "url");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return chain.proceed(newRequest);
  }
}
