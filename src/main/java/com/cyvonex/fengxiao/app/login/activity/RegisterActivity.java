/*
 * Registration screen where the user enters a mobile number and an SMS verification code; it is
 * the VerifyCodeView for RegisterPresenter. The get-code button asks the presenter to send a code
 * with the current kaptcha, and the presenter replies through gettingVerifyCode, which starts a
 * 30-second countdown on success or shows a captcha dialog otherwise. The register button sends
 * the number and code to loginWithPhone, and getVerfyCodeSuccess then moves on to
 * SetPasswordActivity. The timeCount field links gettingVerifyCode and showGetVerifyCodeBtn, so a
 * running countdown keeps control of the button.
 */
package com.cyvonex.fengxiao.app.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.base.net.BaseResponse;
import com.cyvonex.fengxiao.base.view.BaseMVPActivity;
import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CustomDialog;
import unnamed.FinishAllEvent;
import unnamed.LoadingDialog;
import unnamed.RegisterMobileTextWatcher;
import unnamed.RegisterCaptchaListener;
import unnamed.RegisterPresenter;
import unnamed.RegisterTextWatcher;
import unnamed.VerifyCodeTimer;
import unnamed.CaptchaDialog;
import unnamed.VerifyCodeView;

public class RegisterActivity extends BaseMVPActivity<RegisterPresenter> implements VerifyCodeView {
    public ImageView clearMobileIV;
    public ImageView clearVerifyCodeIV;
    public CustomDialog customDialog;
    public LoadingDialog dialog;
    public TextView errorMsgTv;
    public Button getVerityCode;
    public EditText mobile;
    public TextView phoneMsg;
    public Button registerBtn;
    public EditText verifyCode;
    public boolean isFirst = true;
    public String kaptcha = "";
    public VerifyCodeTimer timeCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView() {
        this.mPresenter = new RegisterPresenter();
        this.mPresenter.attachView(this);
        this.regEvent = true;
        this.mobile = (EditText) findViewById(R.id.number_et);
        this.verifyCode = (EditText) findViewById(R.id.edt_pass);
        this.registerBtn = (Button) findViewById(R.id.sure_btn);
        this.phoneMsg = (TextView) findViewById(R.id.error_msg_tv2);
        this.errorMsgTv = (TextView) findViewById(R.id.error_msg_tv);
        // The register button does not create an account here; checkVerityCode hands the number
        // and code to the presenter.
        this.registerBtn.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            checkVerityCode();
        });
        this.getVerityCode = (Button) findViewById(R.id.get_verify_code_btn);
        this.getVerityCode.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // The current kaptcha, empty at first, goes with the number so that a captcha answer
            // can be sent along when one is required.
            sendVerityCode(this.mobile.getText().toString(), this.kaptcha);
        });
        this.clearMobileIV = (ImageView) findViewById(R.id.clear_mobile_iv);
        // No listener is attached to the clear icons here; clearPhone and clearVerityCode do the
        // clearing.
        this.clearVerifyCodeIV = (ImageView) findViewById(R.id.clear_pass_iv);
        this.mobile.addTextChangedListener(new RegisterMobileTextWatcher(this));
        this.verifyCode.addTextChangedListener(new RegisterTextWatcher(this));
    }

    /**
     * Enables the button for a code of at least 4 characters and an 11-character number starting
     * with "1". Example: "12345678901" with "1234" passes, while "123" fails.
     */
    public final void checkCanLogin(String phone, String code) {
        if (!TextUtils.isEmpty(code) && code.length() > 3 && !TextUtils.isEmpty(phone) && phone.length() == 11 && phone.substring(0, 1).equals("1")) {
            loginBtnCanUse(true);
        } else {
            loginBtnCanUse(false);
        }
    }

    private void checkVerityCode() {
        this.mPresenter.loginWithPhone(this.mobile.getText().toString(), this.verifyCode.getText().toString());
    }

    public final void clearTVError() {
        this.errorMsgTv.setText("");
        this.phoneMsg.setText("");
    }

    /**
     * An error shows the message in red; clearing it also resets the colour to xiaodu_blue, so a
     * later message does not stay red.
     */
    public final void mobileErrorTVChange(boolean isError) {
        if (isError) {
            this.phoneMsg.setText("手机号码输入错误");
            this.phoneMsg.setTextColor(getResources().getColor(R.color.red));
        } else {
            this.phoneMsg.setText("");
            this.phoneMsg.setTextColor(getResources().getColor(R.color.xiaodu_blue));
        }
    }

    public final void loginBtnCanUse(boolean isEnable) {
        this.registerBtn.setEnabled(isEnable);
        if (isEnable) {
            this.registerBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            this.registerBtn.setTextColor(getResources().getColor(R.color.white_60));
        }
    }

    public final void sendVerityCode(String phone, String image) {
        this.mPresenter.sendVerifyCode(phone, image);
    }

    public final void showGetVerifyCodeBtn(boolean isEnable) {
        VerifyCodeTimer timeCount = this.timeCount;
        // leave the button as it is while the countdown is running
        if (timeCount != null && timeCount.isRunning()) {
            return;
        }
        // With no timer yet, or one whose isRunning is false, the call applies: enabled gives red
        // text, disabled gives text_disabled.
        this.getVerityCode.setEnabled(isEnable);
        if (isEnable) {
            this.getVerityCode.setTextColor(getResources().getColor(R.color.red));
        } else {
            this.getVerityCode.setTextColor(getResources().getColor(R.color.text_disabled));
        }
    }

    /**
     * The View parameter gives the signature Android needs for a handler named in a layout's
     * android:onClick.
     */
    public void clearPhone(View view) {
        this.mobile.setText("");
        clearTVError();
    }

    public void clearVerityCode(View view) {
        this.verifyCode.setText("");
        clearTVError();
    }

    @Override
    public void gettingVerifyCode(String phone, BaseResponse body) {
        if (body.getStatus().equals("1")) {
            // Unlike the password screen, the timer is kept in a field so that
            // showGetVerifyCodeBtn can check whether it is still running.
            this.timeCount = new VerifyCodeTimer(this.getVerityCode, 30000, 1000);
            this.timeCount.start();
            return;
        }
        CaptchaDialog captchaDialog = new CaptchaDialog(this, phone, new RegisterCaptchaListener(this));
        captchaDialog.show();
        if (!this.isFirst) {
            captchaDialog.setRetryable(true);
        }
    }

    @Override
    public void getVerfyCodeSuccess(String mobile, String verifyCode) {
        // Type 0, the number and the verified code are passed as extras, so SetPasswordActivity
        // receives everything it needs to finish registration.
        startActivity(new Intent(this, SetPasswordActivity.class).putExtra("type", 0).putExtra("mobile", mobile).putExtra("code", verifyCode));
    }

    public void regitsterSuccess() {
    }

    @Override
    public void showError(String msg) {
        // kaptcha is left as it is here, so the next get-code request sends the same value.
        this.errorMsgTv.setText(msg);
        hideLoading();
    }

    public void goResetPasswordLogin(View view) {
        // Despite the name, this opens the password login screen, not a reset screen.
        startActivity(new Intent(this, PasswordLoginActivity.class));
    }

    public void agreement() {
        Intent intent = new Intent(this, WebViewFoAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WebView_URL", "https://m.learning.example/mobile/info/user/agreement");
        bundle.putString("WebView_Title", "用户协议");
        intent.putExtra("WebView_Bundle_Name", bundle);
        startActivity(intent);
    }

    public void privacy() {
        Intent intent = new Intent(this, WebViewFoAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WebView_URL", "https://m.learning.example/mobile/info/privacy/protocol");
        bundle.putString("WebView_Title", "隐私条款");
        intent.putExtra("WebView_Bundle_Name", bundle);
        startActivity(intent);
    }

    @Override
    public void loadData() {
    }

    public void back() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAll(FinishAllEvent event) {
        finish();
    }

    @Override
    public void showLoading() {
        // Each call makes a new dialog, and hideLoading dismisses only the one held in the field.
        this.dialog = new LoadingDialog();
        this.dialog.show(this);
    }

    @Override
    public void hideLoading() {
        this.dialog.dismiss();
    }
}
