/*
 * A bridge module named "classroom", exposed to both Weex and WebView pages, that turns JS calls
 * into native actions. enter, tvFinish and playback post EventBus messages and answer at once with
 * code 200 and empty JSON. Device testing is split across calls: audioevaluating starts recording
 * with this module as both evaluation and upload callback, and audioend stores its JS callback and
 * stops. onResult or onError then answers through that stored callback, so the page gets a score
 * only after it has called audioend. networktest starts a timed task and replies after the given
 * number of seconds.
 */
package com.cyvonex.fengxiao.app.H5AndNative;

import android.util.ArrayMap;
import android.util.Log;

import androidx.annotation.Keep;

import com.taobao.weex.bridge.JSCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.libraryeva.listener.EvaluateCallback;
import com.cyvonex.libraryeva.model.EvError;
import com.cyvonex.libraryeva.model.EvResult;
import com.cyvonex.libs.hyper.HyperModule;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContext;
import unnamed.AudioRecorder;
import unnamed.AudioTestCallback;
import unnamed.AudioTestService;
import unnamed.BridgeMethod;
import unnamed.EvaluationManager;
import unnamed.GsonHelper;
import unnamed.HyperModuleInfo;
import unnamed.JsResult2;
import unnamed.MainHandler;
import unnamed.NetworkTestTask;
import unnamed.ParamName;
import unnamed.SensorsTracker;
import unnamed.TaskInfo;
import unnamed.TimedTask;
import unnamed.UploadCallback;

@HyperModuleInfo(forWeex = true, forWebView = true, name = "classroom")
@Keep
public class ClassRoomModule extends HyperModule implements EvaluateCallback, UploadCallback {
  public static final String TAG = "ClassRoomModule";

  @BridgeMethod
  public void enter(@ParamName("courseId") String courseId, @ParamName("lessonid") String lessonid,
      @ParamName("roomid") String roomid, JSCallback jsCallback) {
    // Subscribers tell this from playback by the "enterRoom" tag.
    EventBus.getDefault().post(new EnterRoomMessage("enterRoom", courseId, lessonid, roomid));
    JSONObject jsonObject =new JSONObject();
    jsCallback.invoke(new JsResult2(200, jsonObject));
  }

  @BridgeMethod
  public void tvFinish(@ParamName("courseid") String courseId, @ParamName("lessonid") String lessonid,
      @ParamName("roomid") String roomid, @ParamName("smallroomid") String smallroomid, JSCallback jsCallback) {
    // Posts a TaskInfo instead of an EnterRoomMessage; the ids it receives are not forwarded.
    EventBus.getDefault().post(new TaskInfo("tvFinish"));
    JSONObject jsonObject =new JSONObject();
    jsCallback.invoke(new JsResult2(200, jsonObject));
  }

  @BridgeMethod
  public void playback(@ParamName("courseId") String courseId, @ParamName("lessonId") String lessonId,
      @ParamName("classroomId") String classroomId, JSCallback jsCallback) {
    // Same message type as enter, told apart by the "tvBack" tag.
    EventBus.getDefault().post(new EnterRoomMessage("tvBack", courseId, lessonId, classroomId));
    JSONObject jsonObject =new JSONObject();
    jsCallback.invoke(new JsResult2(200, jsonObject));
  }

  /**
   * 调用设备测试接口
   */
  @BridgeMethod
  public void audioevaluating(@ParamName("userId") String userId,
      @ParamName("refType") String refType, @ParamName("lessonId") String lessonId,
      @ParamName("rank") String rank, @ParamName("questionID") String questionID,
      @ParamName("refText") String refText, @ParamName("startTime") String startTime,
      @ParamName("coreType") String coreType, JSCallback jsCallback) {
    ArrayMap<String, String> tags = new ArrayMap<>();
    tags.put("userId", userId);
    tags.put("refType", refType);
    tags.put("lessonId", lessonId);
    tags.put("rank", rank);
    tags.put("questionID", questionID);
    tags.put("refText", refText);
    tags.put("startTime", startTime);
    tags.put("coreType", coreType);
    Log.d(TAG, "audioevaluating: " + tags);
    // When the manager's status is above 1, this call only stops it and returns without replying
    // to jsCallback.
    if (EvaluationManager.getInstance().getStatus() > 1) {
      EvaluationManager.getInstance().stop();
      return;
    }
    // userId arrives as a string and is turned into an int by GsonHelper.parseInt.
    AppContext.getInstance().getLessonManager()
        .setLessonInfo(getContext(), new ClassLessonInfo(null, null, lessonId, 0, GsonHelper.parseInt(userId)));
    // This module is passed twice, once for evaluation events and once for upload events.
    AudioRecorder.start(tags, this, this);
    JSONObject jsonObject =new JSONObject();
    jsCallback.invoke(new JsResult2(200, jsonObject));
  }

  /**
   * 结束设备测试接口
   */
  @BridgeMethod
  public void audioend(JSCallback jsCallback) {
    // Kept so that onResult or onError can reply to this call later; it is not cleared after use.
    this.callback = jsCallback;
    Log.d(TAG, "audioend: ");
    EvaluationManager.getInstance().stop();

  }

  @BridgeMethod
  public void audiotest(@ParamName("url") String url, JSCallback jsCallback) {
    try {
      // On success the reply comes through AudioTestCallback; only the IOException path answers
      // here.
      AppContext.getService(AudioTestService.class).testAudio(getContext(), url, new AudioTestCallback(this, jsCallback));
    } catch (IOException e) {
      e.printStackTrace();
      JSONObject jsonObject =new JSONObject();
      // Still answers 200 with empty JSON, so the page is not left waiting, and reports the
      // exception to Bugly.
      jsCallback.invoke(new JsResult2(200, jsonObject));
      CrashReport.postCatchedException(e);
    }
  }
  @Override
  public void onRecordStart() {
    Log.d(TAG, "onRecordStart: ");
    SensorsTracker.trackEnterClassMessage("onRecordStart", "deviceTest");
  }

  @Override
  public void onResult(final EvResult result) {
    Log.d(TAG, "onResult: " + GsonHelper.getGson().toJson(result));
    SensorsTracker.trackEnterClassMessage("onResult", "deviceTest");
    // A null result gives score 0 and an empty url.
    score = null == result ? 0 : (int) result.getScore();
    String url = null == result ? "" : result.getAudioUrl();
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("score", score);
      jsonObject.put("url", url);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    JsResult2 jsResult2 = new JsResult2(200, jsonObject);
    // Nothing is sent if audioend has not stored a callback yet.
    if (null != ClassRoomModule.this.callback) {
      ClassRoomModule.this.callback.invoke(jsResult2);

    }
  }

  @Override
  public void onUploadCompleted(String url) {
    Log.d(TAG, "onUploadCompleted: " + url);
    SensorsTracker.trackEnterClassMessage("onUploadCompleted", "deviceTest");
    // Stored only; the reply in onResult uses the result's own audio URL.
    uploadedUrl = null == url ? "" : url;
  }

  @Override
  public void onUploadFailed() {
    Log.d(TAG, "onUploadFailed: ");
    SensorsTracker.trackEnterClassMessage("onUploadFailed", "deviceTest");
    uploadedUrl = "";
  }

  @Override
  public void onError(EvError error) {
    Log.d(TAG, "onResult: " + GsonHelper.getGson().toJson(error));
    SensorsTracker.trackEnterClassMessage("onError", "deviceTest");
    // An error still answers with code 200 and a fixed score of 70, so the page receives a result
    // either way.
    score = 70;
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("score", score);
      jsonObject.put("url", "");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    JsResult2 jsResult2 = new JsResult2(200, jsonObject);
    if (null != callback) {
      callback.invoke(jsResult2);
    }
  }

  @Override
  public void onVolume(float decibels) {
    Log.d(TAG, "onVolume: " + decibels);
    SensorsTracker.trackEnterClassMessage("onVolume", "deviceTest");
  }

  @Override
  public void onRecordStop() {
    Log.d(TAG, "onRecordStop: ");
    SensorsTracker.trackEnterClassMessage("onRecordStop", "deviceTest");
  }

  /**
   * Written from evaluation callbacks, hence volatile.
   */
  public volatile int score = 0;
  public volatile String uploadedUrl;
  public JSCallback callback;

  @BridgeMethod
  public void networktest(@ParamName("url") String url, @ParamName("time") int time, JSCallback jsCallback) {
    TimedTask task = new TimedTask(url, time);
    task.start(getContext());
    Log.d(TAG, "networktest1: ");
    // time is in seconds, e.g. 5 posts the reply task after 5000 ms on the main handler.
    MainHandler.getInstance().postDelayed(new NetworkTestTask(this, task, jsCallback), time * 1000);
  }
}
