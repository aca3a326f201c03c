/*
 * Sets up Bugly crash reporting and upgrade checks when the app starts. init(context) passes false
 * to init(context, isDevice), which only calls initCrashReport. That method initializes Bugly,
 * builds a CrashReport.UserStrategy on the application context, sets Beta upgrade flags on static
 * fields, and hands the strategy to CrashReport.initCrashReport last. getProcessName reads the
 * current process name from /proc/<pid>/cmdline, so only the process named after the package, or a
 * process whose name cannot be read, is marked as the uploader.
 */
package unnamed;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * desc: 自定义的应用程序的启动初始化类
 */

public class AppInitializer {

    public static void init(Context context) {
        init(context, false);
    }

    public static void init(Context context, boolean isDevice) {
        initCrashReport(context, isDevice);
    }

    public static void initCrashReport(Context context, boolean isDevice) {
        Bugly.init(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", isDevice);
        Context application = context.getApplicationContext();
        String packageName = application.getPackageName();
        String processName = getProcessName(Process.myPid());
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(application);
        userStrategy.setAppChannel("offical");
        userStrategy.setAppReportDelay(0);
        Beta.autoCheckUpgrade = true;
        Beta.initDelay = 1000;
        // 设置是否为上报进程
        userStrategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 判定是否为开发设备
        CrashReport.setIsDevelopmentDevice(application, isDevice);
        Logger2.setCacheSizeMb(30 * 1024);
        userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback());
        // The strategy is handed over here, so every setting on it has to be made before this
        // call.
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", isDevice, userStrategy);

    }

    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline ends in NUL bytes, and trim removes them because they sort below the space
            // character.
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            // Any failure, such as an unreadable file, ends in the null return below.
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;
    }
}
