/*
 * Runs the first step of a phone-number password flow: the user types an 11-digit mobile number,
 * asks RegisterPresenter for an SMS verify code, and then types that code. The presenter's results
 * come back through the VerifyCodeView callbacks. gettingVerifyCode either shows a CaptchaDialog
 * or starts a 30-second countdown on the get-code button. getVerfyCodeSuccess either forwards the
 * number and code to SetPasswordActivity or closes the screen. The int extra "type" (default 1)
 * chooses that ending and, when 0, prefills the number and changes the title. finishAll lets
 * another screen close this one by posting FinishAllEvent.
 */
package com.cyvonex.fengxiao.app.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.base.net.BaseResponse;
import com.cyvonex.fengxiao.base.view.BaseMVPActivity;
import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CaptchaDialog;
import unnamed.FinishAllEvent;
import unnamed.LoadingDialog;
import unnamed.MobileInputWatcher;
import unnamed.NetworkUtil;
import unnamed.ResetPasswordBackListener;
import unnamed.RegisterPresenter;
import unnamed.ResetPasswordCallback;
import unnamed.ResetPasswordTextWatcher;
import unnamed.SensorsTracker;
import unnamed.ToastHelper;
import unnamed.VerifyCodeTimer;
import unnamed.VerifyCodeView;

public class ResetPasswordActivity extends BaseMVPActivity<RegisterPresenter> implements VerifyCodeView {
    public TextView titleTv;
    public EditText mobileET;
    public Button getVerifyCodeBtn;
    public TextView jumpTV;
    public Button sureBtn;
    public TextView mobileErrorTV;
    public ImageView clearMobileIV;
    public ImageView clearVerifyCodeIV;
    public TextView errorMsgTv;
    public LoadingDialog dialog;
    public ImageView imageView;
    public boolean isShowPassword;
    /**
     * Defaults to 1 and is overwritten in initView from the "type" extra; getVerfyCodeSuccess
     * forwards to SetPasswordActivity only when it is 1.
     */
    public int type = 1;
    public String mobile;
    public EditText passworldET;
    public EditText verifyCode;

    /**
     * Read by gettingVerifyCode: while true, the captcha dialog is shown without
     * setRetryable(true).
     */
    public boolean isFirst = true;
    /**
     * Sent with every sendVerifyCode call as the captcha answer.
     */
    public String kaptcha = "";

    /**
     * Called on the main thread for each FinishAllEvent. SetPasswordActivity posts one after a
     * successful change for types other than 0, so this earlier step closes along with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAll(FinishAllEvent event) {
        finish();
    }

    /**
     * Enables the confirm button only when the code is at least 4 characters long and the mobile
     * is exactly 11 characters starting with "1". For example, "1" plus ten digits with code
     * "1234" enables it, while code "123" or a number starting with "2" disables it. A null
     * argument counts as empty.
     */
    public final void checkCanLogin(String mobile, String code) {
        if (!TextUtils.isEmpty(code) && code.length() > 3 && !TextUtils.isEmpty(mobile) && mobile.length() == 11 && mobile.substring(0, 1).equals("1")) {
            loginBtnCanUse(true);
        } else {
            loginBtnCanUse(false);
        }
    }

    /**
     * Clears both the mobile error line and the general error line; both clear icons call this
     * after emptying their field.
     */
    public final void clearTVError() {
        mobileErrorTV.setText("");
        errorMsgTv.setText("");
    }

    /**
     * Keeps the text colour in step with the enabled state, so a disabled button also looks
     * disabled.
     */
    public final void loginBtnCanUse(boolean b) {
        sureBtn.setEnabled(b);
        if (b) {
            sureBtn.setTextColor(getResources().getColor(R.color.button_text_enabled));
        } else {
            sureBtn.setTextColor(getResources().getColor(R.color.button_text_disabled));
        }
    }

    /**
     * true shows the wrong-number message in the highlight colour; false empties it and resets the
     * colour to the hint colour.
     */
    public final void mobileErrorTVChange(boolean b) {
        if (b) {
            mobileErrorTV.setText("手机号码输入错误");
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_highlight));
        } else {
            mobileErrorTV.setText("");
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_hint));
        }
    }

    public final void showGetVerifyCodeBtn(boolean b) {
        getVerifyCodeBtn.setEnabled(b);
        if (b) {
            getVerifyCodeBtn.setTextColor(getResources().getColor(R.color.text_highlight));
        } else {
            getVerifyCodeBtn.setTextColor(getResources().getColor(R.color.text_disabled));
        }
    }


    /**
     * Opens WebViewFoAllActivity with a nested Bundle stored under "WebView_Bundle_Name" that
     * holds the page URL and title. privacy uses the same layout of extras with a different page.
     */
    public void agreement() {
        Intent intent = new Intent();
        intent.setClass(this, WebViewFoAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WebView_URL", "https://m.lessons.example/mobile/info/user/agreement");
        bundle.putString("WebView_Title", "用户协议");
        intent.putExtra("WebView_Bundle_Name", bundle);
        this.startActivity(intent);
    }

    public void privacy() {
        Intent intent = new Intent();
        intent.setClass(this, WebViewFoAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WebView_URL", "https://m.lessons.example/mobile/info/privacy/protocol");
        bundle.putString("WebView_Title", "隐私条款");
        intent.putExtra("WebView_Bundle_Name", bundle);
        this.startActivity(intent);
    }

    /**
     * Checks only for empty input and a length of 11, with no leading-"1" test as in
     * checkCanLogin. Each failure shows the error text and returns before the network check, so
     * the presenter is never called.
     */
    public void getVerifyCode() {
        String mobile = mobileET.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            mobileErrorTV.setText("手机号码输入错误");
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_highlight));
            return;
        } else if (mobile.length() != 11) {
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_highlight));
            mobileErrorTV.setText("手机号码输入错误");
            return;
        }

        // Without a network connection only a long toast is shown, and the mobile error line is
        // left as it was.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastHelper.show(this, "请检查您的网络", Toast.LENGTH_LONG);
            return;
        } else {
            mobileErrorTVChange(false);
            JSONObject trackerJsonObject = new JSONObject();
            // If adding the number fails, the exception is only printed and the tracking event is
            // still sent with whatever the object holds.
            try {
                trackerJsonObject.put("mobile", mobile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackWithTrackName("before_login", "getVerifyCode", trackerJsonObject);
            mPresenter.sendVerifyCode(mobile, kaptcha);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initView() {

        // The presenter is created and attached before any listener that calls it is registered.
        mPresenter = new RegisterPresenter();
        mPresenter.attachView(this);
        regEvent = true;

        mobileET = findViewById(R.id.mobileET);
        titleTv = findViewById(R.id.titleTV);
        jumpTV = findViewById(R.id.jumpTV);
        clearMobileIV = findViewById(R.id.clearMobileIV);
        sureBtn = findViewById(R.id.loginBtn);
        verifyCode = findViewById(R.id.verifyCode);
        mobileErrorTV = findViewById(R.id.mobileErrorTV);
        getVerifyCodeBtn = findViewById(R.id.getVerifyCodeBtn);
        // Looked up with the same id as verifyCode, so both fields name one view. The confirm
        // button and the second clear icon therefore read and empty the code field.
        passworldET = findViewById(R.id.verifyCode);
        errorMsgTv = findViewById(R.id.errorMsgTv);
        mobileET.addTextChangedListener(new MobileInputWatcher(this));
        clearMobileIV.setOnClickListener((v) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            mobileET.setText("");
            clearTVError();
        });
        sureBtn.setOnClickListener((v) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            mPresenter.loginWithPhone(mobileET.getText().toString(), passworldET.getText().toString());
        });
        clearVerifyCodeIV = findViewById(R.id.clearVerifyCodeIV);
        clearVerifyCodeIV.setOnClickListener((v) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            passworldET.setText("");
            clearTVError();
        });
        verifyCode.addTextChangedListener(new ResetPasswordTextWatcher(this));

        // With type 0, setText fills the number the way typing would, so the mobile watcher also
        // runs for the prefilled value.
        type = getIntent().getIntExtra("type", 1);
        if (type == 0) {
            titleTv.setText("设置密码");
            jumpTV.setVisibility(View.VISIBLE);
            jumpTV.setOnClickListener(new ResetPasswordBackListener(this));
            mobileET.setText(getIntent().getStringExtra("mobile"));
        }
        getVerifyCodeBtn.setOnClickListener((v) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            getVerifyCode();
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog. hideLoading dismisses only the most recent one and needs
        // showLoading to have run first, because dialog is assigned only here.
        dialog = new LoadingDialog();
        dialog.show(this);
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();

    }

    @Override
    public void getVerfyCodeSuccess(String mobile, String code) {
        Log.e("PasswordLoginActivity", "showSuccess: login");
        // Type 1 passes mobile and code on as extras, with "type" 1, so SetPasswordActivity uses
        // this code for its reset call. Every other type just closes this screen.
        if (type == 1) {
            startActivity(new Intent(this, SetPasswordActivity.class).putExtra("type", 1).putExtra("mobile", mobile).putExtra("code", code));
        } else {
            finish();
        }
    }

    @Override
    public void showError(String error) {
        // The presenter's error text replaces whatever errorMsgTv showed; clearTVError empties it
        // again.
        errorMsgTv.setText(error);
    }

    public void getKaptchaBitmap(Bitmap bitmap) {

    }

    @Override
    public void gettingVerifyCode(String codeId, BaseResponse resp) {
        // Any status other than "1" is treated as needing a captcha; once a captcha was typed
        // (isFirst false) the dialog says it was wrong.
        if (!resp.getStatus().equals("1")) {
            CaptchaDialog sampleDialog = new CaptchaDialog(this, codeId, new ResetPasswordCallback(this));
            sampleDialog.show();
            if (!isFirst) {
                sampleDialog.setRetryable(true);
            }
        } else {
            // 30000 ms split into 1000 ms steps gives 30 ticks on getVerifyCodeBtn. A new timer is
            // built on every status-"1" response.
            VerifyCodeTimer timeCount = new VerifyCodeTimer(getVerifyCodeBtn, 30000, 1000);// 参数依次为总时长,和计时的时间间隔
            timeCount.start();
        }
    }
}
