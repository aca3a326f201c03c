package com.cyvonex.sdk.ppt.tracker;

import org.json.JSONObject;

/**
 * Receives every tracking event; the JSON always carries "url" and "type", and other keys depend
 * on the event.
 */
public interface ITracker {
    /**
     * @param trackData 打印数据的结构
     * {
     *   "url":"http://xxx.com",
     *   "type":"load_container",
     *   "msg":"succ | onReceivedError"
     * }
     */
    void onTrack(JSONObject trackData);
}
