/*
 * Builds the environment list from the debug properties file and keeps the chosen name in two
 * places: private SharedPreferences and the EnvironmentManager singleton. getEnvList groups the
 * file's keys by the text before the first dot. getSelectedEnv falls back to the manager's value
 * when nothing was saved, and setCurrentEnv writes both places.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvonex.app.debug.DebugProperties;
import com.cyvonex.app.debug.DebugProperties$From;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 环境数据：可选环境来自调试配置文件（每行 "环境名.参数=值"），所选环境存在 SharedPreferences，
 * 并交给 EnvironmentManager
 */
public class EnvRepository {
    public static final String ENV_FILE = "debug_env.properties";
    public static final String PREFS = "debug_env";
    public static final String KEY_CURRENT_ENV = "current_env";

    public final SharedPreferences preferences;
    public final Context context;

    public EnvRepository(Context context) {
        // Holds the application context, so the repository does not keep an activity alive.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new repository; instances share state only through the same preferences
     * file.
     */
    public static EnvRepository getInstance(Context context) {
        return new EnvRepository(context);
    }

    /**
     * 未选择过时为 EnvironmentManager 当前的环境
     */
    public String getSelectedEnv() {
        return preferences.getString(KEY_CURRENT_ENV, EnvironmentManager.getInstance().getEnvironment());
    }

    public void setCurrentEnv(String name) {
        // apply() writes the preference in the background, while the manager's field changes at
        // once.
        preferences.edit().putString(KEY_CURRENT_ENV, name).apply();
        EnvironmentManager.getInstance().environment = name;
    }

    /**
     * sd 卡上的配置优先，否则读 assets 里的；都读不到时为 null
     */
    public List<EnvConfig> getEnvList() {
        Properties properties = DebugProperties.load(context, ENV_FILE, DebugProperties$From.SDCARD);
        if (properties == null) {
            properties = DebugProperties.load(context, ENV_FILE, DebugProperties$From.ASSETS);
        }
        if (properties == null) {
            // Returns null rather than an empty list, so callers must check for it.
            return null;
        }
        Map<String, EnvConfig> envs = new LinkedHashMap<>();
        for (String key : properties.stringPropertyNames()) {
            int dot = key.indexOf('.');
            // Keys with no dot, or that start with one, are skipped. "pre.host" gives environment
            // "pre" with param "host", while ".host" and "host" are dropped.
            if (dot <= 0) {
                continue;
            }
            String name = key.substring(0, dot);
            EnvConfig env = envs.get(name);
            if (env == null) {
                env = new EnvConfig(name);
                envs.put(name, env);
            }
            // Only the first dot splits the key, so "test.api.url" gives environment "test" with
            // param "api.url". A repeated environment name adds to the same EnvConfig.
            env.params.put(key.substring(dot + 1), properties.getProperty(key));
        }
        // Environments come out in the order they first appear from stringPropertyNames, which a
        // Properties object does not fix.
        return new ArrayList<>(envs.values());
    }
}
