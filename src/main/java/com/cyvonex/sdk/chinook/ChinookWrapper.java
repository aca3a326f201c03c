/*
 * Wraps the native classroom engine behind the ISdkWrapper lifecycle. init must run first: it
 * creates the observers, makes this wrapper the listener of the API, audio, video, app and core
 * observers, sets process-wide values, creates the engine and passes it the vendor and a JSON
 * setup. start then enters a classroom with a signal URL, and exitRoom leaves it. release frees
 * the engine and nulls chinookApi, after which every engine call here is skipped by its null
 * check.
 */
package com.cyvonex.sdk.chinook;

import android.os.Build;
import android.util.Log;

import com.cyvonex.chinook.AppMode;
import com.cyvonex.chinook.ChinookApi;
import com.cyvonex.chinook.ChinookComm;
import com.cyvonex.chinook.IEventLoop;
import com.cyvonex.chinook.ILog;
import com.cyvonex.chinook.SdkVendor;
import com.cyvonex.sdk.config.LiveConfig;
import com.cyvonex.sdk.config.LiveVendor;
import com.cyvonex.sdk.observer.VKAPiObserver;
import com.cyvonex.sdk.observer.VKAppObserver;
import com.cyvonex.sdk.observer.VKAudioObserver;
import com.cyvonex.sdk.observer.VKChinookCoreSdk;
import com.cyvonex.sdk.observer.VKEventLoop;
import com.cyvonex.sdk.observer.VKLog;
import com.cyvonex.sdk.observer.VKNetObserver;
import com.cyvonex.sdk.observer.VKVideoObserver;
import com.cyvonex.sdk.ppt.utils.L;
import com.cyvonex.sdk.wrapper.BaseWrapper;
import com.cyvonex.sdk.wrapper.ISdkWrapper;
import com.cyvonex.sdk.wrapper.IWrapperListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * vk的包装类
 */

public class ChinookWrapper extends BaseWrapper<LiveConfig> implements ISdkWrapper, IChinookWrapperListener {

    public static final String TAG = "ChinookWrapper";

    static {
        // Runs once when the class is first initialized; if any library cannot be loaded, an
        // UnsatisfiedLinkError is thrown and the class cannot be used.
        System.loadLibrary("agoraSdkCWrapper");
        System.loadLibrary("chinook");
        System.loadLibrary("VipkRtcEngine");
    }

    public VKChinookCoreSdk coreSdk;
    public VKAPiObserver apiObserver;
    public VKAppObserver appObserver;
    public VKAudioObserver audioObserver;
    public VKVideoObserver videoObserver;
    public VKNetObserver netOBserver;
    public ChinookApi chinookApi;
    public IEventLoop eventLoop;
    public ILog log;
    public SdkVendor sdkVendor;


    public ChinookWrapper(LiveConfig config, IWrapperListener wrapperListener) {
        super(config, wrapperListener);

    }


    @Override
    public void audioRetry() {
        // The observer flag and the engine are updated independently; before init or after release
        // only the flag changes, or nothing at all if init never ran.
        if (audioObserver != null) {
            audioObserver.setPause(false);
        }
        if (chinookApi != null) {
            chinookApi.micCtrl("{action:\"ResumeAudio\"}");
        }

    }

    @Override
    public void audioPause() {
        if (audioObserver != null) {
            audioObserver.setPause(true);
        }
        if (chinookApi != null) {
            chinookApi.micCtrl("{action:\"PauseAudio\"}");
        }
    }

    @Override
    public void pause() {

    }


    @Override
    public void resume() {

    }

    @Override
    public void retry() {

    }

    /**
     * 退出房间
     */
    @Override
    public void exitRoom() {
        L.e("exitRoom "+config.liveVendor);
        if (chinookApi != null) {
            chinookApi.exitClassroom();
        }
    }

    /**
     * 创建对象
     * 初始化操作
     */
    @Override
    public void init() {
        coreSdk = new VKChinookCoreSdk();
        apiObserver = new VKAPiObserver();
        appObserver = new VKAppObserver();
        audioObserver = new VKAudioObserver();
        videoObserver = new VKVideoObserver();
        netOBserver = new VKNetObserver();

        apiObserver.setChinookListener(this);
        audioObserver.setChinookListener(this);
        videoObserver.setChinookListener(this);
        appObserver.setChinookListener(this);
        coreSdk.setChinookListener(this);


        log = new VKLog();
        eventLoop = new VKEventLoop();
        // The vendor is looked up from config.liveVendor here; release looks it up again instead
        // of reading this field.
        sdkVendor = LiveVendor.getVendor(config.liveVendor);
        // The process settings are given before the engine is made.
        ChinookComm.setAppType(AppMode.STUDENT_APP);
        ChinookComm.setPlatform("android");
        ChinookComm.setOSVersion(String.valueOf(Build.VERSION.SDK_INT));
        chinookApi = ChinookApi.createChinookApi(log, eventLoop);

        // The observers are attached after the engine exists and before InitCoreSdk, so they are
        // in place when initialization runs.
        chinookApi.setCoreSdk(coreSdk);
        chinookApi.setApiObserver(apiObserver);
        chinookApi.setAudioObserver(audioObserver);
        chinookApi.setVideoObserver(videoObserver);
        chinookApi.setAppObserver(appObserver);
        chinookApi.setNetworkObserver(netOBserver);

        // The setup carries the author URL, the line and a fixed 1vn work mode; if a put fails,
        // the exception is printed and the partly built object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AUTHOR_URL", config.url);
            jsonObject.put("LINE", config.line);
            jsonObject.put("workmode", "1vn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        chinookApi.InitCoreSdk(sdkVendor, jsonObject.toString());

    }

    /**
     * 开始上课，进入课堂
     */
    @Override
    public void start(String sig) {
        L.i("start signal url ---->" + sig);
        if (chinookApi != null) {
            // This has an effect only after init; before that chinookApi is null and the call is
            // ignored.
            chinookApi.enterClassroom(sig);
        }

    }


    /**
     * 释放
     */
    @Override
    public void release() {
        L.e("release vendor "+config.liveVendor);
        if (chinookApi != null) {
            // Clearing chinookApi makes a second release, and any later engine call, do nothing;
            // the observers and sdkVendor stay referenced, and System.gc is only a request to the
            // runtime.
            chinookApi.ReleaseCore(LiveVendor.getVendor(config.liveVendor));
            chinookApi = null;
            System.gc();
        }

    }

    @Override
    public void retrivesDynamicCourse(String sig) {
        if (chinookApi != null) {
            // The signal string is forwarded to the engine unchanged as app data.
            chinookApi.sendAppData(sig);
        }
    }

    @Override
    public void micMp3(String url) {
        // {"action":"startMixing","filePath": "xxx","loopBack": "false","replace": "false","cycle": 1,"volume": 100}
        if (chinookApi != null) {
            // JSONObject escapes the file path; loopBack and replace are sent as the strings
            // false, not as booleans, while cycle and volume are sent as numbers.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("action", "startMixing");
                jsonObject.put("filePath", url);
                jsonObject.put("loopBack", "false");
                jsonObject.put("replace", "false");
                jsonObject.put("cycle", 1);
                jsonObject.put("volume", 100);


            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Both lines are logged at error level on every call, including the full path.
            Log.e("mic", "调用底层 chinookApi.micCtrl path : " + url);
            Log.e("mic", "调用底层 chinookApi.micCtrl json: " + jsonObject.toString());
            chinookApi.micCtrl(jsonObject.toString());
        }
    }

}
