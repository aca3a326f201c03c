/*
 * Builds slide image URLs from format templates, choosing a primary and a backup template pair by
 * vendor code.
 */
package com.cyvonex.sdk.ppt.model;

import java.util.Locale;

public class SlideUrlHelper {
    public static final String UPYUN = "http://static2.duobeiyun.com/slides_pic/%s/slide-%d.jpg!/quality/50";
    public static final String QINIU = "http://static3.duobeiyun.com/slides_pic/%s/slide-%d.jpg?imageMogr2/quality/50";

    public static final int VENDOR_DBY = 0;
    public static final int VENDOR_VK = 1;

    public static final String VKTENCENT = "http://lesson-tx.slides.example/%s/slide-%d.jpg";
    public static final String VKTENCENT_BACKUP_URL = "http://lesson-tx-backup.slides.example/%s/slide-%d.jpg";

    /**
     * Returns two URLs, primary then backup, each filled with uuID and position; any vendor other
     * than VENDOR_DBY, such as 1 or 7, takes the VK pair, and %d uses the default locale's digits.
     */
    public static String[] getUrls(String uuID, int position, int vendor) {
        return new String[]{
                String.format(Locale.getDefault(),
                        vendor == VENDOR_DBY ? UPYUN : VKTENCENT, uuID, position),
                // backup host
                String.format(Locale.getDefault(),
                        vendor == VENDOR_DBY ? QINIU : VKTENCENT_BACKUP_URL, uuID, position)
        };
    }
}
