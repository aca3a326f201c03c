/*
 * Loads a properties file, read as UTF-8, from either the external storage root or the app's
 * assets, choosing by the From value. An I/O failure or a malformed escape returns null instead of
 * throwing.
 */
package com.cyvonex.app.debug;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 调试配置文件（properties），从 sd 卡根目录或 assets 读取
 */
public class DebugProperties {

    /**
     * 读取失败（文件不存在或格式有误）时返回 null
     */
    public static Properties load(Context context, String fileName, DebugProperties$From from) {
        Properties properties = new Properties();
        // Any value other than SDCARD, null included, reads from the assets.
        try (InputStream in = from == DebugProperties$From.SDCARD
                ? new FileInputStream(new File(Environment.getExternalStorageDirectory(), fileName))
                : context.getAssets().open(fileName)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
            return properties;
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
