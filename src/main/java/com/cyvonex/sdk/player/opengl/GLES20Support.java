/*
 * Checks whether the device's GL ES version is high enough for the ES 2.0 renderer.
 */
package com.cyvonex.sdk.player.opengl;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;

public class GLES20Support {

    /**
     * @return whether the device offers OpenGL ES 2.0, which GLFrameRenderer needs
     */
    public static boolean detectOpenGLES20(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 is 2.0, and
        // 0x30000 (3.0) also passes.
        return info.reqGlEsVersion >= 0x20000;
    }
}
