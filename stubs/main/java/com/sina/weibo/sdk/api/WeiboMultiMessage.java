// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.WeiboMultiMessage (served by no registry):
// what a share hands to the Weibo app.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
}
