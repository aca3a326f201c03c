/*
 * Static helpers that build and parse courseware container addresses. The static block registers
 * DynamicHostUtil with UrlConfigManager when the class loads, so the list-based
 * generateContainerAddress always finds a provider registered for its key. The other overload
 * appends roomId and uid to a fixed base URL, and parseUidFromDbUrl reads uid back out of such an
 * address.
 */
package com.cyvonex.sdk.ppt.helper;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import unnamed.UrlConfigManager;

public class WebContainerHelper {

    public static final String TAG = "WebContainerHelper";
    public static final String LIVE_PRESENTATION_URL = "http://api.duobeiyun.com/dcw/app/container";
    public static final String LIVE_PRESENTATION_URL_VK1 = "http://portal-a.example/#/courseware/interactive";
    public static final String LIVE_PRESENTATION_URL_VK2 = "http://portal-b.example/#/courseware/interactive";

    static {
        // 课件容器地址按环境由 DynamicHostUtil 提供
        UrlConfigManager.getInstance().register(DynamicHostUtil.model, new DynamicHostUtil());
    }


    /**
     * An empty or null roomId or uid is left out of the query. appendQueryParameter
     * percent-encodes the values, so characters such as spaces or '&' survive the round trip.
     */
    public static String generateContainerAddress(int cloudVendorType, String roomId, String uid) {
        Uri uri = Uri.parse(LIVE_PRESENTATION_URL);
        if (uri == null) {
            return LIVE_PRESENTATION_URL;
        }

        Uri.Builder builder = uri.buildUpon();
        if (!TextUtils.isEmpty(roomId)) {
            builder.appendQueryParameter("roomId", roomId);
        }

        if (!TextUtils.isEmpty(uid)) {
            builder.appendQueryParameter("uid", uid);
        }

        uri = builder.build();
        String address = uri.toString();
        return address;
    }

    /**
     * Returns null for null or empty input. Otherwise it returns the decoded value of the first
     * uid parameter, or null when there is none.
     */
    public static String parseUidFromDbUrl(String dbUrl) {
        if (TextUtils.isEmpty(dbUrl)) {
            return null;
        }

        Uri uri = Uri.parse(dbUrl);
        if (uri == null) {
            return null;
        }

        return uri.getQueryParameter("uid");
    }

    /**
     * 按类型的奇偶从动态配置的地址列表中选取课件地址
     */
    public static String generateContainerAddress(int cloudVendorType, String eventId) {
        ArrayList<String> urlList = UrlConfigManager.getInstance().getUrls(DynamicHostUtil.model);
        // A missing or empty list yields null rather than an address.
        if (urlList == null || urlList.size() < 1) {
            return null;
        } else {
            // An even type picks entry 0 and an odd type picks entry 1. Java's remainder keeps the
            // sign, so -3 % 2 is -1 and takes the odd branch. If the list has only one entry, an
            // odd type returns null. role is always 6, and eventId is concatenated without
            // encoding.
            if (cloudVendorType % 2 == 0) {
                if (urlList.size() > 0) {
                    return urlList.get(0) + "?role=" + 6 + "&sn=" + eventId;
                } else {
                    return null;
                }
            } else {
                if (urlList.size() > 1) {
                    return urlList.get(1) + "?role=" + 6 + "&sn=" + eventId;
                } else {
                    return null;
                }
            }
        }
    }

}
