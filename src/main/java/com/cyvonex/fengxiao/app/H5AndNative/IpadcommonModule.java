/*
 * A bridge module named "ipadcommon" whose one method, postHeartbeat, answers each call with code
 * 200 and an empty JSON object and does nothing else.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import androidx.annotation.Keep;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.libs.hyper.HyperModule;

import org.json.JSONObject;

import unnamed.BridgeMethod;
import unnamed.HyperModuleInfo;
import unnamed.JsResult2;

@HyperModuleInfo(forWeex = true, forWebView = true, name = "ipadcommon")
@Keep
public class IpadcommonModule extends HyperModule {
    @BridgeMethod
    public void postHeartbeat(JSCallback callback){
        JSONObject jsonObject =new JSONObject();
        callback.invoke(new JsResult2(200, jsonObject));
    }
}
