/*
 * A bridge module named "nativecommon" that opens a full-screen web page from JS. openwebview
 * passes the raw param string in a Bundle under "param", inside the extra "WebView_Bundle_Name".
 * If the param JSON has "landscape" set to 1 it starts the landscape activity, otherwise the
 * portrait one. If the param does not parse as JSON, no activity is started, but the call still
 * answers 200.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;
import com.cyvonex.fengxiao.base.view.WebViewFoAllActivityLandscape;
import com.cyvonex.libs.hyper.HyperModule;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BridgeMethod;
import unnamed.HyperModuleInfo;
import unnamed.JsResult2;
import unnamed.Logger2;
import unnamed.ParamName;

@HyperModuleInfo(forWeex = true, forWebView = true, name = "nativecommon")
@Keep
public class NativeCommonModule extends HyperModule {
  @BridgeMethod
  public void openwebview(@ParamName("param") String param, JSCallback jsCallback) {

      Bundle bundle = new Bundle();
      bundle.putString("param", param);
    Logger2.logInfo("nativecommon/openwebview");
    try {
        // optInt defaults to 0, so a missing "landscape" key opens the portrait activity.
        int landscape = new JSONObject(param).optInt("landscape", 0);
        //是否横屏 1：横屏
        if (landscape == 1)
            getContext().startActivity(new Intent(getContext(), WebViewFoAllActivityLandscape.class).putExtra("WebView_Bundle_Name", bundle));
        else
            getContext().startActivity(new Intent(getContext(), WebViewFoAllActivity.class).putExtra("WebView_Bundle_Name", bundle));
    } catch (JSONException e) {
        e.printStackTrace();
    }
      JSONObject jsonObject =new JSONObject();
      // Replies after the activity is started, or after a parse failure, so the page always gets
      // an answer.
      jsCallback.invoke(new JsResult2(200, jsonObject));
  }



}
