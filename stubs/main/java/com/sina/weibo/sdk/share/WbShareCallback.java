// Stand-in for the Weibo SDK's com.sina.weibo.sdk.share.WbShareCallback (served by no registry):
// the outcome of a share handed to the Weibo app.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
