package com.cyvonex.iscp.engine.internal;

import org.json.JSONObject;

/**
 * One entry of the socket's send queue: the init parameters, a piece of audio, or the order to
 * clear the queue and close.
 */
public class StatucData {

    public enum DataStatus {
        init,
        voice,
        clear
    }

    /**
     * init carries initData and voice carries voiceData. An empty voiceData marks the end of the
     * audio.
     */
    public final DataStatus dataStatus;
    public final byte[] voiceData;
    public final JSONObject initData;

    public StatucData(DataStatus dataStatus, byte[] voiceData, JSONObject initData) {
        this.dataStatus = dataStatus;
        this.voiceData = voiceData;
        this.initData = initData;
    }
}
