/*
 * Gives web and Weex pages a "setting" bridge for account and app actions: logout, reload, log
 * upload, clearing history, closing the calling screen, picking a picture and opening a URL
 * outside the app. Most methods post an event or start an activity, then answer at once with an
 * empty 200 result, so the page learns only that the request was sent. The "user_config"
 * preferences hold the session values "mobile" and "token". loginout clears them, and postLog
 * reads the token. picture instead leaves its callback in AppContext so the page can be answered
 * later.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Keep;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.task.HiddenUploadImgActivity;
import com.cyvonex.libs.hyper.HyperModule;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.BaseSubscriber;
import unnamed.BridgeMethod;
import unnamed.HyperModuleInfo;
import unnamed.JsResult2;
import unnamed.LogUploadCallback;
import unnamed.LogoutEvent;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.ParamName;
import unnamed.ReloadEvent;
import unnamed.SchedulerTransformer;
import unnamed.ValueHolder;

@HyperModuleInfo(forWebView = true, forWeex = true, name = "setting")
@Keep
public class SettingModule extends HyperModule {
    public static final String TAG = "SettingModule";


    public SettingModule() {
    }

    @BridgeMethod
    public void loginout(JSCallback callback) {
        Logger2.logInfo("loginout");

        // 退出 - 跳转到登录页面
        AccountApi loginApiService = ApiClient.getRetrofit().create(AccountApi.class);
        // The server logout runs without waiting, and the local sign-out below goes ahead whatever
        // it returns.
        loginApiService.logout().compose(SchedulerTransformer.applySchedulers()).subscribe(new BaseSubscriber<>());

        SharedPreferences sp2 = getContext().getSharedPreferences("user_config", Context.MODE_PRIVATE);
        // mobile must be read before the clear below, or it is lost. "-1" stands for no saved
        // number.
        final String mobile = sp2.getString("mobile", "-1");
        Logger2.logInfo("logout mobile ->"+mobile);
        SharedPreferences.Editor shareValue = sp2.edit();
        // commit writes synchronously, so the session is gone from storage before ApiClient is
        // reset and the login screen opens.
        shareValue.clear();
        shareValue.commit();
        ApiClient.resetRetrofit();

        SharedPreferences sp3 = getContext().getSharedPreferences("temp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp3.edit();

        // The "temp" preferences are keyed by mobile number, and a missing key gives -1.
        int num = sp3.getInt(mobile, -1);

        Intent it3;
        // With no "temp" entry, the password login screen opens with the mobile extra, which may
        // be "-1", and is_password_login is set to 0. Otherwise LoginActivity opens with
        // is_password_login set to 1.
        if (num == -1) {
            editor.putInt("is_password_login", 0);
            it3 = new Intent(getContext(), PasswordLoginActivity.class);
            it3.putExtra("mobile", mobile);

        } else {
            editor.putInt("is_password_login", 1);
            it3 = new Intent(getContext(), LoginActivity.class);
            // The relogin bundle is added only when a real number was saved.
            if (!mobile.equals("-1")) {
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                it3.putExtra("RELOGIN_BUNDLE", bundle);
            }
        }
        editor.commit();

        getContext().startActivity(it3);
        // The "h5" tag marks where the logout came from for LogoutEvent subscribers.
        EventBus.getDefault().post(new LogoutEvent("h5"));

        JSONObject  jsonObject = new JSONObject();
        callback.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void reload(JSCallback callback) {
        Logger2.logInfo("reload");
        EventBus.getDefault().post(new ReloadEvent("reload"));

        JSONObject  jsonObject = new JSONObject();
        callback.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void uploadlog(JSCallback callback) {
        // The page gets its 200 reply whether or not the log file exists and whether or not the
        // upload later succeeds. LogUploadCallback receives the upload result.
        postLog("https://www.app.example/api/upload", new LogUploadCallback(this), null, getContext(),
                Environment.getExternalStorageDirectory() + "/io.agora.openlive/agorasdk.log");

        JSONObject  jsonObject = new JSONObject();
        callback.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void clearHistory(@ParamName("tag") String tag, JSCallback onfinish) {
        // The tag is wrapped in a ValueHolder, and the subscriber decides what the tag clears.
        EventBus.getDefault().post(new ValueHolder(tag));

        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void activityFinish(@ParamName("tag") String tag, JSCallback onfinish) {
        // The reply goes out before the screen is closed, so it reaches the page while the page is
        // still live.
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
        // the calling page's container closes its screen through the finish listener its host set
        if (webView != null && webView.getFinishListener() != null) {
            webView.getFinishListener().onFinish();
        }
    }

    @BridgeMethod
    public void picture(@ParamName("isphotoalbum") int isphotoalbum, JSCallback onfinish) {
        // The callback is stored in AppContext rather than answered here, so the picture flow can
        // answer the page later.
        AppContext.getInstance().setCallback(onfinish);
        Intent intent = new Intent(getContext(), HiddenUploadImgActivity.class);
        // 0 opens the camera and 1 opens the photo album. Any other value sets both flags to
        // false.
        intent.putExtra("camera",isphotoalbum == 0);
        intent.putExtra("photos",isphotoalbum == 1);
        getContext().startActivity(intent);

    }

    @BridgeMethod
    public void openwebview(@ParamName("url") String url ,@ParamName("title")String title, JSCallback onfinish){
        Log.d(TAG, "openwebview: ");
        JSONObject  jsonObject = new JSONObject();
        // The page is answered before the URL is parsed or the viewer starts. The title is passed
        // to no one.
        onfinish.invoke(new JsResult2(200, jsonObject));
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and the selector keeps the intent implicit, so the system picks a
        // handler for the BROWSABLE view.
        intent.setComponent(null);
        intent.setSelector(null);
        getContext().startActivity(intent);
    }

    /**
     * Builds a multipart form from the params fields plus the file as an octet-stream
     * "detail_image" part. The request sends the saved token, or "-1" when there is none, as
     * Authorization, and a new fx_log_id. OkHttp enqueues the request, so callback runs later on
     * OkHttp's thread. When the file is missing, the method only logs, and callback is never
     * called.
     */
    public void postLog(final String url, Callback callback, Map<String, String> params, final Context context, String file) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (params != null) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        File agsdk = new File(file);
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_config", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "-1");
        if (agsdk.exists()) {
            Logger2.logInfo("文件存在:" + file);
            RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), agsdk);
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("detail_image", agsdk.getName(), body);
            body = builder.build();
            Request.Builder builderRequest = new Request.Builder();
            Request request;
            builderRequest.url(url);
            request = builderRequest.post(body).addHeader("Authorization", token)
                    .addHeader("fx_log_id", NetworkUtil.generateUuid())
                    .build();
            client.newCall(request).enqueue(callback);
        } else {
            Logger2.logInfo("文件不存在:" + file);
        }

    }


}
