/*
 * Gives pages an "audio" bridge that turns playback commands into AudioEvent posts. setUrl sends
 * "url" with the URL and the autoplay flag, and cancel sends "stop". Each method answers with an
 * empty 200 right after posting, so the reply does not mean that playback changed.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import androidx.annotation.Keep;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.libs.hyper.HyperModule;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.AudioEvent;
import unnamed.BridgeMethod;
import unnamed.HyperModuleInfo;
import unnamed.JsResult2;
import unnamed.ParamName;

@HyperModuleInfo(forWebView = true, forWeex = true,name = "audio")
@Keep
public class TVAudioModule extends HyperModule {

    @BridgeMethod
    public void setUrl(@ParamName("url")String url,@ParamName("autoPlay")boolean autoPlay,JSCallback onfinish ){
        EventBus.getDefault().post(new AudioEvent("url", url,autoPlay));
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void cancel(JSCallback onfinish){
        EventBus.getDefault().post(new AudioEvent("stop"));
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));

    }
}
