/*
 * Collects the string codes used to tag reported events, all public static final constants in a
 * final class whose only method is toString. They cover entering a room, with short step names
 * such as webserver, nettest, invoker, signal and connectroom beside longer classroom_enterroom
 * codes for each step's start, success and failure. They also cover local and remote camera open
 * and close results, remote users going online and offline, class begin and end, and room exit.
 * Each value is a compile-time constant string that Java copies into every class reading it, so a
 * changed value only reaches callers once they are recompiled.
 */
package com.cyvonex.qoesdk;

/**
 * <p/>
 * flume事件code定义
 * <p/>
 */
public final class QoEEventDef {

    /**
     * 进入房间：开始
     */
    public static final String QOE_EVENT_ENTER_ROOM_START = "room_enter";

    /**
     * 进入房间步骤：请求webserver
     */
    public static final String QOE_EVENT_ENTER_ROOM_STEP_WEBSERVER = "webserver";

    /**
     * 进入房间步骤：测试服务器IP
     */
    public static final String QOE_EVENT_ENTER_ROOM_STEP_NETTEST = "nettest";

    /**
     * 进入房间步骤：请求invoker
     */
    public static final String QOE_EVENT_ENTER_ROOM_STEP_INVOKER = "invoker";

    /**
     * 进入房间步骤：连接信令服务器
     */
    public static final String QOE_EVENT_ENTER_ROOM_STEP_SIGNAL = "signal";

    /**
     * 进入房间步骤：连接房间
     */
    public static final String QOE_EVENT_ENTER_ROOM_STEP_CONNECT_ROOM = "connectroom";

    /**
     * 进入房间：进入成功
     */
    public static final String QOE_EVENT_ENTER_ROOM_SUCCEED = "room_enter_success";

    /**
     * 进入房间：进入失败
     */
    public static final String QOE_EVENT_ENTER_ROOM_FAILED = "room_enter_failed";

    /**
     * 识别3个IP【webserver请求】：开始
     */
    public static final String QOE_EVENT_WEBSERVER_REQUEST_START = "classroom_enterroom_webserver_startRequestWebserver";

    /**
     * 识别3个IP【webserver请求成功】：请求成功次数
     */
    public static final String QOE_EVENT_WEBSERVER_REQUEST_SUCCEED = "classroom_enterroom_webserver_requestWebserverSucceed";

    /**
     * 识别3个IP【webserver请求失败】：请求失败次数
     */
    public static final String QOE_EVENT_WEBSERVER_REQUEST_FAILED = "classroom_enterroom_webserver_requestWebserverFailed";

    /**
     * 识别3个IP【webserver请求次1者失败】：请求一次后有一次失败
     */
    public static final String QOE_EVENT_WEBSERVER_REQUEST_FAILED_TRY = "classroom_enterroom_webserver_requestWebserverFailed_try";

    /**
     * 检测一个平台正常使用的服务器IP：开始
     */
    public static final String QOE_EVENT_NETTEST_START = "classroom_enterroom_testServerIP_start";

    /**
     * 检测一个平台正常使用的服务器IP【IP探测成功】：所在服务器IP测试成功次数
     */
    public static final String QOE_EVENT_NETTEST_SUCCEED = "classroom_enterroom_testServerIP_testSucceed";

    /**
     * 检测一个平台正常使用的服务器IP【IP探测失败】：所在服务器IP测试失败次数
     */
    public static final String QOE_EVENT_NETTEST_FAILED = "classroom_enterroom_testServerIP_testFailed";

    /**
     * 识别3个IP【检测一个平台失败后，使用第二个IP】：所在服务器IP测试失败&第一次测试
     */
    public static final String QOE_EVENT_NETTEST_FAILED_TRY = "classroom_enterroom_testServerIP_all_testFailed";

    /**
     * 请求invoker：开始
     */
    public static final String QOE_EVENT_INVOKER_REQUEST_START = "classroom_enterroom_invoker_startRequestInvoker";

    /**
     * 请求invoker【invoker请求成功】：请求成功次数
     */
    public static final String QOE_EVENT_INVOKER_REQUEST_SUCCEED = "classroom_enterroom_invoker_requestInvokerSucceed";

    /**
     * 请求invoker【invoker请求失败】：请求失败次数
     */
    public static final String QOE_EVENT_INVOKER_REQUEST_FAILED = "classroom_enterroom_invoker_requestInvokerFailed";

    /**
     * 连接信令服务：开始
     */
    public static final String QOE_EVENT_SIGNAL_CONNECT_START = "classroom_enterroom_signal_connectStart";

    /**
     * 连接信令服务【连接信令成功】：连接成功次数
     */
    public static final String QOE_EVENT_SIGNAL_CONNECT_SUCCEED = "classroom_enterroom_signal_connectSucceed";

    /**
     * 自动重连信令服务【连接信令失败】：重连3次期间出现一次失败（跳到人工重连）
     */
    public static final String QOE_EVENT_SIGNAL_CONNECT_FAILED = "classroom_enterroom_signal_connectFailed";

    /**
     * 连接信令服务【人工重连】：人工重连信令服务成功
     */
    public static final String QOE_EVENT_SIGNAL_RECONNECT = "classroom_enterroom_signal_reconnect";

    /**
     * 连接房间：开始
     */
    public static final String QOE_EVENT_CONNECT_ROOM_START = "classroom_enterroom_connectRoom_start";

    /**
     * 连接房间[连接成功后才上报状态]：连接房间成功
     */
    public static final String QOE_EVENT_CONNECT_ROOM_SUCCEED = "classroom_enterroom_connectRoom_connectSucceed";

    /**
     * 连接房间[连接失败]：连接房间失败
     */
    public static final String QOE_EVENT_CONNECT_ROOM_FAILED = "classroom_enterroom_connectRoom_connectFailed";

    /**
     * 连接房间[运行后中断或失败]：连接房间失败
     */
    public static final String QOE_EVENT_CONNECT_ROOM_DISCONNECTED = "classroom_enterroom_connectRoom_disconnected";

    /**
     * 相机打开：开始
     */
    public static final String QOE_EVENT_LOCAL_CAMERA_OPEN = "camera_open";

    /**
     * 相机打开【相机打开成功】：当次相机打开成功
     */
    public static final String QOE_EVENT_LOCAL_CAMERA_OPEN_SUCCEED = "camera_open_success";

    /**
     * 相机打开【相机打开失败】：当次相机打开失败
     */
    public static final String QOE_EVENT_LOCAL_CAMERA_OPEN_FAILED = "camera_open_failed";

    /**
     * 相机关闭：开始
     */
    public static final String QOE_EVENT_LOCAL_CAMERA_CLOSE = "camera_close";

    /**
     * 相机关闭【相机关闭成功】：当次相机关闭成功
     */
    public static final String QOE_EVENT_LOCAL_CAMERA_CLOSE_SUCCEED = "camera_close_success";

    /**
     * 相机关闭【相机关闭失败】：当次相机关闭失败
     */
    public static final String QOE_EVENT_LOCAL_CAMERA_CLOSE_FAILED = "camera_close_failed";

    /**
     * 远端相机打开：开始
     */
    public static final String QOE_EVENT_REMOTE_CAMERA_OPEN = "remote_camera_open";

    /**
     * 远端相机打开【远端相机打开成功】：当次远端相机打开成功
     */
    public static final String QOE_EVENT_REMOTE_CAMERA_OPEN_SUCCEED = "remote_camera_open_success";

    /**
     * 远端相机打开【远端相机打开失败】：当次远端相机打开失败
     */
    public static final String QOE_EVENT_REMOTE_CAMERA_OPEN_FAILED = "remote_camera_open_failed";

    /**
     * 远端相机关闭：开始
     */
    public static final String QOE_EVENT_REMOTE_CAMERA_CLOSE = "remote_camera_close";

    /**
     * 远端相机关闭【远端相机关闭成功】：当次远端相机关闭成功
     */
    public static final String QOE_EVENT_REMOTE_CAMERA_CLOSE_SUCCEED = "remote_camera_close_success";

    /**
     * 远端相机关闭【远端相机关闭失败】：当次远端相机关闭失败
     */
    public static final String QOE_EVENT_REMOTE_CAMERA_CLOSE_FAILED = "remote_camera_close_failed";

    /**
     * 远端上线：当次远端上线
     */
    public static final String QOE_EVENT_REMOTE_USER_ONLINE = "remote_online";

    /**
     * 远端下线：当次远端下线
     */
    public static final String QOE_EVENT_REMOTE_USER_OFFLINE = "remote_offline";

    /**
     * 上课：开始上课
     */
    public static final String QOE_EVENT_CLASS_START = "class_begin";

    /**
     * 下课：结束上课
     */
    public static final String QOE_EVENT_CLASS_STOP = "class_end";

    /**
     * 退出房间
     */
    public static final String QOE_EVENT_EXIT_ROOM_EXIT = "room_exit";

    /**
     * 退出房间[shouldClose时上报]：房间退出问题OR停止信令服务
     */
    public static final String QOE_EVENT_EXIT_ROOM_EXIT_REASON = "classroom_exitroom_exitroom_exitReason";

    /**
     * 退出房间[退出方法执行完成]：房间退出问题OR停止信令服务
     */
    public static final String QOE_EVENT_EXIT_ROOM_EXIT_FINISHED = "classroom_exitroom_exitroom_exit_finished";

    /**
     * QoEEventDef output log
     */
    @Override
    public String toString() {
        // Returns fixed text because the class holds no instance state; it declares no
        // constructor, so Java gives it a public no-argument one and instances can be created,
        // although every value is read through the class itself.
        return "QoEEventDef{}";
    }

}
