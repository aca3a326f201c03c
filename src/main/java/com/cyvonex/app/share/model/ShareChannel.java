/*
 * Names the four share targets, and parseChannel turns a stored string into a constant and back.
 * An empty or unknown string gives null, and a null channel gives a null string, so callers must
 * handle null in both directions.
 */
package com.cyvonex.app.share.model;

import unnamed.StringUtil;

public enum ShareChannel {
    wechat,
    moments,
    qqzone,
    sina;

    public static ShareChannel parseChannel(String channel) {
        if (StringUtil.isEmpty(channel)) return null;
        if (StringUtil.isEqual(channel, ShareChannel.wechat.name())) return ShareChannel.wechat;
        if (StringUtil.isEqual(channel, ShareChannel.moments.name())) return ShareChannel.moments;
        if (StringUtil.isEqual(channel, ShareChannel.qqzone.name())) return ShareChannel.qqzone;
        if (StringUtil.isEqual(channel, ShareChannel.sina.name())) return ShareChannel.sina;
        return null;
    }

    public static String parseChannel(ShareChannel shareChannel) {
        if (shareChannel == null) return null;
        return shareChannel.name();
    }
}
