/*
 * Wraps one QoESDKEntrance, built from a fixed QoEConfig when the manager is created, and forwards
 * lifecycle calls, common session parameters and events to it. Most forwarding methods do nothing
 * when the entrance is null, which it becomes after stop(). The event and value methods also catch
 * and log any exception. enterCommonParams calls the entrance with no null check, so it must run
 * before stop().
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.tencent.bugly.crashreport.CrashReport;
import com.cyvonex.qoesdk.QoEConfig;
import com.cyvonex.qoesdk.QoELogLevel;
import com.cyvonex.qoesdk.QoEProductType;
import com.cyvonex.qoesdk.QoESDKEntrance;

public class QoEManager {

    public QoESDKEntrance qoESDKEntrance;
    /**
     * Field initialisers run before the constructor body, so config is already set when the
     * constructor passes it to createQoESDKEntranceInstance.
     */
    public QoEConfig config = new QoEConfig(true, false, true, QoELogLevel.LOG_LEVEL_VERBOSE, 60, 2, 10, 60);

    static {
        // Loads the qoesdk native library once, the first time the class is initialised. If it
        // cannot be found, UnsatisfiedLinkError is thrown and the class fails to initialise.
        System.loadLibrary("qoesdk");
    }

    public void startHeartBeat() {
        if (qoESDKEntrance != null) {
            qoESDKEntrance.startHeardBeat();
        }

    }

    public void start() {
        if (qoESDKEntrance != null) {
            qoESDKEntrance.start();
        }
    }

    public void stopHeartBeat() {
        if (qoESDKEntrance != null) {
            qoESDKEntrance.stopHeardBeat();
        } else {
            // Here a missing entrance is not ignored: a NullPointerException is created but not
            // thrown, and Bugly reports it as a caught exception.
            CrashReport.postCatchedException(new NullPointerException("qoESDKEntrance is NullPointerException"));
        }
    }

    public void stop() {
        if (qoESDKEntrance != null) {
            qoESDKEntrance.stop();
            // Nulling the entrance turns every later null-checked call into a no-op. Only the
            // constructor creates an entrance, so a stopped manager cannot be started again.
            qoESDKEntrance = null;
        }
    }


    public QoEManager() {
        qoESDKEntrance = QoESDKEntrance.createQoESDKEntranceInstance(config);
    }

    /**
     * Records the fixed session tags together with classid, OS API level, manufacturer, app
     * version and device id, then sets the product type.
     */
    public void enterCommonParams(Context context, String classid) {

        qoESDKEntrance.enterString("product", "vipfengxiao");

        qoESDKEntrance.enterString("app_name", "vipfengxiao_android_s");

        qoESDKEntrance.enterString("role", "STUDENT");

        qoESDKEntrance.enterString("course_type", "1VN");

        qoESDKEntrance.enterString("classid", classid);

        qoESDKEntrance.enterString("os", "android");

        // String concatenation turns the int API level into text, for example 30 becomes "30".
        qoESDKEntrance.enterString("os_version", Build.VERSION.SDK_INT + "");

        qoESDKEntrance.enterString("platform", Build.MANUFACTURER);

        qoESDKEntrance.enterString("app_version", AudioUtil.getAppVersion(context));
        qoESDKEntrance.enterString("did", AudioUtil.getDeviceId(context));

        qoESDKEntrance.setProductType(QoEProductType.PRODUCT_TYPE_1VN);
    }

    public void enterEvent(String eventName) {
        try {
            if(qoESDKEntrance != null) {
                qoESDKEntrance.enterEventS(eventName);
            }
        }catch (Exception e){
            // The exception is printed and logged but not rethrown, so a failed SDK call never
            // reaches the caller.
            e.printStackTrace();
            Logger2.logInfo("qeo\u5f02\u5e38:"+e.toString());
        }
    }

    public void enterEventWithValue(String eventName,int a,String b,String c) {
        try {
            if(qoESDKEntrance != null) {
                qoESDKEntrance.enterEvent(eventName, a, b, c);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger2.logInfo("qeo\u5f02\u5e38:"+e.toString());
        }
    }

    public void enterInt(int v,String k) {
        try {
            if(qoESDKEntrance != null) {
                qoESDKEntrance.enterInt(v, k);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger2.logInfo("qeo\u5f02\u5e38:"+e.toString());
        }
    }

    /**
     * Arguments arrive as value then key but are passed to the SDK key first, so
     * enterString("abc", "classid") records classid = abc.
     */
    public void enterString(String v,String k) {
        try {
            if(qoESDKEntrance != null) {
                qoESDKEntrance.enterString(k, v);
            }
        }catch (Exception e){
            e.printStackTrace();
            Logger2.logInfo("qeo\u5f02\u5e38:"+e.toString());
        }
    }



}
