/*
 * Shares ShareManager's current share data to Qzone as an image-and-text post through the Tencent
 * SDK. onCreate sets the orientation and layout, sets the result code ShareEntryActivity expects,
 * and finishes at once when there is no share data. Otherwise it creates the Tencent instance and
 * the QzoneShareListener. It then either records a click first through ShareUtils, handing
 * QzoneShareCallback this activity, or calls shareToQzone directly. The SDK's answer arrives in
 * onActivityResult and is passed on to the same listener.
 */
package com.cyvonex.app.share.controller;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cyvonex.android.router.Router;
import com.cyvonex.app.share_sdk.R;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import unnamed.QzoneShareCallback;
import unnamed.QzoneShareListener;
import unnamed.ShareData;
import unnamed.ShareManager;
import unnamed.ShareUtils;
import unnamed.StringUtil;

/**
 * Runs one Qzone share of ShareManager's current share data through the QQ app; the result comes
 * back through QzoneShareListener, which reports it and finishes.
 */
public class Share2QzoneActivity extends FragmentActivity {
    /**
     * Hidden at start and shown when the click-tracking path is taken.
     */
    public View mLoadingView;
    public Tencent mTencent;
    public IUiListener mListener;
    /**
     * Becomes true once onDestroy has run.
     */
    public boolean mFinished = false;
    public boolean isLandscape = false;

    public final ShareData getShareData() {
        return ShareManager.getInstance().getShareData();
    }

    @Override
    public void finish() {
        super.finish();
        // Closes without an exit animation, matching the zero transition used on open.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        // Injection runs before super.onCreate and before the orientation check that reads
        // isLandscape.
        Router.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // Landscape is requested only when it is not already the requested orientation; a
        // non-landscape setting always forces portrait.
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
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mListener = new QzoneShareListener(this);
        // With sharing enabled, the click is tracked first and onCreate returns without calling
        // shareToQzone here; QzoneShareCallback receives this activity instead.
        if (ShareManager.getInstance().isShareEnabled()) {
            mLoadingView.setVisibility(View.VISIBLE);
            ShareUtils.getInstance(this).trackClick(this, "sharechannel_Qzone",
                    ShareManager.getInstance().getResourceUrl(),
                    ShareManager.getInstance().getShareUrl(),
                    ShareManager.getInstance().getAppKidId(),
                    ShareManager.getInstance().getShareTitle(),
                    new QzoneShareCallback(this));
            return;
        }
        shareToQzone();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFinished = true;
    }

    public void shareToQzone() {
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, getShareData().getTitle());
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, getShareData().getDescription());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, getShareData().getLink());
        ArrayList<String> images = new ArrayList<>();
        // An empty resource URL leaves the image list empty, but the list is always put into the
        // bundle.
        if (!StringUtil.isEmpty(getShareData().getResourceUrl())) {
            images.add(getShareData().getResourceUrl());
        }
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        // mListener receives the outcome, through onActivityResult when the QQ app returns.
        mTencent.shareToQzone(this, params, mListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Tencent SDK together with mListener, so QzoneShareListener
        // sees the share outcome.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }
}
