package com.cyvonex.fengxiao.app.bean;

import com.cyvonex.fengxiao.base.net.BaseResponse;

/**
 * A lesson's recorded playback; data is read as Gson's map ({data: [{url, streamType}], screenType}).
 */
public class PlaybackBean extends BaseResponse {
    /**
     * Kept as a plain Object, so readers cast it to the maps and lists Gson builds.
     */
    public Object data;

    public Object getData() {
        return data;
    }
}
