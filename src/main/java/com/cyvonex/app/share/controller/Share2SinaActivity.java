/*
 * Posts ShareManager's current share data to Weibo as a single text message and turns the Weibo
 * callback into a ShareManager result. onCreate sets the orientation and layout, sets the result
 * code ShareEntryActivity expects, and finishes at once when there is no share data; otherwise it
 * hands the message to a WbShareHandler. The Weibo app's answer arrives in onActivityResult, where
 * the handler calls back into one of the three WbShareCallback methods, each of which reports
 * under the sina channel and finishes.
 */
package com.cyvonex.app.share.controller;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvonex.android.router.Router;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;
import com.cyvonex.app.share_sdk.R;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import unnamed.ShareData;
import unnamed.ShareManager;
import unnamed.ToastUtil;

/**
 * Runs one Weibo share of ShareManager's current share data (title, text and link as one post)
 * through the Weibo app, reports the result and finishes.
 */
public class Share2SinaActivity extends FragmentActivity implements WbShareCallback {
    public View mLoadingView;
    /**
     * Created in onCreate only when share data exists; onActivityResult calls through it.
     */
    public WbShareHandler mShareHandler;
    public boolean isLandscape = false;

    public final ShareData getShareData() {
        return ShareManager.getInstance().getShareData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Zero transitions here and in finish open and close the screen without animation.
        overridePendingTransition(0, 0);
        Router.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        if (isLandscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (!isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.lib_share_activity_share_common);
        mLoadingView = findViewById(R.id.share_loading);
        mLoadingView.setVisibility(View.GONE);

        // Every exit hands SHARE_BACK_CODE to ShareEntryActivity, which then closes too.
        setResult(ShareEntryActivity.SHARE_BACK_CODE);
        if (getShareData() == null) {
            finish();
            return;
        }
        TextObject textObject = new TextObject();
        // Title, description and link are joined by single spaces, e.g. "A", "B" and "C" give "A B
        // C".
        textObject.text = getShareData().getTitle() + " " + getShareData().getDescription() + " " + getShareData().getLink();
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = textObject;
        mShareHandler = new WbShareHandler(this);
        mShareHandler.shareMessage(message, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Weibo share request goes to the handler, which then calls onWbShareSuccess,
        // onWbShareCancel or onWbShareFail on this activity.
        if (requestCode == WbShareHandler.REQUEST_SHARE) {
            mShareHandler.doResultIntent(data, this);
        }
    }

    @Override
    public void onWbShareSuccess() {
        // The toast depends on the share data's flag; the result is reported either way.
        if (getShareData().isToastEnabled()) {
            ToastUtil.showToast(this, getString(R.string.lib_share_errcode_success));
        }
        ShareManager.getInstance().notifyResult(ShareChannel.sina, ShareResult.SUCCESS);
        finish();
    }

    @Override
    public void onWbShareCancel() {
        // A cancel is reported without any toast.
        ShareManager.getInstance().notifyResult(ShareChannel.sina, ShareResult.CANCEL);
        finish();
    }

    @Override
    public void onWbShareFail() {
        if (getShareData().isToastEnabled()) {
            ToastUtil.showToast(this, getString(R.string.lib_share_errcode_unknown));
        }
        ShareManager.getInstance().notifyResult(ShareChannel.sina, ShareResult.FAILED);
        finish();
    }
}
