/*
 * Appends a marker to a WebView's user agent.
 */
package com.cyvonex.vkhybridge.utils;

import android.text.TextUtils;
import android.webkit.WebSettings;

public class WebUtils {

    /**
     * 在默认 userAgent 之后追加标记，已有则不再追加
     */
    public static void setUserAgent(WebSettings settings, String info) {
        String userAgent = settings.getUserAgentString();
        // For example, info X on agent UA gives "UA X"; a later call finds X and leaves the agent
        // unchanged, and an empty agent becomes just X.
        if (TextUtils.isEmpty(info) || (userAgent != null && userAgent.contains(info))) {
            return;
        }
        settings.setUserAgentString(TextUtils.isEmpty(userAgent) ? info : userAgent + " " + info);
    }
}
