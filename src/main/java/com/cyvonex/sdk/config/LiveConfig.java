package com.cyvonex.sdk.config;

import com.cyvonex.sdk.media.CoursePlayer;
import com.cyvonex.sdk.media.VideoPlayer;

import java.util.List;

/**
 * Room parameters handed to the player and its wrapper.
 */
public class LiveConfig {
    //厂商编号, see LiveVendor
    public int liveVendor;
    //线路地址
    public String url;
    public int line;
    /**
     * Stays null unless set; nothing here creates the list.
     */
    public List<VideoPlayer> videoPlayers;
    public CoursePlayer coursePlayer;
    public String uid;
    public String roomId;
    public String classId;
    public String parentId;
}
