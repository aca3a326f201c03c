/*
 * Receives share responses from the WeChat OpenSDK, turns each one into a share result for
 * ShareManager, and then closes itself without any transition animation. In onCreate and
 * onNewIntent, handleIntent passes the response to onResp, which maps the error code to SUCCESS,
 * CANCEL or FAILED and decides whether to show a toast. A successful share is first logged through
 * SensorsTracker. When needTrack is true, a second tracking call runs while the loading view is
 * visible, and reporting the result is deferred to that call's callbacks. The mFinished flag stops
 * every path from touching the UI or reporting after onDestroy.
 */
package com.cyvonex.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;
import com.cyvonex.app.share_sdk.R;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShareData;
import unnamed.ShareManager;
import unnamed.SensorsTracker;
import unnamed.ShareUtils;
import unnamed.ToastUtil;

/**
 * Receives WeChat share responses and reports the share result.
 */
public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    public static final String TAG = "WXEntryActivity";

    /**
     * Created in onCreate; onNewIntent uses it without a null check, so it must be set before any
     * new intent arrives.
     */
    public IWXAPI mWxApi;
    /**
     * Stays hidden except while the deferred tracking call in onResp is pending.
     */
    public View mLoadingView;
    /**
     * Set only in onDestroy; onResp and both tracking callbacks return early once it is true.
     */
    public boolean mFinished = false;

    /**
     * Zero animations after finish, together with the same calls in onCreate and onNewIntent, make
     * the activity appear and disappear without a visible transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_share_activity_share_common);
        mLoadingView = findViewById(R.id.share_loading);
        mLoadingView.setVisibility(View.GONE);
        // The API is registered before handleIntent so that the incoming response can be
        // dispatched to onReq or onResp on this handler.
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFinished = true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        overridePendingTransition(0, 0);
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent consistent with the response being handled
        // now.
        setIntent(intent);
        mWxApi.handleIntent(intent, this);
    }
    /**
     * These accessors read the ShareManager singleton on every call, so they always return the
     * shared state as it is at that moment.
     */
    public String getParentId(){
        return ShareManager.getInstance().getParentId();
    }
    public String getBabyId(){
        return ShareManager.getInstance().getAppKidId();
    }
    public String getShareUrl(){
        return ShareManager.getInstance().getShareUrl();
    }
    private ShareData getShareData(){
        return ShareManager.getInstance().getShareData();
    }
    private String getShareTitle(){
        return ShareManager.getInstance().getShareTitle();
    }
    private String getTrackContent(){
        return ShareManager.getInstance().getDisplayTitle();
    }
    /**
     * Decides whether a successful share goes through the extra trackTrigger step before the
     * result is reported.
     */
    public boolean needTrack(){
        return ShareManager.getInstance().isShareEnabled();
    }
    @Override
    public void onReq(BaseReq req) {
        // noop
    }

    @Override
    public void onResp(BaseResp resp) {
        // A response that arrives after onDestroy is dropped, and no result is reported.
        if (mFinished) {
            return;
        }
        // Zero means no toast; any other value is a string resource shown at the end if toasts are
        // enabled.
        int tipResId;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                tipResId = 0;
                // Stays null for any channel other than moments or wechat, and is still passed to
                // trackTrigger.
                String triggerContent = null;
                JSONObject jsonObject = new JSONObject();
                // If a put throws, the event is still sent, carrying only the fields added before
                // the failure.
                try {
                    jsonObject.put("trigger_id", "parent_app_pickshare_success_trigger");
                    jsonObject.put("trigger_content", getShareTitle());
                    if (getShareData().getShareChannel() == ShareChannel.moments) {
                        jsonObject.put("sharechannel_id", "sharechannel_moment");
                        triggerContent = "sharechannel_moment";
                    } else if (getShareData().getShareChannel() == ShareChannel.wechat) {
                        jsonObject.put("sharechannel_id", "sharechannel_wechat");
                        triggerContent = "sharechannel_wechat";
                    }
                    jsonObject.put("$url", getShareUrl());
                    jsonObject.put("app_kid_id", getBabyId());
                } catch (JSONException e) {
                }
                SensorsTracker.trackEvent("app_trigger", jsonObject);
                // On this path the method returns before the common toast-and-finish code; the
                // callbacks below hide the loader and then report and finish, or show a dialog.
                if(needTrack()){
                    mLoadingView.setVisibility(View.VISIBLE);
                    ShareUtils.getInstance(this).trackTrigger(
                            this, triggerContent, getTrackContent(), getShareUrl(), getBabyId(), getParentId(), new ShareUtils.ShareCallback() {

                                @Override
                                public void onTrackContinue() {
                                    // Checked again because the tracking callback can arrive after
                                    // the activity has been destroyed.
                                    if (mFinished) {
                                        return;
                                    }
                                    mLoadingView.setVisibility(View.GONE);
                                    if(getShareData().isToastEnabled()){
                                        ToastUtil.showToast(WXEntryActivity.this, getString(R.string.lib_share_errcode_success));
                                    }
                                    ShareManager.getInstance().notifyResult(getShareData().getShareChannel(), ShareResult.SUCCESS);
                                    WXEntryActivity.this.finish();
                                }

                                @Override
                                public void onTrackFailed() {
                                    if (mFinished) {
                                        return;
                                    }
                                    mLoadingView.setVisibility(View.GONE);
                                    // The activity is not finished here; the dialog receives the
                                    // channel and a SUCCESS result instead.
                                    ShareUtils.getInstance(WXEntryActivity.this).showTrackFailedDialog2(
                                            WXEntryActivity.this, getShareData().getShareChannel(), ShareResult.SUCCESS);
                                }
                            });
                    return;
                }else{
                    // Without tracking, success is reported immediately and the success toast is
                    // chosen for the common code below.
                    tipResId = R.string.lib_share_errcode_success;
                    ShareManager.getInstance().notifyResult(getShareData().getShareChannel(), ShareResult.SUCCESS);
                }
                break;
            // A user cancel reports CANCEL and shows no toast.
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                tipResId = 0;
                ShareManager.getInstance().notifyResult(getShareData().getShareChannel(), ShareResult.CANCEL);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                tipResId = R.string.lib_share_errcode_deny;
                ShareManager.getInstance().notifyResult(getShareData().getShareChannel(), ShareResult.FAILED);
                break;
            // Any code other than OK, cancel or auth-denied is reported as FAILED with the generic
            // unknown-error toast.
            default:
                tipResId = R.string.lib_share_errcode_unknown;
                ShareManager.getInstance().notifyResult(getShareData().getShareChannel(), ShareResult.FAILED);
                break;
        }

        // For example, ERR_AUTH_DENIED with toasts enabled shows the deny message; ERR_USER_CANCEL
        // shows nothing because its tip id is zero.
        if (tipResId != 0 && getShareData().isToastEnabled()) {
            ToastUtil.showToast(this, getString(tipResId));
        }
        finish();
    }
}
