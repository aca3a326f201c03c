/*
 * Kinds of share content, each with a fixed integer code. parseType reads the code from a string:
 * "1" gives img, while empty, non-numeric or out-of-range strings such as "7" all fall back to
 * link. Parse errors are caught, so it returns link rather than null.
 */
package com.cyvonex.app.share.model;

import unnamed.StringUtil;

public enum ShareType {
    link(0),
    img(1),
    audio(2),
    video(3);

    public int value;

    private ShareType(int value) {
        this.value = value;
    }

    public static ShareType parseType(String typeString) {
        if (StringUtil.isEmpty(typeString)) return ShareType.link;
        int typeValue = -1;
        try {
            typeValue = Integer.parseInt(typeString);
        } catch (Exception e) {
        }

        switch (typeValue) {
            case 0:
                return ShareType.link;
            case 1:
                return ShareType.img;
            case 2:
                return ShareType.audio;
            case 3:
                return ShareType.video;
            default:
                return ShareType.link;
        }
    }

    public int getValue() {
        return value;
    }

}
