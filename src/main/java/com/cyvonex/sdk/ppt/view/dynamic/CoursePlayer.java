/*
 * Connects a DynamicCourseView web page to the app through the VkHybridge JS bridge. loadUrl
 * builds a container address, records the start time and loads the page. Load callbacks from the
 * view go to ICourseListener, and a load error moves to the next container index. The page calls
 * back under CB_JS with ready, data or error messages. A data message with msgtype "64" is parked
 * in two maps under a timestamp key and passed to RetrieveStatusListener; a later callApck with
 * that key answers the page. callJsUpdate pushes content to the page under CALL_JS. release undoes
 * the bridge registration made in the constructor.
 */
package com.cyvonex.sdk.ppt.view.dynamic;

import android.view.View;

import com.cyvonex.sdk.ppt.error.ErrorInfo;
import com.cyvonex.sdk.ppt.helper.WebContainerHelper;
import com.cyvonex.sdk.ppt.interfaces.RetrieveStatusListener;
import com.cyvonex.sdk.ppt.tracker.Tracker;
import com.cyvonex.sdk.ppt.utils.GsonUtils;
import com.cyvonex.sdk.ppt.utils.L;
import com.cyvonex.sdk.ppt.view.ICourseView;
import com.cyvonex.vkhybridge.VkHybridge;
import com.cyvonex.vkhybridge.appbridge.IAppMethod;
import com.cyvonex.vkhybridge.appbridge.INativeCallBack;
import com.cyvonex.vkhybridge.appbridge.JsCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CoursePlayer implements ICourseView {
    public static final String CB_JS = "room/callback";
    public static final String CALL_JS = "room/invoke";

    public DynamicCourseView courseView;
    public ICourseListener courseListener;
    public long timeStartLoad;
    /**
     * Both maps use the same "millis_208" request key. One holds the page's pending reply callback
     * and the other its message id; callApck removes the entry from each.
     */
    public Map<String, JsCallBack> callBackMap = new HashMap<>();
    public Map<String, String> callBackIdMap = new HashMap<>();

    public CoursePlayer(DynamicCourseView webView, ICourseListener callback) {
        this.courseView = webView;
        this.courseListener = callback;
        // The load callback is set before anything is loaded, so start, finish, error and timeout
        // events are never missed.
        this.courseView.setLoadCallback(getLoadUrlCallback());
        VkHybridge.registMethod(createJsCbMethod(CB_JS));
    }

    public static final String tag = CoursePlayer.class.getSimpleName();
    public IAppMethod jkCbMethod;
    public static final String TYPE_READY = "ready";
    public static final String TYPE_ERROR = "error";
    public static final String TYPE_DATA = "data";

    private IAppMethod createJsCbMethod(final String name) {
        // Builds the bridge method only once and keeps it in jkCbMethod, so release can unregister
        // the same object.
        if (jkCbMethod == null) {
            jkCbMethod = new IAppMethod(name, courseView) {
                @Override
                public void onCalledFromJs(JSONObject data, JsCallBack apiCallBack) {
                    L.i(tag, name + "---" + data.toString());
                    // The message is read twice: Gson gives the id field, and JSONObject gives the
                    // type and content fields.
                    JsCallbackModel jsCallbackModel = GsonUtils.getGson().fromJson(data.toString(), JsCallbackModel.class);

                    String type = null;
                    try {
                        type = data.getString("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JSONObject obj = new JSONObject();

                    try {
                        obj.put("ancestor", jsCallbackModel.id);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A message without a string type is dropped without any reply to the page.
                    if (type == null) {
                        return;
                    }

                    switch (type) {
                        case TYPE_READY:
                            //白板加载耗时统计
                            apiCallBack.onSuccess(data);
                            long diffTime = System.currentTimeMillis() - timeStartLoad;
                            L.i("white load time:" + diffTime + "|" + this);
                            JSONObject dataTrack2 = new JSONObject();
                            try {
                                dataTrack2.put("url", url);
                                dataTrack2.put("type", "load_course_white");
                                dataTrack2.put("sender", diffTime + "");
                                Tracker.track(dataTrack2);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case TYPE_DATA:
                            // With no retrieve listener set, data messages get no reply at all,
                            // including ones that are not type 64.
                            if (retrieveStatusListener != null) {
                                try {
                                    String content = data.getString("content");
                                    // content is itself a JSON string, and it must hold both data
                                    // and msgtype; if either is missing, an exception skips the
                                    // reply.
                                    JSONObject jsonObject = new JSONObject(content);
                                    String mData = jsonObject.getString("data");
                                    String msgType = jsonObject.getString("msgtype");
                                    //msgtype 为 64 时向端上检索状态，按时间戳缓存回调
                                    if ("64".equals(msgType)) {
                                        // The key is the current time in milliseconds plus a fixed
                                        // suffix. Two type-64 messages in the same millisecond
                                        // share a key, and the second overwrites the first's
                                        // parked callback.
                                        String rct = System.currentTimeMillis() + "_208";
                                        JSONObject reqJson = new JSONObject();
                                        reqJson.put("ts", rct);
                                        reqJson.put("data", mData);
                                        reqJson.put("msgtype", msgType);
                                        reqJson.put("cmds", sendVkdcStatusCmd);
                                        String msg = reqJson.toString();
                                        retrieveStatusListener.onRetrieve(msg);

                                        // The reply is held back here and sent only when callApck
                                        // gets a response with this key as reqtimestamp.
                                        callBackMap.put(rct, apiCallBack);
                                        callBackIdMap.put(rct, jsCallbackModel.id);
                                    } else {
                                        apiCallBack.onSuccess(data);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case TYPE_ERROR:
                            // The error is reported and tracked only when a course listener is
                            // set, and the page gets no reply.
                            if (courseListener != null) {
                                courseListener.onCourseError(ErrorInfo.ERROR_COURSE);
                                //统计课程错误信息
                                JSONObject dataTrack = new JSONObject();
                                try {
                                    dataTrack.put("url", url);
                                    dataTrack.put("type", "load_course_error");
                                    dataTrack.put("msg", data.getString("content"));
                                    Tracker.track(dataTrack);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                }
            };
        }
        return jkCbMethod;
    }

    private DynamicCourseView.WebLoadCallback getLoadUrlCallback() {
        return new DynamicCourseView.WebLoadCallback() {
            @Override
            public void onPageStarted() {

            }

            @Override
            public void onPageFinished() {
                courseListener.onCourseShown();
            }

            @Override
            public void onReceivedError() {
                //切换到下一个容器域名重新加载
                dulUrl++;
                loadUrl(dulUrl, null);
                //统计切换域名
                JSONObject dataTrack = new JSONObject();
                try {
                    dataTrack.put("url", url);
                    dataTrack.put("type", "switch_domain");
                    Tracker.track(dataTrack);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                L.i("course change container url");
                courseListener.onCourseError(ErrorInfo.ERROR_COURSE_CONTAINER);
            }

            @Override
            public void onPageTimeOut() {
                //course加载超时
                courseListener.onCourseError(ErrorInfo.ERROR_COURSE_TIMEOUT);
            }
        };
    }

    public String url;

    public void loadUrl(int flag, String optSn) {
        // Stores the index so a later load error can move on from it. A null optSn keeps the
        // previous sn, which starts out empty.
        dulUrl = flag;

        if (optSn != null) {
            sn = optSn;
        }
        url = WebContainerHelper.generateContainerAddress(dulUrl, sn);
        //统计容器加载地址
        JSONObject dataTrack = new JSONObject();
        try {
            dataTrack.put("url", url);
            dataTrack.put("type", "load_container");
            Tracker.track(dataTrack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Start time for the ready-latency figure. It is reset on every load, including error
        // retries.
        timeStartLoad = System.currentTimeMillis();
        courseView.loadWeb(url);
    }

    public RetrieveStatusListener retrieveStatusListener;

    public void setRetrieveStatusListener(RetrieveStatusListener listener) {

        this.retrieveStatusListener = listener;
    }


    public void callApck(String msg) {
        try {
            JSONObject result = new JSONObject(msg);
            String reqtimestamp = result.getString("reqtimestamp");
            // remove makes each key answerable once, so a repeated or unknown reqtimestamp does
            // nothing except the final log.
            JsCallBack jsCallBack = callBackMap.remove(reqtimestamp);
            if (jsCallBack != null) {
                // The reply text is taken from index 1 of the result array. It is URL-encoded
                // before it goes back with the stored id as ancestor.
                String content = (String) result.getJSONArray("result").get(1);
                JSONObject data = new JSONObject();
                data.put("ancestor", callBackIdMap.remove(reqtimestamp));
                data.put("content", URLEncoder.encode(content, "utf-8"));
                jsCallBack.onSuccess(data);
                L.e("---------callback Js", content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.e("---------", msg);
    }

    public int dulUrl;
    public String sn = "";
    public static final String sendVkdcStatusCmd = "SEND_VKDC_STATUS";

    public void callJsUpdate(String content) {
        L.e("---------callJsUpdate", content);
        JSONObject data = null;
        try {
            String encoded = null;
            try {
                // URLEncoder uses form encoding, so spaces become "+". An encoding failure leaves
                // content null.
                encoded = URLEncoder.encode(content,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            data = new JSONObject();
            data.put("type", TYPE_DATA);
            data.put("content", encoded);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The page's reply to this push is only logged.
        VkHybridge.callJsMethod(courseView, CALL_JS, data, new INativeCallBack() {
            @Override
            public void onCallBackFormJs(JSONObject data) {
                L.i("onCallBackFormJs-----" + data.toString());
            }
        });
    }

    @Override
    public void show() {
        courseView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        courseView.setVisibility(View.GONE);
    }

    //统一释放动作
    @Override
    public void release() {
        L.i("white:release-----");
        courseView.release();
        // Unregisters the bridge method registered in the constructor, after the web view has been
        // cleared.
        VkHybridge.unRegistMethod(jkCbMethod);
    }

}
