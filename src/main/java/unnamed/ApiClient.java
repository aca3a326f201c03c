/*
 * Builds and caches the Retrofit client used for the API calls, over an OkHttp stack with
 * 10-second timeouts, platform TLS and hostname checks, and an AuthInterceptor. The token lives in
 * a static field that createRetrofit reloads from the "user_config" preferences each time it runs,
 * falling back to "-1". createRetrofit always builds a new instance and stores it in the shared
 * retrofit field, while getRetrofit reuses that field and builds only when it is null, for example
 * after resetRetrofit.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.cyvonex.fengxiao.base.BaseApplication;

import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient
{
    /**
     * Volatile so the double-checked locking in getRetrofit sees a fully built instance written by
     * another thread.
     */
    public volatile static Retrofit retrofit;
    public static String token = "-1";

    public static String getToken()
    {
        return token;
    }

    /**
     * Defers every check to the HttpsURLConnection default verifier at the moment of the call.
     */
    private static class PlatformHostnameVerifier implements HostnameVerifier
    {
        public boolean verify(String hostname, SSLSession session)
        {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    public static Retrofit createRetrofit()
    {
        Context context = BaseApplication.getBaseApplication().getBaseContext();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.hostnameVerifier(new PlatformHostnameVerifier());
        builder.sslSocketFactory(createSslSocketFactory());
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        SharedPreferences preferences = context.getSharedPreferences("user_config", Context.MODE_PRIVATE);
        // Reloaded on every build, so a value set earlier with setToken is overwritten here by
        // whatever the preferences hold.
        token = preferences.getString("token", "-1");
        Logger2.logInfo("okhttp set token");
        builder.addInterceptor(new AuthInterceptor(context));

        retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://www.learning-service.example/api/gw/")
                .build();

        return retrofit;
    }

    @SuppressLint("TrulyRandom")
    public static SSLSocketFactory createSslSocketFactory()
    {
        SSLSocketFactory sSLSocketFactory = null;
        try
        {
            SSLContext sc = SSLContext.getInstance("TLS");
            // null trust managers: the platform's default certificate checks apply
            sc.init(null, null,
                    new SecureRandom());
            sSLSocketFactory = sc.getSocketFactory();
        }
        catch (Exception e)
        {
        }
        return sSLSocketFactory;
    }

    public static Retrofit getRetrofit()
    {
        if (retrofit == null)
        {
            synchronized (ApiClient.class)
            {
                // Checked again under the lock so two threads that both saw null build only one
                // instance.
                if (retrofit == null)
                {
                    retrofit = ApiClient.createRetrofit();
                }
            }
        }
        return retrofit;
    }

    /**
     * The client of the room requests (the next room): they go to the same API host.
     */
    public static Retrofit getRoomRetrofit()
    {
        return getRetrofit();
    }

    public static void resetRetrofit()
    {
        retrofit = null;
    }

    public static String setToken(String token)
    {
        ApiClient.token = token;
        return ApiClient.token;
    }
}
