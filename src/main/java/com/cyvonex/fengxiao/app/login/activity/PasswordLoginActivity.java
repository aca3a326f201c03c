/*
 * Sign-in screen for a mobile number and password. It is the view half of an MVP pair with
 * LoginPresenter: initView wires the widgets and sends the login button's input to the presenter,
 * and the presenter answers through the PasswordLoginView callbacks showSuccess, showError,
 * needVrityCode and gettingVerifyCode. The kaptcha field is shared state across these calls: every
 * password login sends it, and it is reset to an empty string whenever the presenter reports an
 * error or asks for a captcha. On success the session is saved and the main tabbed screen opens,
 * and a FinishAllEvent on the event bus closes this screen.
 */
package com.cyvonex.fengxiao.app.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;
import com.cyvonex.fengxiao.base.net.BaseResponse;
import com.cyvonex.fengxiao.base.view.BaseMVPActivity;
import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CaptchaDialog;
import unnamed.FinishAllEvent;
import unnamed.LoadingDialog;
import unnamed.LoginPresenter;
import unnamed.PasswordLoginCaptchaListener;
import unnamed.PasswordLoginCaptchaRetryListener;
import unnamed.PasswordLoginView;
import unnamed.PasswordTextWatcher;
import unnamed.PasswordTextWatcher2;
import unnamed.UserSessionSaver;
import unnamed.VerifyCodeTimer;

public class PasswordLoginActivity extends BaseMVPActivity<LoginPresenter> implements PasswordLoginView {
    public String code;
    public LoadingDialog dialog;
    public TextView errorMsgTv;
    public Button getVerityCode;
    public ImageView imageView;
    public boolean isFirst = true;
    public boolean isShowPassword;
    public String kaptcha = "";
    public String mobile;
    public EditText mobileET;
    public TextView mobileErroMsgTv;
    public ImageView clearMobileIV;
    public ImageView clearPassIV;
    public EditText passwordET;
    public Button sureBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_password;
    }

    @Override
    public void initTitle() {
    }

    @Override
    public void initView() {
        // The presenter is created and attached before any click listener is set, so every handler
        // below can call mPresenter.
        this.mPresenter = new LoginPresenter();
        this.mPresenter.attachView(this);
        this.regEvent = true;
        this.mobileET = findViewById(R.id.number_et);
        this.passwordET = findViewById(R.id.edt_pass);
        this.errorMsgTv = findViewById(R.id.error_msg_tv);
        this.imageView = findViewById(R.id.pass_show_iv);
        this.clearPassIV = findViewById(R.id.clear_pass_iv);
        this.clearMobileIV = findViewById(R.id.clear_mobile_iv);
        this.sureBtn = findViewById(R.id.sure_btn);
        this.getVerityCode = findViewById(R.id.get_verify_code_btn);
        this.sureBtn.setText("登录");
        // Each tap flips isShowPassword and switches between a visible-password and a web-password
        // input type; changing the input type can move the cursor, so both branches put it back at
        // the end of the text.
        this.imageView.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            this.isShowPassword = !this.isShowPassword;
            if (this.isShowPassword) {
                this.imageView.setImageResource(R.mipmap.show_iv);
                this.passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                EditText editText = this.passwordET;
                editText.setSelection(editText.getText().toString().length());
                return;
            }
            this.imageView.setImageResource(R.mipmap.hide_iv);
            this.passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
            EditText editText2 = this.passwordET;
            editText2.setSelection(editText2.getText().toString().length());
        });
        this.passwordET.addTextChangedListener(new PasswordTextWatcher(this));
        this.mobileET.addTextChangedListener(new PasswordTextWatcher2(this));
        this.mobileErroMsgTv = findViewById(R.id.error_msg_tv2);
        this.clearMobileIV.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            this.mobileET.setText("");
            clearTVError();
        });
        this.clearPassIV.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            this.passwordET.setText("");
            clearTVError();
        });
        // The number and password go to the presenter as typed, with kaptcha, which is empty
        // unless a captcha value has been stored in the public field.
        this.sureBtn.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            String password = this.passwordET.getText().toString();
            this.mPresenter.loginWithPassword(this.mobileET.getText().toString(), password, this.kaptcha);
        });
        // Prefills the number from the "mobile" extra; goMobileLogin passes the number under the
        // same key when it opens LoginActivity.
        String mobile = getIntent().getStringExtra("mobile");
        this.mobileET.setText(mobile);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void showError(String msg) {
        // Clearing kaptcha keeps a captcha answer from being reused on the next attempt.
        this.kaptcha = "";
        this.errorMsgTv.setText(msg);
        hideLoading();
    }

    /**
     * The button is enabled only for a password of at least 6 characters and a number of exactly
     * 11 characters that starts with "1". Example: "12345678901" with "abc123" enables it, while
     * "abc12" (5 characters) or a number starting with "2" disables it.
     */
    public final void checkCanLogin(String phone, String pass) {
        if (!TextUtils.isEmpty(pass) && pass.length() > 5 && !TextUtils.isEmpty(phone) && phone.length() == 11 && phone.substring(0, 1).equals("1")) {
            loginBtnCanUse(true);
        } else {
            loginBtnCanUse(false);
        }
    }

    public final void clearTVError() {
        this.mobileErroMsgTv.setText("");
        this.errorMsgTv.setText("");
    }

    /**
     * Disabled buttons keep white_60 text rather than white, so the state is visible as well as
     * enforced.
     */
    private void loginBtnCanUse(boolean isEnabled) {
        this.sureBtn.setEnabled(isEnabled);
        if (isEnabled) {
            this.sureBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            this.sureBtn.setTextColor(getResources().getColor(R.color.white_60));
        }
    }

    public void goResetPasswordLogin(View view) {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    public void goRegisterLogin(View view) {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    public void goMobileLogin(View view) {
        startActivity(new Intent(this, LoginActivity.class).putExtra("mobile", this.mobileET.getText().toString()));
    }

    @Override
    public void showLoading() {
        // A new LoadingDialog is made on every call, and the field keeps only the latest, which is
        // the one hideLoading dismisses.
        this.dialog = new LoadingDialog();
        this.dialog.show(this);
    }

    @Override
    public void hideLoading() {
        this.dialog.dismiss();
    }

    /**
     * Despite its name, this forwards to the presenter's loginWithCode with the given number and
     * code.
     */
    public final void sendVerityCode(String mobile, String code) {
        this.mPresenter.loginWithCode(mobile, code);
    }

    @Override
    public void showSuccess(LoginResponse body) {
        Log.e("PasswordLoginActivity", "showSuccess: login");
        // Sets is_password_login to 0 and removes the entry keyed by the returned mobile number
        // from the "temp" preferences; commit writes synchronously, so this finishes before the
        // session is saved and the main screen starts. body.getData() must be non-null here.
        SharedPreferences.Editor editor = getSharedPreferences("temp", MODE_PRIVATE).edit();
        editor.putInt("is_password_login", 0);
        editor.remove(body.getData().getMobile());
        editor.commit();
        new UserSessionSaver().saveLogin(this, body);
        startActivity(new Intent(this, MainCardViewTabLayoutActivity.class));
    }

    @Override
    public void needVrityCode(String phone, String message) {
        this.kaptcha = "";
        // The retry listener gets the phone and the presenter's message, so the captcha dialog can
        // repeat the request that triggered it.
        new CaptchaDialog(this, phone, new PasswordLoginCaptchaRetryListener(this, phone, message)).show();
    }

    @Override
    public void gettingVerifyCode(String phone, BaseResponse response) {
        // Status "1" starts a countdown on the get-code button lasting 30000 ms and ticking every
        // 1000 ms, that is 30 one-second steps; any other status shows a captcha dialog instead.
        if (response.getStatus().equals("1")) {
            VerifyCodeTimer timeCount = new VerifyCodeTimer(this.getVerityCode, 30000, 1000);
            timeCount.start();
            return;
        }
        CaptchaDialog captchaDialog = new CaptchaDialog(this, phone, new PasswordLoginCaptchaListener(this));
        captchaDialog.show();
        // isFirst starts true, so the dialog is retryable only once that public field has been set
        // to false.
        if (!this.isFirst) {
            captchaDialog.setRetryable(true);
        }
    }

    public void agreement() {
        // The URL and title travel inside a Bundle stored under "WebView_Bundle_Name"; the keys
        // must match what WebViewFoAllActivity reads.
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

    public void back() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs on the main thread, so finish is called on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAll(FinishAllEvent event) {
        finish();
    }
}
