/*
 * Runs a WeChat share to a friend or to moments, using the channel in ShareManager's share data
 * and showing no picker of its own. onCreate sets the orientation and the result code, then picks
 * a path by channel. Each path checks the network, sends an app_click tracking event, and then
 * either hands off to ShareUtils.trackClick with a callback or calls shareToWX directly. shareToWX
 * loads an image from a URL, sends an in-memory bitmap on a worker thread, or loads a thumbnail
 * for non-image shares, and hands each callback or target this activity.
 */
package com.cyvonex.app.share.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvonex.android.router.Router;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;
import com.cyvonex.app.share.model.ShareType;
import com.cyvonex.app.share_sdk.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SensorsTracker;
import unnamed.WeChatShareCallback;
import unnamed.MomentsShareCallback;
import unnamed.ThumbnailTarget;
import unnamed.ShareImageCallback;
import unnamed.ShareBitmapTask;
import unnamed.ShareUtils;
import unnamed.ShareManager;
import unnamed.ShareData;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.NetworkUtil;
import unnamed.ImageLoader;

public class Share2WeChatActivity extends FragmentActivity {
    public View mLoadingView;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public Handler mHandler;
    /**
     * Becomes true in onDestroy and is never reset; it is public, so holders of this activity can
     * read it.
     */
    public boolean mFinished = false;
    public boolean isLandscape = false;

    /**
     * Reads the share data from the ShareManager singleton on every call instead of caching it, so
     * each step sees whatever the manager holds at that moment, including null.
     */
    public final ShareData getShareData() {
        return ShareManager.getInstance().getShareData();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);//去掉动画
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);//去掉动画
        // Injection runs before super.onCreate and before isLandscape is read below, so any value
        // it supplies is already in place when the orientation is chosen.
        Router.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // Landscape is only requested when it was asked for and is not already set; when it was
        // not asked for, portrait is requested.
        if (isLandscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (!isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.lib_share_activity_share_common);
        mLoadingView = findViewById(R.id.share_loading);
        mLoadingView.setVisibility(View.GONE);

        mHandler = new Handler(Looper.getMainLooper());

        // The result is set before any share starts, so whenever this activity finishes, its
        // caller gets SHARE_BACK_CODE, and ShareEntryActivity finishes itself on that code.
        setResult(ShareEntryActivity.SHARE_BACK_CODE);
        // Every later step dereferences getShareData() without a check, so this is the only null
        // guard.
        if (getShareData() == null) {
            finish();
            return;
        }
        // Only moments and wechat start a share; any other channel leaves the activity open with
        // the loading view hidden.
        if (getShareData().getShareChannel() == ShareChannel.moments) {
            shareToTimeline();
        } else if (getShareData().getShareChannel() == ShareChannel.wechat) {
            shareToFriend();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFinished = true;
    }

    /**
     * Returns true when there is no network, after showing a toast; the context is cast to
     * Activity, so callers pass this activity.
     */
    private boolean checkNetToast(Context context) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast((Activity) context, getString(R.string.lib_share_network_error_hint));
            return true;
        }
        return false;
    }

    private void shareToFriend() {
        // With no network, FAILED is reported for wechat and the method returns before any
        // tracking event is sent.
        if (checkNetToast(this)) {
            ShareManager.getInstance().notifyResult(ShareChannel.wechat, ShareResult.FAILED);
            return;
        }
        // A JSONException is swallowed, so the app_click event is still sent with whichever keys
        // were put before the failure.
        JSONObject object = new JSONObject();
        try {
            object.put("click_id", "parent_app_picksharechannel_click");
            object.put("sharechannel_id", "sharechannel_wechat");
            object.put("click_content", ShareManager.getInstance().getShareTitle());
            object.put("$url", ShareManager.getInstance().getShareUrl());
            object.put("app_kid_id", ShareManager.getInstance().getAppKidId());
        } catch (JSONException e) {
        }
        SensorsTracker.trackEvent("app_click", object);
        // When sharing is enabled, the loading view stays visible and WeChatShareCallback takes
        // over after trackClick; otherwise type 0 goes straight to shareToWX.
        if (ShareManager.getInstance().isShareEnabled()) {
            mLoadingView.setVisibility(View.VISIBLE);
            ShareUtils.getInstance(this).trackClick(this, "sharechannel_wechat",
                    ShareManager.getInstance().getResourceUrl(),
                    ShareManager.getInstance().getShareUrl(),
                    ShareManager.getInstance().getAppKidId(),
                    ShareManager.getInstance().getShareTitle(),
                    new WeChatShareCallback(this));
            return;
        }
        shareToWX(0);
    }

    private void shareToTimeline() {
        // Same steps as shareToFriend, but with the moments channel, the sharechannel_moment id,
        // MomentsShareCallback and type 1.
        if (checkNetToast(this)) {
            ShareManager.getInstance().notifyResult(ShareChannel.moments, ShareResult.FAILED);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("click_id", "parent_app_picksharechannel_click");
            object.put("sharechannel_id", "sharechannel_moment");
            object.put("click_content", ShareManager.getInstance().getShareTitle());
            object.put("$url", ShareManager.getInstance().getShareUrl());
            object.put("app_kid_id", ShareManager.getInstance().getAppKidId());
        } catch (JSONException e) {
        }
        SensorsTracker.trackEvent("app_click", object);
        if (ShareManager.getInstance().isShareEnabled()) {
            mLoadingView.setVisibility(View.VISIBLE);
            ShareUtils.getInstance(this).trackClick(this, "sharechannel_moment",
                    ShareManager.getInstance().getResourceUrl(),
                    ShareManager.getInstance().getShareUrl(),
                    ShareManager.getInstance().getAppKidId(),
                    ShareManager.getInstance().getShareTitle(),
                    new MomentsShareCallback(this));
            return;
        }
        shareToWX(1);

    }


    // type 0 shares to a WeChat friend, any other value to moments
    public void shareToWX(int type) {
        ShareChannel channel = type == 0 ? ShareChannel.wechat : ShareChannel.moments;
        // An image share needs a bitmap: a non-empty resource URL is used before an in-memory
        // bitmap, and with neither the share fails and the activity closes.
        if (getShareData().getType() == ShareType.img) {
            if (!StringUtil.isEmpty(getShareData().getResourceUrl())) {
                mLoadingView.setVisibility(View.VISIBLE);
                ImageLoader.with(getApplication())
                        .load(getShareData().getResourceUrl())
                        .asBitmap()
                        .into(new ThumbnailTarget(this, type, channel));
            } else if (getShareData().hasBitmap()) {
                shareImg2WeChatWithBitmap(type, getShareData().getBitmap());
            } else {
                // The denial toast is extra; FAILED is reported whether or not access was denied.
                if (getShareData().isDenied()) {
                    ToastUtil.showToast(this, getString(R.string.lib_share_errcode_deny));
                }
                ShareManager.getInstance().notifyResult(channel, ShareResult.FAILED);
                finish();
            }
        } else {
            // Link, audio and video shares pass the resource URL, which is not checked for
            // emptiness here, to loadThumbnailAndShare, and ShareImageCallback keeps the type.
            mLoadingView.setVisibility(View.VISIBLE);
            ShareUtils.loadThumbnailAndShare(this, getShareData().getResourceUrl(), new ShareImageCallback(this, type));
        }
    }

    private void shareImg2WeChatWithBitmap(int type, Bitmap bitmap) {
        // ShareBitmapTask runs on a new plain thread rather than the UI thread, holding this
        // activity, the bitmap and the type.
        new Thread(new ShareBitmapTask(this, bitmap, type)).start();
    }
}
