/*
 * Opens the share flow. With direct share data it goes straight to the stored channel; otherwise
 * it shows a picker whose buttons and close areas get listener objects holding this activity.
 * shareMessage2Channel shows loading and checks the network. Then, for WeChat, moments, Qzone or
 * Weibo, it checks that the matching app package is installed and routes to a /share screen for a
 * result. Any failure shows a toast, reports FAILED to ShareManager and finishes. A child result
 * of SHARE_BACK_CODE, or the back key, closes this screen too.
 */
package com.cyvonex.app.share.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvonex.android.router.Router;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;
import com.cyvonex.app.share_sdk.R;

import unnamed.ShareCloseListener;
import unnamed.WeChatFriendClickListener;
import unnamed.MomentsClickListener;
import unnamed.SinaShareClickListener;
import unnamed.QzoneShareClickListener;
import unnamed.RouteRequest;
import unnamed.ShareManager;
import unnamed.ShareData;
import unnamed.ToastUtil;
import unnamed.NetworkUtil;

public class ShareEntryActivity extends FragmentActivity {
    /**
     * Request code for every routed share screen; onActivityResult never checks it.
     */
    public static final int SHARE_REQUEST_CODE = 1000;
    /**
     * Result code that makes this screen finish when a routed screen returns it;
     * Share2WeChatActivity sets it as its result in onCreate.
     */
    public static final int SHARE_BACK_CODE = 2000;
    public final ShareData getShareData() {
        return ShareManager.getInstance().getShareData();
    }

    public View mLoadingView;
    public View mChooseChannelLayout;
    public View mWeChatView;
    public View mTimeLineView;
    public View mSinaView;
    public View mQQZoneView;
    
    public boolean isLandscape = false;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);//去掉动画
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code matters here, so any child that returns SHARE_BACK_CODE closes the
        // entry screen whatever the request code; any other result leaves it open.
        if (resultCode == SHARE_BACK_CODE) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);//去掉动画
        Router.getInstance().inject(this);
        super.onCreate(savedInstanceState);

        // isLandscape is read only after the Router injection above; false forces portrait, and
        // true sets landscape unless landscape is already requested.
        if (isLandscape && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (!isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.lib_share_activity_share);
        // In direct mode the picker is never wired and the share starts at once; without share
        // data the screen closes.
        if (getShareData() != null) {
            initView(getShareData().isDirect());
            if (getShareData().isDirect()) {
                shareMessage2Channel(getShareData().getShareChannel());
            }
        } else {
            finish();
        }
    }

    private void initView(boolean isDirect) {
        // The loading view is looked up in both modes because shareMessage2Channel shows it first;
        // in direct mode the channel views and their fields stay null.
        mLoadingView = findViewById(R.id.share_loading);
        if (isDirect) {
            return;
        }
        // Tapping the background and tapping cancel both use ShareCloseListener.
        findViewById(R.id.share_background).setOnClickListener(new ShareCloseListener(this));
        findViewById(R.id.share_cancel).setOnClickListener(new ShareCloseListener(this));
        mChooseChannelLayout = findViewById(R.id.rl_choose_channel);
        mChooseChannelLayout.setVisibility(View.VISIBLE);

        mWeChatView = findViewById(R.id.share_weixin_friend_button);
        mWeChatView.setOnClickListener(new WeChatFriendClickListener(this));

        mTimeLineView = findViewById(R.id.share_weixin_timeline_button);
        mTimeLineView.setOnClickListener(new MomentsClickListener(this));

        mSinaView = findViewById(R.id.share_sina_weibo_button);
        mSinaView.setOnClickListener(new SinaShareClickListener(this));

        mQQZoneView = findViewById(R.id.share_tencent_zone_button);
        mQQZoneView.setOnClickListener(new QzoneShareClickListener(this));

    }

    private boolean checkNetToast(Context context) {
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast((Activity) context, getString(R.string.lib_share_network_error_hint));
            return true;
        }
        return false;
    }

    public final void shareMessage2Channel(ShareChannel channel) {
        // Loading is shown before the network check; the failure paths below finish the activity
        // instead of hiding it.
        showLoading();
        if (checkNetToast(ShareEntryActivity.this)) {
            ShareManager.getInstance().notifyResult(channel, ShareResult.FAILED);
            finish();
            return;
        }
        // wechat and moments share one handler, which differs only in the channel reported on
        // failure.
        switch (channel) {
            case wechat:
                shareToWeChat(ShareChannel.wechat);
                break;
            case moments:
                shareToWeChat(ShareChannel.moments);
                break;
            case qqzone:
                shareToQzone();
                break;
            case sina:
                shareToSinaWeibo();
                break;
            default:
                ToastUtil.showToast(this, "暂不支持该渠道分享");
                // An unsupported channel reports FAILED with a null channel rather than the
                // channel that was asked for.
                ShareManager.getInstance().notifyResult(null, ShareResult.FAILED);
                finish();
                break;
        }
    }

    private void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    private void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);

    }

    private void shareToSinaWeibo() {
        // A missing package throws NameNotFoundException, which is swallowed and leaves
        // packageInfo null, so the not-installed branch below handles it.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo("com.sina.weibo", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            ToastUtil.showToast(this, getString(R.string.lib_share_str_errorcode_no_sina));
            ShareManager.getInstance().notifyResult(ShareChannel.sina, ShareResult.FAILED);
            finish();
            return;
        }
        
        // The Weibo screen is opened for a result with SHARE_REQUEST_CODE and is passed
        // isLandscape, so a SHARE_BACK_CODE reply closes this screen.
        RouteRequest request = Router.getInstance().build("/share/sina");
        request.putBoolean("isLandscape", isLandscape);
        request.navigateForResult(this, SHARE_REQUEST_CODE);
    }

    private void shareToQzone() {
        // Same install check as Weibo, but against the QQ package.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            ToastUtil.showToast(this, getString(R.string.lib_share_str_errorcode_qq));
            ShareManager.getInstance().notifyResult(ShareChannel.qqzone, ShareResult.FAILED);
            finish();
            return;
        }
        RouteRequest request = Router.getInstance().build("/share/qzone");
        request.putBoolean("isLandscape", isLandscape);
        request.navigateForResult(this, SHARE_REQUEST_CODE);
    }

    private void shareToWeChat(ShareChannel channel) {
        // Both WeChat channels need the same package; the route carries only isLandscape and not
        // the channel, so the opened screen must take the channel from the share data.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (packageInfo == null) {
            ToastUtil.showToast(this, getString(R.string.lib_share_errcode_no_weixin_app));
            ShareManager.getInstance().notifyResult(channel, ShareResult.FAILED);
            finish();
            return;
        }

        RouteRequest request = Router.getInstance().build("/share/wechat");
        request.putBoolean("isLandscape", isLandscape);
        request.navigateForResult(this, SHARE_REQUEST_CODE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once and consumes the key; no share result is reported on this
        // path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
