package com.cyvonex.app.share.module;

import androidx.annotation.Keep;

import com.taobao.weex.bridge.JSCallback;
import com.cyvonex.libs.hyper.HyperModule;

import unnamed.BridgeMethod;
import unnamed.HyperModuleInfo;
import unnamed.ParamName;
import unnamed.ShareManager;

/**
 * Bridge module exposed to web views under the name "share"; every overload of info funnels into
 * the eight-argument form, so that method is the only place the share request leaves this class.
 */
@Keep
@HyperModuleInfo(name = "share" , forWebView = true)
public class ShareModule extends HyperModule {


    /**
     *
     * @param title 标题
     * @param description 描述
     * @param thumbnail 图片
     * @param link 链接
     * @param channel 渠道
     * @param track 类型
     * @param trackContent 平台描述
     * @param callback 回调
     */
    @BridgeMethod
    public void info(@ParamName("title") String title,
                     @ParamName("description") String description,
                     @ParamName("thumbnail") String thumbnail,
                     @ParamName("link") String link,
                     @ParamName("channel") String channel,
                     @ParamName("track") int track,
                     @ParamName("trackContent") String trackContent,
                     JSCallback callback) {
        // Full form: all arguments pass through unchanged to the share manager, which also owns
        // the callback from here on.
        ShareManager.getInstance().share(title, description, thumbnail, link, channel, track,trackContent,callback);
    }

    /**
     * 不含channel的分享
     * @param title 标题
     * @param description 描述
     * @param thumbnail 图片
     * @param link 链接
     */
    @BridgeMethod
    public void info(@ParamName("title") String title,
                     @ParamName("description") String description,
                     @ParamName("thumbnail") String thumbnail,
                     @ParamName("link") String link,
                     JSCallback callback) {
        // Missing channel and trackContent become empty strings and track becomes 0, so the
        // manager always receives all eight values.
        info(title,description,thumbnail,link,"",0,"",callback);
    }

    /**
     * 不含track的分享
     * @param title 标题
     * @param description 描述
     * @param thumbnail 图片
     * @param link 链接
     * @param channel 渠道
     */
    @BridgeMethod
    public void info(@ParamName("title") String title,
                     @ParamName("description") String description,
                     @ParamName("thumbnail") String thumbnail,
                     @ParamName("link") String link,
                     @ParamName("channel") String channel,
                     JSCallback callback) {
        // Only track and trackContent are missing here; they default to 0 and an empty string.
        info(title,description,thumbnail,link,channel,0,"",callback);
    }

    /**
     * 不含trackContent的分享
     * @param title 标题
     * @param description 描述
     * @param thumbnail 图片
     * @param link 链接
     * @param channel 渠道
     * @param track 类型
     */
    @BridgeMethod
    public void info(@ParamName("title") String title,
                     @ParamName("description") String description,
                     @ParamName("thumbnail") String thumbnail,
                     @ParamName("link") String link,
                     @ParamName("channel") String channel,
                     @ParamName("track") int track,
                     JSCallback callback) {
        // Only trackContent is missing; it defaults to an empty string while channel and track
        // pass through.
        info(title,description,thumbnail,link,channel,track,"",callback);
    }

    /**
     * 不含channel的分享
     * @param title 标题
     * @param description 描述
     * @param thumbnail 图片
     * @param link 链接
     * @param trackContent 平台描述
     */
    @BridgeMethod
    public void info(@ParamName("title") String title,
                     @ParamName("description") String description,
                     @ParamName("thumbnail") String thumbnail,
                     @ParamName("link") String link,
                     @ParamName("track") int track,
                     @ParamName("trackContent") String trackContent,
                     JSCallback callback) {
        // Channel is missing here and defaults to an empty string; track and trackContent pass
        // through.
        info(title,description,thumbnail,link,"",track,trackContent,callback);
    }

    /**
     * 不含channel，trackContent的分享
     * @param title 标题
     * @param description 描述
     * @param thumbnail 图片
     * @param link 链接
     * @param track 类型
     */
    @BridgeMethod
    public void info(@ParamName("title") String title,
                     @ParamName("description") String description,
                     @ParamName("thumbnail") String thumbnail,
                     @ParamName("link") String link,
                     @ParamName("track") int track,
                     JSCallback callback) {
        // Channel and trackContent default to empty strings; track passes through as given.
        info(title,description,thumbnail,link,"",track,"",callback);
    }


}
