/*
 * Gives pages a "video" bridge that turns player commands into TaskInfo events on EventBus, each
 * named after its command: "setUrl", "play", "pause" or "seek". tvNext instead posts an
 * EnterRoomMessage with course, lesson and room ids. Each method answers with an empty 200 right
 * after posting, so the reply confirms only that the command was sent.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import androidx.annotation.Keep;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.libs.hyper.HyperModule;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BridgeMethod;
import unnamed.HyperModuleInfo;
import unnamed.JsResult2;
import unnamed.Logger2;
import unnamed.ParamName;
import unnamed.TaskInfo;

@HyperModuleInfo(forWebView = true, forWeex = true,name = "video")
@Keep
public class TVVideoModule extends HyperModule {

    @BridgeMethod
    public void setUrl(@ParamName("url")String url,@ParamName("autoPlay")boolean autoPlay,JSCallback onfinish ){
        TaskInfo tx = new TaskInfo("setUrl");
        tx.setUrl(url);
        // autoPlay travels in TaskInfo's enabled flag.
        tx.setEnabled(autoPlay);
        EventBus.getDefault().post(tx);
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void play(JSCallback onfinish){
        EventBus.getDefault().post(new TaskInfo("play"));
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void pause(JSCallback onfinish){
        EventBus.getDefault().post(new TaskInfo("pause"));
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void seek(@ParamName("time")double time,JSCallback onfinish){
        Logger2.logInfo("progress bridgeSeek:"+time);
        TaskInfo taskInfo = new TaskInfo("seek");
        // time is passed as progress unchanged, with no unit conversion or range check here.
        taskInfo.setProgress(time);
        EventBus.getDefault().post(taskInfo);
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
    }

    @BridgeMethod
    public void tvNext(@ParamName("courseId") String courseId,@ParamName("lessonid") String lessonid,@ParamName("roomid") String roomid
    ,JSCallback onfinish ){
        // The three ids are forwarded as strings without checks, so null or empty values reach the
        // subscriber.
        EventBus.getDefault().post(new EnterRoomMessage("tvNext",courseId,lessonid,roomid));
        JSONObject  jsonObject = new JSONObject();
        onfinish.invoke(new JsResult2(200, jsonObject));
    }

}
