/*
 * Coordinates a student's entry into, exit from and messaging in a live classroom over two kinds
 * of line. The "TX" line runs through the iLive SDK and TXRoomHelper; any other line runs through
 * VLSRoomHelper, after a line URL is fetched from the backend. bind must come first, because most
 * methods dereference the classRoomStateMachine, liveAttribute and qoeHandler it stores.
 * setCMDHandler supplies the handler used by incoming custom messages and initZiYan. The line
 * string picks the path in joinRoom, sendMSG, onRestart, onStop and quitRoom, while roomStatus and
 * isEnterTX are shared flags that quitRoom reads to choose how to leave.
 */
package com.cyvonex.fengxiao.app.live;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.data.msg.ILiveCustomMessage;
import com.tencent.ilivesdk.listener.ILiveMessageListener;
import com.cyvonex.fengxiao.app.live.bean.RequestLineUrl;
import com.cyvonex.fengxiao.app.live.cmd.CMDHandler;
import com.cyvonex.fengxiao.app.live.gift.GiftInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.LiveService;
import unnamed.RoomStateMachine;
import unnamed.ClassStatusEvent;
import unnamed.LineUrlSubscriber;
import unnamed.QoEManager;
import unnamed.QualityReporter;
import unnamed.RoomEventHandler;
import unnamed.RoomListener;
import unnamed.RoomMessageDispatcher;
import unnamed.SchedulerTransformer;
import unnamed.SensorsTracker;
import unnamed.TXQuitCallback;
import unnamed.TXRoomHelper;
import unnamed.LoginStatusDispatcher;
import unnamed.ZYQuitCallback;
import unnamed.Logger;

public enum  RoomManager implements RoomListener, ILiveMessageListener, ILiveLoginManager.TILVBStatusListener {

    INSTANCE;

    /**
     * joinRoom sets this to 1 before any vendor call, vlsGoOut sets it back to 0 once the line is
     * released, and quitRoom reads it.
     */
    public int roomStatus = 0; // 0:未进教室， 1:尝试进教室

    public LiveAttribute liveAttribute;

    public RoomStateMachine classRoomStateMachine;

    public QoEManager qoeHandler;

    public TXRoomHelper roomHelper;

    /**
     * onEnterRoomSuccess sets this to 1. On a non-"TX" line, quitRoom then leaves through
     * ILiveRoomManager when it is 1 and through vlsGoOut otherwise.
     */
    public int isEnterTX = 0;   // 0 :没有进过tx教室， 1：进过tx教室

    public CMDHandler cmdHandler;

    /**
     * Stores the room state and registers this instance with both dispatchers, and a new
     * RoomEventHandler with the SDK. unBind removes the two dispatcher listeners.
     */
    public void bind(LiveAttribute liveAttribute, RoomStateMachine classRoomStateMachine, QoEManager qoeHandler){
        this.classRoomStateMachine = classRoomStateMachine;
        this.liveAttribute = liveAttribute;
        this.qoeHandler = qoeHandler;

        RoomMessageDispatcher.getInstance().addListener(this);

        LoginStatusDispatcher.getInstance().addListener(this);

        ILiveSDK.getInstance().addEventHandler(new RoomEventHandler(this));
    }

    private Runnable getQOESdkPingAction() {
        return new QualityReporter(this);
    }


    public final void initZiYan(String lineUrl, boolean isEnter) {
        Logger.d( "jksdk \u8fdb\u5165\u6559\u5ba4\u7684url\u4e3a" + lineUrl);
        VLSRoomHelper.INSTANCE.initSdk(1, lineUrl, 4, isEnter, cmdHandler, qoeHandler);
    }

    /**
     * 发送消息
     *
     * @param jsonObject
     */
    private void sendMSG(JSONObject jsonObject){
        // On "TX" the message goes through roomHelper, which only joinRoom creates, so that path
        // needs joinRoom first. Other lines go through VLSRoomHelper, which wraps the JSON as a
        // bullet-screen command and sends nothing while it has no controller.
        if (classRoomStateMachine.getLine().equals("TX")){
            roomHelper.sendMessage(jsonObject.toString());
        }else {
            VLSRoomHelper.INSTANCE.sendMSG(jsonObject.toString());
        }
    }

    /**
     * roomStatus returns to 0 only inside the release callback. That callback runs at once when
     * VLSRoomHelper has no controller, and otherwise when the controller reports release. callback
     * may be null.
     */
    public final void vlsGoOut(QuitCallback callback) {
        VLSRoomHelper.INSTANCE.release(new VLSRoomHelper.ReleaseCallback() {
            @Override
            public void onReleased() {
                roomStatus = 0;
                if (callback != null)
                    callback.onComplete();
            }
        });
    }

    /**
     * 获取教室链接
     */
    public void getLineUrlbyType(String classNumber, String courseId, String lessonId, boolean needInit) {
        String userUniqueMark = liveAttribute.getPlatformId();
        RequestLineUrl requestLineUrl = new RequestLineUrl();
        // Integer.parseInt makes a non-numeric or null course or lesson id throw
        // NumberFormatException before any request is made.
        requestLineUrl.setCourseId(Integer.parseInt(courseId));
        requestLineUrl.setLessonId(Integer.parseInt(lessonId));
        requestLineUrl.setMemberRole("STUDENT");
        requestLineUrl.setRoomUniqueMark(classNumber);
        requestLineUrl.setUserUniqueMark(userUniqueMark);
        requestLineUrl.setVendor("ZIYAN");

        // The request runs asynchronously. Its result goes to LineUrlSubscriber, which receives
        // this instance and needInit.
        ApiClient.getRetrofit().create(LiveService.class)
                .getLineUrl(requestLineUrl)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new LineUrlSubscriber(this, needInit));
    }

    public int getRoomStatus() {
        return roomStatus;
    }

    /**
     * Throws RuntimeException when no line is set. roomStatus becomes 1 before any vendor call, so
     * quitRoom treats the room as entered even if entry later fails. roomHelper is created once
     * and reused.
     */
    public void joinRoom(String roomId){

        if (TextUtils.isEmpty(classRoomStateMachine.getLine())){
            throw  new RuntimeException();
        }
        roomStatus = 1;
        // 调用tx
        if (roomHelper == null)
            roomHelper = new TXRoomHelper(this);
        // On "TX" it enters through roomHelper with both flags true. Any other line requests its
        // URL with needInit true and still enters through roomHelper with both flags false.
        if (classRoomStateMachine.getLine().equals("TX")){
            roomHelper.enterRoom(roomId, liveAttribute.getTlsAccountRole(),true, true);
            SensorsTracker.trackEnterClassMessage("try_enter_tx","");
        }else {

            getLineUrlbyType(liveAttribute.getRoomId(), liveAttribute.getCourseId(), liveAttribute.getLessonId(), true);

            SensorsTracker.trackEnterClassMessage("try_enter_zy","");

            roomHelper.enterRoom(roomId, liveAttribute.getTlsAccountRole(),false, false); // 走家校
        }
    }

    @Override
    public void onRoomDisconnect(String errInfo, int errCode, String errMsg) {

    }

    @Override
    public void onEnterRoomFailed(String module, int errCode, String errMsg) {
        Logger.d( "onEnterRoomFailed : module ->" + module + " errCode ->  " + errCode + "errMsg ->  " + errMsg);
    }

    @Override
    public void onEnterRoomSuccess() {
        Logger.d( "\u817e\u8baf\u8fdb\u6559\u5ba4\u6210\u529f");

        // isEnterTX is set whatever the line. Only on "TX" does it report the vendor, post
        // ENTER_OTHER_SUCCESS and fetch the line URL with needInit false.
        isEnterTX = 1;
        if (classRoomStateMachine.getLine().equals("TX")){ // 如果是腾讯的情况，发送状态到roomview
            qoeHandler.enterString("tencent", "vendor");
            EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.ENTER_OTHER_SUCCESS));
            getLineUrlbyType(liveAttribute.getRoomId(), liveAttribute.getCourseId(), liveAttribute.getLessonId(), false);
        }
    }

    @Override
    public void onForceOffline(int code, String msg) {
        // Only posts the KICOFF event; no room or SDK state is changed here.
        EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.KICOFF));
    }

    public void onQuitRoomSuccess() {

    }

    public void onQuitRoomFailed(String module, int errCode, String errMsg) {

    }

    @Override
    public void onNewMessage(ILiveMessage iLiveMessage) {
        Logger.d( "msg getConversationType : " + iLiveMessage.getConversationType());
        Logger.d( "msg getMsgType :" + iLiveMessage.getMsgType());
        Logger.d( "msg getSender :" + iLiveMessage.getSender());
        Logger.d( "msg getPeer :" + iLiveMessage.getPeer());
        // Only type 5 is handled: the message is cast to ILiveCustomMessage, its bytes are decoded
        // with the platform default charset, and the text goes to cmdHandler with false. Other
        // types are only logged.
        if (iLiveMessage.getMsgType() == 5) {
            ILiveCustomMessage customMessage = (ILiveCustomMessage) iLiveMessage;
            String data = new String(customMessage.getData());
            Logger.d( "data:" + data);
            cmdHandler.handleCommand(data, false);
        }
    }


    public void onRestart() {
        // On "TX" only roomHelper restarts. Other lines first fetch the line URL again with
        // needInit true, then restart roomHelper if one exists.
        if (classRoomStateMachine.getLine().equals("TX")){
            roomHelper.restart();
        }else {
            getLineUrlbyType(liveAttribute.getRoomId(), liveAttribute.getCourseId(), liveAttribute.getLessonId(), true);
            if (roomHelper != null)
                roomHelper.restart();
        }
    }

    public void onStop() {
        // On "TX" it only leaves the roomHelper room; other lines take the full quitRoom path with
        // no callback.
        if (classRoomStateMachine.getLine().equals("TX")){
            roomHelper.leaveRoom();
        }else {
            quitRoom(null);
        }
    }

    public void quitRoom(QuitCallback callback){

        // The heartbeat is stopped first, on every path, including when no room was entered.
        qoeHandler.stopHeartBeat();

        // When no room was entered, the vendor quit steps below still run, without the callback,
        // and the callback runs once they are started.
        QuitCallback notEntered = null;
        if (roomStatus == 0){
            notEntered = callback;
            callback = null;
        }

        if (classRoomStateMachine.getLine().equals("TX")) {


            // On "TX" the VLS line is released with an empty callback. The iLive room quit then
            // reports through TXQuitCallback, whose callback is null when no room was entered.
            VLSRoomHelper.INSTANCE.release(new VLSRoomHelper.ReleaseCallback() {
                @Override
                public void onReleased() {
                }
            });

            ILiveRoomManager.getInstance().quitRoom(new TXQuitCallback(this, callback));


        } else {

            // joinRoom enters the iLive room on this path too, so once isEnterTX is 1 the exit
            // goes through ILiveRoomManager instead of vlsGoOut.
            if (isEnterTX == 1) {
                ILiveRoomManager.getInstance().quitRoom(new ZYQuitCallback(this,  callback));
            } else {
                vlsGoOut(callback);
            }
        }

        if (notEntered != null)
            notEntered.onComplete();
    }

    /**
     * Logs out of iLive, removes this instance from both dispatchers and destroys the room
     * manager. Only a later bind registers the listeners again.
     */
    public void unBind(){
        ILiveLoginManager.getInstance().iLiveLogout();
        RoomMessageDispatcher.getInstance().removeListener(this);
        LoginStatusDispatcher.getInstance().removeListener(this);

        ILiveRoomManager.getInstance().onDestory();
    }


    public interface QuitCallback{
         void onComplete();
    }

    /**
     * Numbers are sent as strings by concatenation, and sn carries the send time in milliseconds.
     * Unlike the emoji and text senders, this one lets JSONException reach the caller.
     */
    public void sendGIFTDanmuMessage(GiftInfo info, int giftCount, String headUrl) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("type", "barrageGift");
        message.put("uid", "" + liveAttribute.getAccountId());
        message.put("uname", liveAttribute.getStudentName());
        message.put("worth", "" + info.getWorth());
        message.put("profliePhotoUrl", headUrl);
        JSONObject gift = new JSONObject();
        gift.put("kind", info.getKind());
        gift.put("url", info.getAttachment());
        gift.put("name", info.getName());
        gift.put("count", "" + giftCount);
        gift.put("sn", "" + System.currentTimeMillis());
        message.put("gift", gift);
        sendMSG(message);
    }

    /**
     * A JSONException is printed and the partly built message is still sent. The emoji's sn is the
     * gift kind.
     */
    public void sendPICDanmuMessage(GiftInfo info, String headUrl) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "emoji");
            message.put("uid", "" + liveAttribute.getAccountId());
            message.put("uname", liveAttribute.getStudentName());
            message.put("profliePhotoUrl", headUrl);
            JSONObject emoji = new JSONObject();
            emoji.put("img", info.getAttachment());
            emoji.put("desc", info.getName());
            emoji.put("sn", info.getKind());
            message.put("emoji", emoji);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendMSG(message);
    }

    /**
     * Sends a plain text barrage. As with the emoji sender, a JSONException is printed and the
     * message is sent anyway.
     */
    public void sendTXTDanmuMessage(String content, String headUrl) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "barrage");
            message.put("uid", "" + liveAttribute.getAccountId());
            message.put("uname", liveAttribute.getStudentName());
            message.put("content", content);
            message.put("profliePhotoUrl", headUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendMSG(message);
    }

    public void setCMDHandler(CMDHandler cmdHandler) {
        this.cmdHandler = cmdHandler;
    }

    public void setRoomStatus(int roomStatus) {
        this.roomStatus = roomStatus;
    }

    /**
     * Quits first, then in the callback stops the heartbeat, stores the new line in the state
     * machine and calls joinRoom, so the join takes the new line's path. When no room was entered,
     * quitRoom runs this callback within the same call.
     */
    public void switchLine(String line){

            quitRoom(new QuitCallback() {
                @Override
            public void onComplete() {
                SensorsDataAutoTrackHelper.trackTabHost(line);
                qoeHandler.stopHeartBeat();
                classRoomStateMachine.setLine(line);
                SensorsTracker.trackEnterClassMessage("try_enter_tx", "");
                EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.ENTER_FENGXIAP_SUCCESS));
                RoomManager.INSTANCE.joinRoom(liveAttribute.getRoomId());
            }
        });
    };
}
