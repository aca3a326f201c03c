/*
 * Wraps the IJKController that Raptor returns for the non-"TX" line. It builds a JKConfig with two
 * video players and optional courseware, creates the controller, and forwards start, audio,
 * message and release calls to it. setView must come before initSdk, because setConfig reads both
 * video views directly; setCourseView must come first for the courseware to be wired in. Each
 * forwarding method does nothing while controller is null, which is the state before initSdk and
 * after release.
 */
package com.cyvonex.fengxiao.app.live;

import com.cyvonex.fengxiao.app.live.cmd.CMDHandler;
import com.cyvonex.sdk.Raptor;
import com.cyvonex.sdk.config.JKConfig;
import com.cyvonex.sdk.constant.Role;
import com.cyvonex.sdk.interfaces.IJKController;
import com.cyvonex.sdk.media.CoursePlayer;
import com.cyvonex.sdk.media.VideoPlayer;
import com.cyvonex.sdk.player.views.GlVideoView;
import com.cyvonex.sdk.ppt.helper.SlideImageLoader;
import com.cyvonex.sdk.ppt.view.PPTLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LiveRoomCallback;
import unnamed.QoEManager;
import unnamed.Logger;

/**
 * vls直播帮助类（核心：初始化、进退房间、消息收发）
 */
public enum VLSRoomHelper {

    INSTANCE;

    public IJKController controller;

    public JKConfig config;

    public QoEManager qoeHandler;

    public boolean start;
    public CMDHandler cmdHandler;
    public GlVideoView glvdeoView, glvdeoViewSmall;
    public PPTLayout pptLayout;

    public void setView(GlVideoView glvdeoView, GlVideoView glvdeoViewSmall){
        this.glvdeoView = glvdeoView;
        this.glvdeoViewSmall = glvdeoViewSmall;
    }

    /**
     * The room's courseware view: the line's course updates show in it. Set before initSdk.
     */
    public void setCourseView(PPTLayout pptLayout) {
        this.pptLayout = pptLayout;
    }

    /**
     * Reads RoomManager.INSTANCE.liveAttribute, so RoomManager.bind must have run first. Each call
     * builds a new config, turns the numeric ids into strings by concatenation, and assigns a new
     * controller. With start false, the controller waits for start().
     */
    public void initSdk(int liveVendor, String url, int line, boolean start, CMDHandler commHandler, QoEManager qoe) {
        this.qoeHandler = qoe;
        cmdHandler = commHandler;
        this.start = start;
        config = new JKConfig();
        setConfig(config);
        config.liveVendor = liveVendor;
        config.url = url;
        config.line = line;
        // the room's ids, for the courseware
        LiveAttribute room = RoomManager.INSTANCE.liveAttribute;
        config.uid = room.getPlatformId();
        config.roomId = room.getRoomId();
        config.classId = "" + room.getSmallClassId();
        config.parentId = "" + room.getAccountId();
        Logger.d( "\u4fe1\u4ee4 \u521d\u59cb\u5316\u5185\u6838");
        controller = Raptor.getJkController(config);
        if (start) {
            controller.start();

        }
    }

    public void start(){
        if (controller != null)controller.start();
    }

    public void micMp3(String path){
        if (controller != null)controller.micMp3(path);
    }

    /**
     * The payload travels as the msg string under cmd SEND_BULLET_SREEN_MSG; a text barrage's
     * JSON, for example, is nested as text. Nothing is sent while controller is null.
     */
    public void sendMSG(String cmd){
        JSONObject json = new JSONObject();
        try {
            json.put("cmd", "SEND_BULLET_SREEN_MSG");
            json.put("msg", cmd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (controller!=null){
            controller.sendMSG(json.toString());
        }
    }

    public void audioPause(){
        if (controller!=null){
            controller.audioPause();
        }
    }

    public void audioStart(){
        if (controller!=null){
            // audioStart resumes audio through the controller's audioRetry.
            controller.audioRetry();
        }
    }

    public ReleaseCallback callBack;

    /**
     * The callback is stored; LiveRoomCallback calls it once the controller has released. With no
     * controller there is nothing to release, and it is called at once.
     */
    public void release(ReleaseCallback call) {
        callBack = call;
        if (pptLayout != null) {
            pptLayout.release();
        }
        if (controller!=null){
            controller.release();
            // Clearing controller makes later forwarding calls do nothing, and makes a second
            // release call its callback at once.
            controller = null;
        } else if (call != null) {
            call.onReleased();
        }
    }

    public interface ReleaseCallback {
        public void onReleased();
    }

    /**
     * The player with uid "0" plays into glvdeoView and the one with uid "1" into glvdeoViewSmall;
     * either view being null throws NullPointerException.
     */
    public void setConfig(JKConfig config) {
        LiveRoomCallback callback = new LiveRoomCallback(this);

        List<VideoPlayer> players = new ArrayList<>();

        config.videoPlayers = players;

        VideoPlayer teacher = new VideoPlayer();
        VideoPlayer student = new VideoPlayer();
        student.role = teacher.role = Role.STUDENT;

        teacher.uid = "0";
        teacher.iPlay = glvdeoView.getIPlayT();

        student.iPlay = glvdeoViewSmall.getIPlayT();
        student.uid = "1";

        config.callback = callback;

        players.add(teacher);
        players.add(student);

        if (pptLayout != null) {
            pptLayout.setPPTBitmapLoadListener(new SlideImageLoader(pptLayout.getContext()));
            // the courseware's status requests go to the room as signals
            pptLayout.setRetrieveStatusListener(json -> controller.sendMSG(json));
            config.coursePlayer = new CoursePlayer();
            config.coursePlayer.ippt = pptLayout;
        }
    }
}
