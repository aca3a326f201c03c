/*
 * Gives pages a "speecheva" bridge for voice recording with pronunciation scoring. start reads the
 * reference text from a JSON string and starts AudioRecorder with success and error callbacks
 * bound to this module. stop ends the session through EvaluateService. Each method answers the
 * page with an empty 200 at once. Scoring results arrive later through the callbacks, not in this
 * reply.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import androidx.annotation.Keep;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.libraryeva.EvaluateService;
import com.cyvonex.libraryeva.model.EvaluateParam;
import com.cyvonex.libraryeva.model.RefTextType;
import com.cyvonex.libs.hyper.HyperModule;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AudioRecorder;
import unnamed.BridgeMethod;
import unnamed.HyperModuleInfo;
import unnamed.JsResult2;
import unnamed.Logger2;
import unnamed.ParamName;
import unnamed.SpeechErrorCallback;
import unnamed.SpeechSuccessCallback;

/**
 * 录音和评测
 */
@HyperModuleInfo(forWebView = true, forWeex = true, name = "speecheva")
@Keep
public class TVSpeechevaModule extends HyperModule {
    public String speechResult;

    @BridgeMethod
    public void config(@ParamName("cfgInfo") String cfgInfo, JSCallback jsCallback) {


        JSONObject jsonObject = new JSONObject();
        jsCallback.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void start(@ParamName("reftest") String reftest,@ParamName("type") int type, JSCallback jsCallback) {

        Logger2.logInfo("TVSpeechevaModule start:" + reftest);
        Logger2.logInfo("TVSpeechevaModule start:" + type);
        try {
            // Malformed reftest JSON throws JSONException, which is caught, so nothing starts but
            // the page still gets 200. A missing "text" field gives "" from optString.
            JSONObject jsTest = new JSONObject(reftest);
            String textInfo = jsTest.optString("text");
            EvaluateParam evaluateParam = new EvaluateParam(textInfo);
            // The reference type is always en_sentence, whatever type the page passes.
            evaluateParam.setRefTextType(RefTextType.en_sentence);

            AudioRecorder.start(evaluateParam, new SpeechSuccessCallback(this), new SpeechErrorCallback(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This reply is sent whether or not the recorder started.
        JSONObject jsonObject = new JSONObject();
        jsCallback.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void stop(JSCallback jsCallback) {

        Logger2.logInfo("TVSpeechevaModule stop:");
        EvaluateService.getService().stop();
        JSONObject jsonObject = new JSONObject();
        jsCallback.invoke(new JsResult2(200, jsonObject));
    }

}
