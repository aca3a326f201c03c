package com.cyvonex.sdk.ppt.view.dynamic;

/**
 * A call of the course page on "room/callback"; id names the page's request.
 */
public class JsCallbackModel {
    /**
     * Holds only the id; other parts of the call are not kept here.
     */
    public String id;
}
