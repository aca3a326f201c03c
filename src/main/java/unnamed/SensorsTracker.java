/*
 * Wraps the SensorsDataAPI singleton for analytics. initSensorsData creates the shared instance
 * and must run first, because every other method calls sharedInstance() without a context. The
 * static accountId, classId and lessonId are shared state set through setters and
 * registerLessonInfo, and they are merged into some events. Most track helpers fill the caller's
 * JSONObject, creating one when it is null, with fx_* or log_* keys and send it under a fixed
 * event name. A JSONException is printed and the event is still sent.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsTracker {
    /**
     * Set by setAccountId or registerLessonInfo; added as account_id to enter_class events and
     * used as log_id in androidlog events.
     */
    public static String accountId;
    /**
     * Set by setClassId; added as class_id to enter_class events only when non-null.
     */
    public static String classId;
    /**
     * Added as lession_id to enter_class events only when non-null.
     */
    public static String lessonId;

    public SensorsTracker() {
    }

    /**
     * Same as initSensorsData, with the Application as the context.
     */
    public static void initSensors(Application application) {
        initSensorsData(application);
    }

    public static void initSensorsData(Context context) {
        // A null context falls back to AppContext.getContext().
        if (context == null) {
            context = AppContext.getContext();
        }


        try {
            String apiUrl = "https://analytics.example/sa?project=BEES";
            // 初始化神策SDK，传入日志服务器的URL地址
            SensorsDataAPI.sharedInstance(context, apiUrl, SensorsDataAPI.DebugMode.DEBUG_OFF);
            //公用属性
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("app_name", getAppName(context));
            jsonObject.put("version_code", 17);
            jsonObject.put("isPad", AudioUtil.isPad(context));
            // Super properties registered here are attached to later events without each helper
            // adding them.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
            // Dynamic properties are computed per event, so track_time is the send time in epoch
            // milliseconds rather than the init time.
            SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
                @Override
                public JSONObject getDynamicSuperProperties() {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("track_time", System.currentTimeMillis());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return json;
                }
            });
        } catch (Exception e) {
            // Any setup failure is printed, not rethrown, so callers never see an exception from
            // init.
            e.printStackTrace();
        }

    }

    /**
     * Mutates and sends the caller's object, or a new one when null.
     */
    public static void trackEnterClass(String track, JSONObject jsonObject) {
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        try {
            if (null != accountId) {
                jsonObject.put("account_id", accountId);
            }
            if (null != classId) {
                jsonObject.put("class_id", classId);
            }

            if (null != lessonId) {
                jsonObject.put("lession_id", lessonId);
            }

            jsonObject.put("fx_client", "android");
            jsonObject.put("fx_track", track);
            jsonObject.put("fx_version", "1.2.8.0");

            // toString runs before msg is replaced, so msg becomes a JSON string of every key set
            // so far. For example, trackEnterClassMessage("t", "hi") sends a msg string that
            // contains the earlier "hi" plus fx_track "t" and the other keys.
            jsonObject.put("msg", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even after a JSONException, with whatever keys were added before it failed.
        SensorsDataAPI.sharedInstance().track("enter_class", jsonObject);
    }

    /**
     * Sends the properties as given, without the fx_* keys the other helpers add.
     */
    public static void trackEvent(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    /**
     * Resolves the application label through its resource id, so the manifest label is expected to
     * be a string resource; returns null when the package lookup fails.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends under the caller's event name (action) with fx_version, fx_client and fx_track added,
     * but with no msg snapshot or ids, unlike trackEnterClass.
     */
    public static void trackWithTrackName(String action, String track, JSONObject type) {
        if (type == null) {
            type = new JSONObject();
        }

        try {

            type.put("fx_version", "1.2.8.0");
            type.put("fx_client", "android");
            type.put("fx_track", track);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track(action, type);
    }

    /**
     * The message goes in as msg, which trackEnterClass then replaces with its snapshot string, so
     * the text arrives nested inside that string.
     */
    public static void trackEnterClassMessage(String track, String msg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        trackEnterClass(track, jsonObject);
    }

    public static void trackQuiz(String track, JSONObject jsonObject) {
        if (null == jsonObject) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put("fx_track", track);
            jsonObject.put("fx_version", "1.2.8.0");
            jsonObject.put("fx_client", "android");
            // As in trackEnterClass, msg is overwritten with the object serialized just before
            // this put.
            jsonObject.put("msg", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track("quiz", jsonObject);
    }

    public static void trackPath(String track, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {
            jsonObject.put("fx_track", track);
            jsonObject.put("fx_client", "android");
            jsonObject.put("fx_version", "1.2.8.0");

            // Same snapshot pattern as trackQuiz, sent under event path.
            jsonObject.put("msg", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SensorsDataAPI.sharedInstance().track("path", jsonObject);
    }

    public static void setClassId(String classId) {
        SensorsTracker.classId = classId;
    }

    /**
     * Builds a fresh object, so caller data and the static ids are not included; a null message is
     * sent as an empty msg.
     */
    public static void trackQuizMessage(String track, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fx_track", track);
            jsonObject.put("fx_client", "android");
            jsonObject.put("msg", message == null ? "" : message);
            jsonObject.put("fx_version", "1.2.8.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("quiz", jsonObject);
    }

    /**
     * 安卓端日志收集
     *
     * @param track  日志点
     * @param isError  是否错误日志
     * @param message 日志内容
     */
    public static void trackAndroidLog(String track, boolean isError, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("fx_track", track);
            // log_level is always 0; the error flag is carried only by log_e as 1 or 0.
            jsonObject.put("log_level", 0);

            // With Android's org.json, putting a null accountId removes log_id rather than storing
            // null.
            jsonObject.put("log_id", accountId);
            jsonObject.put("log_point", track);
            jsonObject.put("fx_client", "android");
            jsonObject.put("log_source", "android");
            jsonObject.put("msg", message == null ? "" : message);
            jsonObject.put("log_msg", message == null ? "" : message);
            jsonObject.put("log_e", isError ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("androidlog", jsonObject);
    }

    public static void trackAndroidLogObject(String track, boolean isError, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {

            jsonObject.put("fx_track", track);
            jsonObject.put("log_level", 0);
            jsonObject.put("log_id", accountId);
            jsonObject.put("log_point", track);
            jsonObject.put("fx_client", "android");
            // msg holds the object serialized before msg was added; log_msg, put afterwards,
            // serializes it again and so includes that msg.
            jsonObject.put("msg", jsonObject == null ? "" : jsonObject.toString());
            jsonObject.put("log_source", "android");
            jsonObject.put("log_msg", jsonObject.toString());
            jsonObject.put("log_e", isError ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("androidlog", jsonObject);
    }

    /**
     * Like trackAndroidLog but on the caller's object, with msg and log_msg both set to msg, or to
     * empty when msg is null.
     */
    public static void trackAndroidLogWithMessage(String track, boolean isError, JSONObject jsonObject, String msg) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        try {

            jsonObject.put("fx_track", track);
            jsonObject.put("log_level", 0);
            jsonObject.put("log_id", accountId);
            jsonObject.put("log_point", track);
            jsonObject.put("fx_client", "android");
            jsonObject.put("msg", msg == null ? "" : msg);
            jsonObject.put("log_source", "android");
            jsonObject.put("log_msg", msg == null ? "" : msg);
            jsonObject.put("log_e", isError ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track("androidlog", jsonObject);
    }

    public static void registerLessonInfo(ClassLessonInfo classLessonInfo) {
        // Null info is ignored and leaves accountId unchanged.
        if (null == classLessonInfo) {
            return;
        }

        // accountId is updated before the super properties, so later androidlog events use it as
        // log_id even if the put below fails.
        accountId = String.valueOf(classLessonInfo.getAccountId());

        JSONObject jsonObject = new JSONObject();
        try {
            // Null ids are stored as empty strings.
            jsonObject.put("lesson_id", classLessonInfo.getLessonId() == null ? "" : classLessonInfo.getLessonId());

            jsonObject.put("account_id", classLessonInfo.getAccountId());
            jsonObject.put("classroom_id", classLessonInfo.getClassroomId() == null ? "" : classLessonInfo.getClassroomId());
            jsonObject.put("course_id", classLessonInfo.getCourseId() == null ? "" : classLessonInfo.getCourseId());
            jsonObject.put("small_class_id", classLessonInfo.getSmallClassId());

            jsonObject.put("fx_client", classLessonInfo.getSmallClassId());

            // Registered as super properties, so these fields are attached to later events; a
            // JSONException skips the registration.
            SensorsDataAPI.sharedInstance().registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setAccountId(String accountId) {
        SensorsTracker.accountId = accountId;
    }
}
