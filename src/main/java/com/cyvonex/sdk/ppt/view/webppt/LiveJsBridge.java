/*
 * Methods that page script in DynamicSlideView calls through the JS_NAME interface; three of them
 * only log their argument. retrieveStatus wraps the id it receives in a command JSON and hands it
 * to the registered RetrieveStatusListener. setDCWContainerReady tells the view the page is ready.
 * WebView runs these on its bridge thread, not the main thread.
 */
package com.cyvonex.sdk.ppt.view.webppt;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cyvonex.sdk.ppt.interfaces.RetrieveStatusListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveJsBridge {
    public static final String TAG = "LiveJsBridge";
    public static final String JS_NAME = "dcwNativeInterface";
    public DynamicSlideView view;
    public RetrieveStatusListener listener;

    public LiveJsBridge(DynamicSlideView view) {
        this.view = view;
    }

    @JavascriptInterface
    public void broadcastEvent(String value) {
        Log.d(TAG, "broadcastEvent: " + value);
    }

    @JavascriptInterface
    public void retrieveStatus(String value) {
        Log.d(TAG, "retrieveStatus: " + value);

        // Drops two characters from each end, so the text ["abc"] becomes abc; input shorter than
        // four characters makes substring throw StringIndexOutOfBoundsException.
        value = value.substring(2, value.length() - 2);
        JSONObject jb = new JSONObject();
        try {
            jb.put("cmd", "SEND_RETRIEVE_STATUS");
            jb.put("docid",value);
            // Gives text like {"cmd":"SEND_RETRIEVE_STATUS","docid":"abc"}.
            String s=jb.toString();
            if (listener!=null){
                listener.onRetrieve(s);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void statusSet(String value) {
        Log.d(TAG, "statusSet: " + value);
    }

    @JavascriptInterface
    public void sendDCWEventForHost(String[] array) {
        if (array == null) {
            return;
        }
        for (int i = 0, len = array.length; i < len; i++) {
            Log.d(TAG, "sendDCWEventForHost: array[" + i + "]=" + array[i]);
        }
    }

    @JavascriptInterface
    public void setDCWContainerReady(String value) {
        Log.d(TAG, "setDCWContainerReady: " + value);
        // The view turns this into onPageReady on its load callback.
        if (view != null) {
            view.FinishLoadReady();
        }
    }

    public void setRetrieveStatusListener(RetrieveStatusListener listener) {
        this.listener = listener;
    }

    private String formatStr(String target, int removeCount) {
        if (TextUtils.isEmpty(target)) {
            return "";
        }
        if (target.length() >= removeCount * 2) {
            target = target.substring(removeCount, target.length() - removeCount);
        }
        return target;
    }

    private String formatArrayStr(String target) {
        if (TextUtils.isEmpty(target)) {
            return "";
        }
        try {
            JSONArray array = new JSONArray(target);
            if (array.length() == 1) {
                target = array.getString(0);
            }
        } catch (JSONException e) {
        }
        return target;
    }
}
