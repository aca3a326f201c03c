/*
 * Gives web and Weex pages a "pay" bridge that checks the payment channel and passes the payment
 * work to an EventBus subscriber. Both bridge methods accept only "wechat" or "alipay". An empty
 * or other channel is answered at once with result 3 and a reason. intercept also checks that the
 * matching app is installed before it posts an "intercept" PayEvent. pingpp posts a "pay" PayEvent
 * that carries the data string. A posted event carries the callback with it, so the subscriber
 * answers the page, not this class.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.libs.hyper.HyperModule;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AlipayChecker;
import unnamed.BridgeMethod;
import unnamed.HyperModuleInfo;
import unnamed.JsResult2;
import unnamed.Logger2;
import unnamed.ParamName;
import unnamed.PayEvent;

@HyperModuleInfo(forWebView = true, forWeex = true,name = "pay")
@Keep
public class PayModule extends HyperModule {



    /**
     * Wraps result and reason in a JsResult2 with status 200. result goes out as a string, so 3
     * becomes "3". callback must be non-null here.
     */
    private void webCallback(JSCallback callback,int result ,String reason){
        JSONObject  jsonObject = new JSONObject();
        try {
            jsonObject.put("result",result+"");
            jsonObject.put("reason",reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void intercept(@ParamName("channel")String channel,JSCallback onfinish){
        Logger2.logInfo("PayModule :channel"+channel);
        if(TextUtils.isEmpty(channel)){
            webCallback(onfinish,3,"支付类型不能为空");
            return;
        }
        if(channel.equals("wechat") ||channel.equals("alipay")){
            boolean wechat = channel.equals("wechat");
            // The channel decides which app to check. "wechat" checks for WeChat, and "alipay"
            // checks for Alipay.
            boolean hasAL = wechat ? AlipayChecker.isWeChatInstalled(getContext()) : AlipayChecker.isAlipayInstalled(getContext());
            Logger2.logInfo("hasAL:"+hasAL);
            if(hasAL) {
                // No reply is sent here, because the PayEvent holds onfinish for the subscriber to
                // answer.
                EventBus.getDefault().post(new PayEvent("intercept", channel,"",onfinish));
            }else{
                // This reply builds its own JSON, so result is the integer 3 rather than the
                // string "3" that webCallback sends.
                JSONObject  jsonObject = new JSONObject();
                try {
                    jsonObject.put("result",3);
                    jsonObject.put("reason",wechat ? "未安装微信" : "未安装支付宝");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only this branch checks for a null callback before answering.
                if(onfinish != null){
                    onfinish.invoke(new JsResult2(200,jsonObject));
                }
            }
        }else{
            webCallback(onfinish,3,"不支持此支付类型");
        }
    }

    @BridgeMethod
    public void pingpp(@ParamName("channel")String channel,@ParamName("data")String data,JSCallback onfinish){
        Logger2.logInfo("PayModule :channel"+channel);
        Logger2.logInfo("PayModule :data"+data);
        if(TextUtils.isEmpty(channel)){
            webCallback(onfinish,3,"NOT_SUPPORT");
            return;
        }
        if(channel.equals("wechat") ||channel.equals("alipay")){
            // data is forwarded unparsed. An empty data string is not rejected here.
            EventBus.getDefault().post(new PayEvent("pay", channel,data,onfinish));

        }else{
            webCallback(onfinish,3,"NOT_SUPPORT");
        }
    }
}
