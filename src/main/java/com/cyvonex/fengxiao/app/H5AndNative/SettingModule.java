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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AccountApi;
import unnamed.ApiClient;
import unnamed.AppContext;
import unnamed.BridgeMethod;
import unnamed.HQ;
import unnamed.HyperModuleInfo;
import unnamed.JsResult2;
import unnamed.LogUploadCallback;
import unnamed.LogoutEvent;
import unnamed.Logger2;
import unnamed.NetworkUtil;
import unnamed.ParamName;
import unnamed.ReloadEvent;
import unnamed.ValueHolder;
import unnamed.eR;
import unnamed.fR;
import unnamed.hR;
import unnamed.kR;
import unnamed.oR;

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
        AccountApi loginApiService = ApiClient.getInstance().create(AccountApi.class);
        loginApiService.logout();

        SharedPreferences sp2 = getContext().getSharedPreferences("user_config", Context.MODE_PRIVATE);
        final String mobile = sp2.getString("mobile", "-1");
        Logger2.logInfo("logout mobile ->"+mobile);
        SharedPreferences.Editor shareValue = sp2.edit();
        shareValue.clear();
        shareValue.commit();
        ApiClient.reset();

        SharedPreferences sp3 = getContext().getSharedPreferences("temp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp3.edit();

        int num = sp3.getInt(mobile, -1);

        Intent it3;
        if (num == -1) {
            editor.putInt("is_password_login", 0);
            it3 = new Intent(getContext(), PasswordLoginActivity.class);
            it3.putExtra("mobile", mobile);

        } else {
            editor.putInt("is_password_login", 1);
            it3 = new Intent(getContext(), LoginActivity.class);
            if (!mobile.equals("-1")) {
                Bundle bundle = new Bundle();
                bundle.putString("mobile", mobile);
                it3.putExtra("RELOGIN_BUNDLE", bundle);
            }
        }
        editor.commit();

        getContext().startActivity(it3);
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
        postLog("https://www.app.example/api/upload", new LogUploadCallback(this), null, getContext(),
                Environment.getExternalStorageDirectory() + "/io.agora.openlive/agorasdk.log");

        JSONObject  jsonObject = new JSONObject();
        callback.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void clearHistory(@ParamName("tag") String tag, JSCallback onfinish) {
        EventBus.getDefault().post(new ValueHolder(tag));

        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void activityFinish(@ParamName("tag") String tag, JSCallback onfinish) {
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void picture(@ParamName("isphotoalbum") int isphotoalbum, JSCallback onfinish) {
        AppContext.getInstance().setCallback(onfinish);
        Intent intent = new Intent(getContext(), HiddenUploadImgActivity.class);
        intent.putExtra("camera",isphotoalbum == 0);
        intent.putExtra("photos",isphotoalbum == 1);
        getContext().startActivity(intent);

    }

    @BridgeMethod
    public void openwebview(@ParamName("url") String url ,@ParamName("title")String title, JSCallback onfinish){
        Log.d(TAG, "openwebview: ");
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        getContext().startActivity(intent);
    }

    public void postLog(final String url, HQ callback, Map<String, String> params, final Context context, String file) {
        hR client = new hR();
        fR.a builder = new fR.a();
        if (params != null) {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                builder.a(entry.getKey(), entry.getValue());
            }
        }
        File agsdk = new File(file);
        SharedPreferences sharedPreferences = context.getSharedPreferences("user_config", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "-1");
        if (agsdk.exists()) {
            Logger2.logInfo("文件存在:" + file);
            oR body = oR.create(eR.b("application/octet-stream"), agsdk);
            builder.a(fR.e);
            builder.a("detail_image", agsdk.getName(), body);
            body = builder.a();
            kR.a builderRequest = new kR.a();
            kR request;
            builderRequest.b(url);
            request = builderRequest.b(body).a("Authorization", token)
                    .a("fx_log_id", NetworkUtil.generateUuid())
                    .a();
            client.a(request).a(callback);
        } else {
            Logger2.logInfo("文件不存在:" + file);
        }

    }


}
