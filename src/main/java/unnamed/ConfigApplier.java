/*
 * Copies a ConfigProvider's values into the static SocketConfig fields; the server URL and debug
 * flag are always overwritten, while the backup and log URLs change only when the new value is
 * non-empty, so earlier values survive.
 */
package unnamed;

import android.text.TextUtils;

public class ConfigApplier {

    public static void apply(ConfigProvider config) {
        if (config == null) {
            throw new NullPointerException("the ISCPConfig can not be null");
        }

        SocketConfig.serverUrl = config.getServerUrl();
        SocketConfig.debug =  config.isDebug();

        String backupUrl = config.getBackupUrl();
        if (!TextUtils.isEmpty(backupUrl)) {
            SocketConfig.backupUrl = backupUrl;
        }

        String logUrl = config.getLogUrl();
        if (!TextUtils.isEmpty(logUrl)) {
            SocketConfig.logUrl = logUrl;
        }

    }
}
