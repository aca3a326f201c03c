package com.cyvonex.qoesdk;

/**
 * <p/>
 * 统计公参定义
 * <p/>
 */
public final class QoEDataDef {

    /**
     * 数据上报类型（必填）
     */
    public static final String QOE_DATA_TYPE = "ty";

    /**
     * 记录音视频数据
     */
    public static final String QOE_RECORD_TYPE_AV = "record_av";

    /**
     * 记录信令数据
     */
    public static final String QOE_RECORD_TYPE_SIGN = "record_sign";

    /**
     * 线上
     */
    public static final String QOE_DATA_TYPE_ONLINE = "online";

    /**
     * 回放
     */
    public static final String QOE_DATA_TYPE_REPLAY = "replay";

    /**
     * 事件上报类型（必填）
     */
    public static final String QOE_DATA_SUB_TYPE = "sty";

    /**
     * 事件上报公参
     */
    public static final String QOE_DATA_SUB_TYPE_EVENT = "eve";

    /**
     * 音视频指标上报公参
     */
    public static final String QOE_DATA_SUB_TYPE_AV = "av";

    /**
     * 信令指标上报公参
     */
    public static final String QOE_DATA_SUB_TYPE_SIGN = "sig";

    /**
     * splitChar 内部只耐
     */
    public static final String QOE_DATA_SPLIT_CHAR = ",";

    /**
     * 产品线客户端标识（必填）
     */
    public static final String QOE_DATA_APP_ID = "app";

    /**
     * iPad学生app
     */
    public static final String QOE_DATA_APPID_IPAD = "ipad";

    /**
     * Windows学生app
     */
    public static final String QOE_DATA_APPID_PC_STUDENT = "pc_app_kid";

    /**
     * Windows教师app
     */
    public static final String QOE_DATA_APPID_PC_TEACHER = "pc_app_teacher";

    /**
     * 客户端版本（必填）
     */
    public static final String QOE_DATA_APP_VER = "app_version";

    /**
     * 客户端编译版本（必填）
     */
    public static final String QOE_DATA_APP_BUILD_VER = "app_build_version";

    /**
     * 操作系统（必填）
     */
    public static final String QOE_DATA_DEV_OS = "os";

    /**
     * 操作系统版本（必填）
     */
    public static final String QOE_DATA_DEV_OS_VER = "os_version";

    /**
     * 设备唯一ID（必填）
     */
    public static final String QOE_DATA_DEV_UUID = "did";

    /**
     * 声网版本（必填）
     */
    public static final String QOE_DATA_SDK_VER = "sdk_version";

    /**
     * 上报时间点（必填）：用户发生相应事件的时间，精确到毫秒
     */
    public static final String QOE_DATA_TIMESTAMP = "tm";

    /**
     * 产商（必填）
     */
    public static final String QOE_DATA_VENDOR = "vendor";

    /**
     * 声网code
     */
    public static final String QOE_DATA_VENDOR_TYPE_AGORA = "agora";

    /**
     * 得帮友code
     */
    public static final String QOE_DATA_VENDOR_TYPE_DBY = "dby";

    /**
     * 腾讯code
     */
    public static final String QOE_DATA_VENDOR_TYPE_TENCENT = "tencent";

    /**
     * 微领时code
     */
    public static final String QOE_DATA_VENDOR_TYPE_VLS = "vls";

    /**
     * 当前产品业务形式（必填）：1v1 或 1vn 视频直播
     */
    public static final String QOE_DATA_PRODUCT = "product";

    /**
     * 用户角色（必填）：老师，字符串常量，值‘s’ 或 't' ，就是英文model名
     */
    public static final String QOE_DATA_USER_ROLE = "role";

    /**
     * 老师
     */
    public static final String QOE_DATA_ROLE_TEACHER = "t";

    /**
     * 学生
     */
    public static final String QOE_DATA_ROLE_STUDENT = "s";

    /**
     * 家长
     */
    public static final String QOE_DATA_ROLE_PARENT = "p";

    /**
     * 消防员
     */
    public static final String QOE_DATA_ROLE_FIREMAN = "f";

    /**
     * 流水号（必填）：用户从进入房间到退出房间过程中的一个标识号，一个 64位整型数字
     */
    public static final String QOE_DATA_SEQ = "seq";

    /**
     * 操作系统类型（必填）：表明设备平台，Win、iOS、Android、Mac等
     */
    public static final String QOE_DATA_DEV_PLATFORM = "platform";

    /**
     * 产线名（必填）
     */
    public static final String QOE_DATA_APP_NAME = "app_name";

    /**
     * 协议类型（必填）：undefined 等
     */
    public static final String QOE_DATA_APP_PROTOCOL = "protocol";

    /*
     * 接入行代号（必填）：上海电信等
     */

    public static final String QOE_DATA_LINE_CODE = "line_code";

    /**
     * 网络供应商代号（必填）：微领时等
     */
    public static final String QOE_DATA_SUPPLIER_CODE = "supplier_code";

    /**
     * 客户端本地IP（必填）
     */
    public static final String QOE_DATA_USER_IP = "uip";

    /**
     * 用户id（必填）
     */
    public static final String QOE_DATA_USER_ID = "uid";

    /**
     * 房间id（必填）
     */
    public static final String QOE_DATA_ROOM_ID = "room";

    /**
     * 课程类型（必填）： 1、2、3、4 、6、7、8、9等
     */
    public static final String QOE_DATA_COURSE_TYPE = "ct";

    /**
     * 排课pk_classid（必填）
     */
    public static final String QOE_DATA_CLASS_ID = "classid";

    /**
     * CPU
     */
    public static final String QOE_DATA_DEV_CPU = "cpu";

    /**
     * 网络状况
     */
    public static final String QOE_DATA_NET_TYPE = "net";

    /**
     * 电池电量（必填）
     */
    public static final String QOE_DATA_BATTERY_LEVEL = "ele";

    /**
     * ping的01时间戳
     */
    public static final String QOE_DATA_TIME_DIFF = "diff";

    /**
     * wifi
     */
    public static final String QOE_DATA_WIFI_POWER = "wifi";

    /**
     * 手机可用内存
     */
    public static final String QOE_DATA_DEV_FREE_MEMORY = "devfreemem";

    /**
     * 手机屏幕刷新率
     */
    public static final String QOE_DATA_APP_SCREEN_REFRESH_RATE = "srr";

    /**
     * 应用已用内存
     */
    public static final String QOE_DATA_APP_USED_MEMORY = "appusedmem";

    /**
     * 音频上传字节数数组 Audio Upload Bytes Array
     */
    public static final String QOE_DATA_AUDIO_UPLOAD_BYTES_ARRS = "uabs";

    /**
     * 音频发送Bytes
     */
    public static final String QOE_DATA_AUDIO_UPLOAD_BYTES = "uab";

    /**
     * 音频下载字节数数组 Audio Download Bytes Array
     */
    public static final String QOE_DATA_AUDIO_DOWN_BYTES_ARRS = "dabs";

    /**
     * 音频下载Bytes
     */
    public static final String QOE_DATA_AUDIO_DOWN_BYTES = "dab";

    /**
     * 视频上传帧率数组 Video Upload Frames Array
     */
    public static final String QOE_DATA_VIDEO_UPLOAD_FRAMES_ARRS = "uvfs";

    /**
     * 视频发送帧数
     */
    public static final String QOE_DATA_VIDEO_UPLOAD_FRAMES = "uvf";

    /**
     * 视频上传码率数组 Video Upload Bytes Array
     */
    public static final String QOE_DATA_VIDEO_UPLOAD_BYTES_ARRS = "uvbs";

    /**
     * 视频发送Bytes
     */
    public static final String QOE_DATA_VIDEO_UPLOAD_BYTES = "uvb";

    /**
     * 视频下载帧率数组 Video Download Frames Array
     */
    public static final String QOE_DATA_VIDEO_DOWN_FRAMES_ARRS = "dvfs";

    /**
     * 视频下载帧数
     */
    public static final String QOE_DATA_VIDEO_DOWN_FRAMES = "dvf";

    /**
     * 视频下载码率数组 Video Download Bytes Array
     */
    public static final String QOE_DATA_VIDEO_DOWN_BYTES_ARRS = "dvbs";

    /**
     * 视频下载码率
     */
    public static final String QOE_DATA_VIDEO_DOWN_BYTES = "dvb";

    /**
     * 本地视频渲染数组 Video Render Local FPS Array
     */
    public static final String QOE_DATA_VIDEO_RENDER_FRAMES_LOCAL = "vrfl";

    /**
     * 本地视频渲染对端视频
     */
    public static final String QOE_DATA_VIDEO_RENDER_FRAMES_REMOTE = "vrfr";

    /**
     * 视频下载分辨率 Video resolution Down ####
     */
    public static final String QOE_DATA_VIDEO_RESOLUTION_DOWN_REMOTE = "vrdr";

    /**
     * 视频上传分辨率 Video resolution Upload ####
     */
    public static final String QOE_DATA_VIDEO_RESOLUTION_UPLOAD_LOCAL = "vrul";

    /**
     * Video Resolution Capture Local Video
     */
    public static final String QOE_DATA_VIDEO_RESOLUTION_CAPTURE_LOCAL = "vrcl";

    /**
     * Video Resolution Render Local Video
     */
    public static final String QOE_DATA_VIDEO_RESOLUTION_RENDER_LOCAL = "vrrl";

    /**
     * 远端视频渲染分辨率
     */
    public static final String QOE_DATA_VIDEO_RESOLUTION_RENDER_REMOTE = "vrrr";

    /**
     * 音频延时数组(这里延时，指的是，双端时间戳的差值)
     */
    public static final String QOE_DATA_AUDIO_DELAY_ARRS = "adds";

    /**
     * 音频传输延时
     */
    public static final String QOE_DATA_AUDIO_DELAY = "add";

    /**
     * 音频延时次数 Audio Delay Times
     */
    public static final String QOE_DATA_AUDIO_DELAY_TIMES = "addt";

    /**
     * 本地音频rtp延迟数组 Audio Rtp Local Delay Array
     */
    public static final String QOE_DATA_AUDIO_RTL_DELAY_ARRS = "artlds";

    /**
     * 本地音频rtp延迟
     */
    public static final String QOE_DATA_AUDIO_RTL_DELAY = "artld";

    /**
     * 视频下载的延时数组
     */
    public static final String QOE_DATA_VIDEO_DOWN_DELAY_ARRS = "vdds";

    /**
     * 视频传输延时
     */
    public static final String QOE_DATA_VIDEO_DOWN_DELAY = "vdd";

    /**
     * 视频延时次数 Video Delay Times
     */
    public static final String QOE_DATA_VIDEO_DOWN_DELAY_TIMES = "vddt";

    /**
     * 本地视频Rtp延时数组 Video Rtp Local Delay Array
     */
    public static final String QOE_DATA_VIDEO_RTL_DELAY_ARRS = "vrtlds";

    /**
     * 本地视频Rtp延时
     */
    public static final String QOE_DATA_VIDEO_RTL_DELAY = "vrtld";

    /**
     * 本地视频渲染延时数组 Video Render Delay Array
     */
    public static final String QOE_DATA_VIDEO_RENDER_DELAY_ARRS = "vrds";

    /**
     * 本地视频渲染延时
     */
    public static final String QOE_DATA_VIDEO_RENDER_DELAY = "vrd";

    /**
     * 视频渲染延时次数 Video Render Delay Times
     */
    public static final String QOE_DATA_VIDEO_RENDER_DELAY_TIMES = "vrdt";

    /**
     * 音频信号强度 Audio Volume Indication Array
     */
    public static final String QOE_DATA_AUDIO_VOLUME = "aovolume";

    /**
     * 音频采样率（音频采样率大小,y=44000等指标） Audio Sample
     */
    public static final String QOE_DATA_AUDIO_SAMPLE = "asmp";

    /**
     * 音频网络延时 Audio Full Ping Array
     */
    public static final String QOE_DATA_AUDIO_FULL_PING_ARRS = "afps";

    /**
     * 音频网络延时 Audio Full Ping
     */
    public static final String QOE_DATA_AUDIO_FULL_PING = "afp";

    /**
     * 音频Ep指标 Audio RTP Endpoint
     */
    public static final String QOE_DATA_AUDIO_EP = "aep";

    /**
     * 音频本地延时 Audio Local Ping Array
     */
    public static final String QOE_DATA_AUDIO_LOCAL_PING_ARRS = "alps";

    /**
     * 音频本地延时 Audio Local Ping
     */
    public static final String QOE_DATA_AUDIO_LOCAL_PING = "alp";

    /**
     * 视频网络延时 Video Full Ping Array
     */
    public static final String QOE_DATA_VIDEO_FULL_PING_ARRS = "vfps";

    /**
     * 视频网络延时 Video Full Ping
     */
    public static final String QOE_DATA_VIDEO_FULL_PING = "vfp";

    /**
     * 视频Ep指标 Video RTP Endpoint
     */
    public static final String QOE_DATA_VIDEO_EP = "vep";

    /**
     * 视频本地延时 Video Local Ping Array
     */
    public static final String QOE_DATA_VIDEO_LOCAL_PING_ARRS = "vlps";

    /**
     * 视频本地延时 Video Local Ping
     */
    public static final String QOE_DATA_VIDEO_LOCAL_PING = "vlp";

    /**
     * 信令Ep指标 Signal RTP Endpoint
     */
    public static final String QOE_DATA_SIGN_EP = "sep";

    /**
     * 信令时间戳 Signal Time
     */
    public static final String QOE_DATA_SIGNAL_TIME = "sig_time";

    /**
     * 信令名称 Signal Name
     */
    public static final String QOE_DATA_SIGNAL_NAME = "sig_name";

    /**
     * 信令Id Signal ID
     */
    public static final String QOE_DATA_SIGNAL_ID = "sig_id";

    /**
     * 信令发送成功次数 Signal Send Result
     */
    public static final String QOE_DATA_SIGNAL_SEND_RESULT = "sig_sr";

    /**
     * 信令Ep指标 Signal RTP Endpoint
     */
    public static final String QOE_DATA_SIGNAL_EP = "sig_ep";

    /**
     * 信令Fp指标 Signal Full Ping
     */
    public static final String QOE_DATA_SIGNAL_FP = "sig_fp";

    /**
     * 信令Lp指标 Signal Local Ping
     */
    public static final String QOE_DATA_SIGNAL_LP = "sig_lp";

    /**
     * 信令传输类型 r或者s
     */
    public static final String QOE_DATA_SIGNAL_TRANSFER_TYPE = "sig_ty";

    /**
     * 信令传输类型 -- Send
     */
    public static final String QOE_DATA_SIGNAL_TRANSFER_TYPE_SEND = "s";

    /**
     * 信令传输类型 -- Receive
     */
    public static final String QOE_DATA_SIGNAL_TRANSFER_TYPE_RECEIVE = "r";

    /**
     * 事件名称（必填），当sty=sig时为空
     */
    public static final String QOE_DATA_EVENT_ID = "event_id";

    /**
     * event模块分类（必填），当sty=sig时为空
     */

    public static final String QOE_DATA_EVENT_MODULE = "module";

    /**
     * event结果码（必填）：事件操作结果，成功或失败，1或0，当sty=sig时为空
     */
    public static final String QOE_DATA_EVENT_CODE = "event_code";

    /**
     * event耗时（必填）：该事件在客户端的总耗时，0-，毫秒
     */
    public static final String QOE_DATA_EVENT_DURATION = "duration";

    /**
     * event结果提示（情况描述）：当event_code不为1时才有，当sty=sig时为空
     */
    public static final String QOE_DATA_EVENT_INFO = "event_info";

    /**
     * event的traceid：当event_code不为1时才有，当sty=sig时为空
     */
    public static final String QOE_DATA_EVENT_TRACEID = "trace_id";

    /**
     * QoEDataDef output log
     */
    @Override
    public String toString() {
        // Keys and fixed values for QoE report fields. The strings are wire names the receiving
        // side parses, so renaming a value breaks the reports even though the Java constant names
        // stay the same. Several keys are marked required; the event_id, module, event_code,
        // event_info and trace_id fields are left empty when sty is sig. event_info and trace_id
        // appear only when event_code is not 1. QOE_DATA_SPLIT_CHAR joins values inside one field,
        // so array values must not contain a comma themselves. Each metric comes as a pair: an
        // array key ending in s and a single value key, for example uabs and uab. Keep these pairs
        // distinct when adding new metrics. The role, vendor and signal transfer type constants
        // are the only values shown for their keys. This class only holds constants and has no
        // instance state, so toString returns a fixed string.
        return "QoEDataDef{}";
    }

}
