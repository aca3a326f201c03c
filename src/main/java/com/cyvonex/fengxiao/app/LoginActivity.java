/*
 * Signs the user in with a mobile number and a verification code, then routes them onward.
 * getVerifyCode and login check the typed fields and the network, log an analytics event and hand
 * the request to the presenter. The LoginView callbacks gettingVerifyCode, onSuccess and showError
 * handle the replies. A good code request starts a 30-second countdown on the code button, while a
 * refused one opens a captcha dialog. A successful login records the account for analytics. It
 * then either shows a reset-password overlay, counted per mobile in the "temp" preferences, or
 * saves the session and opens the main tab screen. Runtime permissions are requested on a fresh
 * start, and a FinishAllEvent closes the screen.
 */
package com.cyvonex.fengxiao.app;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.cyvonex.fengxiao.app.bean.LoginResponse;
import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;
import com.cyvonex.fengxiao.base.net.BaseResponse;
import com.cyvonex.fengxiao.base.view.BaseMVPActivity;
import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CancelPermissionListener;
import unnamed.CaptchaDialog;
import unnamed.FinishAllEvent;
import unnamed.KaptchaCallback;
import unnamed.LoadingDialog;
import unnamed.LoginPresenter2;
import unnamed.LoginTextWatcher;
import unnamed.LoginView;
import unnamed.MobileTextWatcher;
import unnamed.NetworkUtil;
import unnamed.PermissionSettingsListener;
import unnamed.PermissionUtils;
import unnamed.SensorsTracker;
import unnamed.ToastHelper;
import unnamed.TrackingEventHelper;
import unnamed.UserSessionSaver;
import unnamed.VerifyCodeTimer;

public class LoginActivity extends BaseMVPActivity<LoginPresenter2> implements LoginView, CustomAdapt {

    /**
     * Intent key for a bundle marking a relogin. When the bundle is present, its mobile is filled
     * in and the permission request is skipped.
     */
    public static final String RELOGIN_BUNDLE = "RELOGIN_BUNDLE";

    @BindView(R.id.sv_login_bg)
    public ImageView imageBG;

    @BindView(R.id.et_mobile)
    public EditText mobileET;

    @BindView(R.id.et_verifyCode)
    public EditText verifyCodeET;

    @BindView(R.id.tv_mobile_error)
    public TextView mobileErrorTV;

    @BindView(R.id.tv_codeError)
    public TextView codeErrorTV;

    @BindView(R.id.btn_getVerifyCode)
    public Button getVerifyCodeBtn;

    @BindView(R.id.btn_login)
    public Button loginBtn;

    @BindView(R.id.iv_clearMobile)
    public ImageView clearMobileIV;

    @BindView(R.id.iv_clearVerifyCode)
    public ImageView clearVerifyCodeIV;

    public LoadService loadService;

    public LoadSir loadSir;

    public LoadingDialog dialog;
    public VerifyCodeTimer timeCount;

    /**
     * Captcha text sent with every verification-code request. It starts empty, and getVerifyCode
     * passes it as it stands.
     */
    public String kaptcha = "";

    @BindView(R.id.rl_login_success)
    public RelativeLayout rlLoginSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        // The presenter must exist and be attached before any click, because getVerifyCode and
        // login call mPresenter directly and expect the view callbacks to reach this screen.
        mPresenter = new LoginPresenter2();
        mPresenter.attachView(this);
        regEvent = true;
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields. Every view access below, from the Glide load to the text
        // watchers, depends on it, so it has to come first.
        ButterKnife.bind(this);
        Glide.with(this).load(R.drawable.my_main_topbg).into(imageBG);
        mobileET.addTextChangedListener(new MobileTextWatcher(this));
        verifyCodeET.addTextChangedListener(new LoginTextWatcher(this));
        // A relogin bundle only pre-fills a non-empty mobile. Without the bundle, the screen asks
        // for runtime permissions instead.
        Bundle bundle = getIntent().getBundleExtra(RELOGIN_BUNDLE);
        if (bundle != null) {
            String moblie = bundle.getString("mobile");
            if (!TextUtils.isEmpty(moblie)) {
                mobileET.setText(moblie);
            }
        } else {
            PermissionUtils.requestPermissions(this);
        }
        // The mobile the password screen hands over; a relogin bundle's mobile stays when there is none.
        String mobile = getIntent().getStringExtra("mobile");
        if (mobile != null) {
            mobileET.setText(mobile);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onSuccess(LoginResponse loginResponse) {
        // Only status "1" counts as success. Any other status shows the server message under the
        // code field and logs login_error.
        if (loginResponse.getStatus().equals("1")) {
            // Prefixing "" turns the account id into a string, and the same id goes to analytics
            // and to the application's user id.
            SensorsDataAPI.sharedInstance().login("" + loginResponse.getData().getAccountId());
            MyApplication.getMyApplication().setUserId("" + loginResponse.getData().getAccountId());
            JSONObject attr = new JSONObject();
            try {
                attr.put("a", "a");
                TrackingEventHelper.track(attr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            JSONObject objectMsg = new JSONObject();
            try {
                objectMsg.put("msg", loginResponse.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackWithTrackName("before_login", "login_success", objectMsg);
            if (loginResponse != null) {
                // The "temp" file holds one counter per mobile and the is_password_login flag, and
                // all writes below take effect at commit.
                SharedPreferences sharedPreferences = getSharedPreferences("temp", Context.MODE_PRIVATE); //私有数据
                SharedPreferences.Editor editor = sharedPreferences.edit();
                this.loginResponse = loginResponse;
                // When a password reset is flagged, the overlay is shown at most twice per mobile.
                // For example, the first login reads 0 and stores 1, the second reads 1 and stores
                // 2, and both show the overlay. The third reads 2, saves the session and opens the
                // main screen directly.
                if (loginResponse.getData().isResetPassword()) {
                    String mobile = loginResponse.getData().getMobile();
                    int i = sharedPreferences.getInt(mobile, 0);
                    if (i < 2) {
                        editor.putInt(mobile, ++i);
                        rlLoginSuccess.setVisibility(View.VISIBLE);
                        // Returning true consumes every touch on the overlay, so the views beneath
                        // it cannot be tapped while it shows.
                        rlLoginSuccess.setOnTouchListener((v, event) -> true);
                    } else {
                        new UserSessionSaver().saveLogin(LoginActivity.this, loginResponse);
                        // This path starts the main screen without the setpassword and mobile
                        // extras that goMainActivity adds.
                        startActivity(new Intent(LoginActivity.this, MainCardViewTabLayoutActivity.class));
                    }
                    // Stores 0 when a reset is flagged and 1 otherwise; onSuccess does not read
                    // this flag back.
                    editor.putInt("is_password_login", 0);
                } else {
                    editor.putInt("is_password_login", 1);
                    goMainActivity();

                }
                // commit writes synchronously, so the counter and flag are on disk before this
                // method returns.
                editor.commit();
            }
        } else {
            codeErrorTV.setVisibility(View.VISIBLE);
            codeErrorTV.setText(loginResponse.getMessage());
            codeErrorTV.setTextColor(getResources().getColor(R.color.text_red));
            JSONObject objectMsg = new JSONObject();
            try {
                objectMsg.put("msg", loginResponse.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsTracker.trackWithTrackName("before_login", "login_error", objectMsg);
        }
    }

    @Override
    public void showLoading() {
        // Disables login for the duration of the request; hideLoading only dismisses the dialog,
        // and re-enabling is left to loginBtnCanUse.
        loginBtn.setEnabled(false);

        dialog = new LoadingDialog();
        dialog.show(this);
    }

    @Override
    public void hideLoading() {
        // dialog is only assigned in showLoading, so this relies on showLoading having run before.
        dialog.dismiss();
    }

    /**
     * Set by onSuccess before goMainActivity reads it, so goMainActivity needs a successful
     * response stored first.
     */
    public LoginResponse loginResponse;

    public void goMainActivity() {
        new UserSessionSaver().saveLogin(this, loginResponse);
        Intent intent = new Intent(this, MainCardViewTabLayoutActivity.class);
        // From onSuccess this is reached only when isResetPassword is false, so there setpassword
        // is false and no mobile is sent.
        if (loginResponse.getData().isResetPassword()) {
            intent.putExtra("setpassword", true);
            intent.putExtra("mobile", loginResponse.getData().getMobile());
        } else {
            intent.putExtra("setpassword", false);
        }
        startActivity(intent);
    }

    @Override
    public void showError(String e) {
        codeErrorTV.setVisibility(View.VISIBLE);
        codeErrorTV.setTextColor(getResources().getColor(R.color.text_red));
        // Shows a fixed server-error text, with the detail on a new line; a null detail leaves
        // just the fixed text.
        codeErrorTV.setText("服务器异常,请您稍后重试\n" + (e == null ? "" : e));
    }


    public final void showGetVerifyCodeBtn(boolean isShow) {
        // While the countdown runs, the button is left alone so the timer keeps control of its
        // state and text.
        if (timeCount != null && timeCount.isRunning()) {
            return;
        }

        getVerifyCodeBtn.setEnabled(isShow);
        if (isShow) {
            getVerifyCodeBtn.setTextColor(getResources().getColor(R.color.text_red));
        } else {
            getVerifyCodeBtn.setTextColor(getResources().getColor(R.color.text_loading));
        }
    }

    public final void loginBtnCanUse(boolean isUse) {
        // The enabled state and the text colour always change together, so the colour shows
        // whether login is allowed.
        loginBtn.setEnabled(isUse);
        if (isUse) {
            loginBtn.setTextColor(getResources().getColor(R.color.text_white));
        } else {
            loginBtn.setTextColor(getResources().getColor(R.color.text_loading_w));
        }
    }

    @OnClick(R.id.phone_regi_layout)
    public void goToRegister() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
    }


    @OnClick(R.id.tv_pw_login)
    public void goPasswordLogin() {
        // Carries the typed mobile, possibly empty, to the password screen.
        startActivity(new Intent(LoginActivity.this, PasswordLoginActivity.class).putExtra("mobile", mobileET.getText().toString()));
    }

    @OnClick(R.id.iv_clearMobile)
    public void clearMobile() {
        // Emptying the mobile disables the code button. Re-running checkCanLogin with the now
        // empty mobile always disables login.
        clearError();
        mobileET.setText("");
        showGetVerifyCodeBtn(false);
        checkCanLogin(mobileET.getText().toString(), verifyCodeET.getText().toString());
    }

    @OnClick(R.id.iv_clearVerifyCode)
    public void clearVerifyCod() {
        // With the code emptied, checkCanLogin always turns login off.
        verifyCodeET.setText("");
        clearError();
        checkCanLogin(mobileET.getText().toString(), verifyCodeET.getText().toString());

    }

    /**
     * Toggles the mobile error text and its colour together: red with the message, or black with
     * empty text.
     */
    public final void mobileErrorTVChange(boolean isShowError) {
        if (isShowError) {
            mobileErrorTV.setText("手机号码输入错误");
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_red));
        } else {
            mobileErrorTV.setText("");
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Only the texts are cleared; the colours stay as last set.
     */
    public final void clearError() {
        codeErrorTV.setText("");
        mobileErrorTV.setText("");
    }

    private void askForPermission() {

        // Not cancelable, so the user must pick one of the two buttons, each given this activity
        // to act on.
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
        builder.setTitle("权限授予");
        builder.setNegativeButton("取消", new CancelPermissionListener(LoginActivity.this));
        builder.setPositiveButton("权限设置", new PermissionSettingsListener(LoginActivity.this));
        builder.setCancelable(false);
        builder.setMessage("请点击\"权限（设置）\"->\"允许录音（麦克风）/（读写手机）储存 /相机\"，否则无法正常上课。");
        builder.create().show();
    }

    public final void checkCanLogin(String mobile, String verifyCode) {
        // Login is enabled only when the code has more than 3 characters and the mobile has
        // exactly 11 characters starting with "1". For example, "13800000000" with "1234" enables
        // the button, while "123" as the code or "23800000000" as the mobile disables it. The
        // isEmpty and length checks come before substring, so substring(0, 1) always has a
        // character to read.
        if (TextUtils.isEmpty(verifyCode)
                || verifyCode.length() <= 3
                || TextUtils.isEmpty(mobile)
                || mobile.length() != 11
                || !mobile.substring(0, 1).equals("1")
        ) {
            loginBtnCanUse(false);                  // 按钮不可用
        } else {
            loginBtnCanUse(true);               // 按钮可用
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAll(FinishAllEvent finishAllEvent) {
        finish();
    }

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // AndroidLifecycleScopeProvider disposes a stream at the lifecycle event that matches the
        // one it was subscribed in, for example onDestroy for one subscribed in onCreate.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle()));
    }

    @OnClick(R.id.btn_getVerifyCode)
    public void getVerifyCode() {
        // Checks only for an empty or non-11-character mobile, without the leading "1" rule of
        // checkCanLogin, then checks the network. Each failure returns before any request is made.
        String mobile = mobileET.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            mobileErrorTV.setText("手机号码输入错误");
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_red));
            return;
        }
        if (mobile.length() != 11) {
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_red));
            mobileErrorTV.setText("手机号码输入错误");
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            ToastHelper.show(this, "请检查您的网络", Toast.LENGTH_LONG);
            return;
        }
        mobileErrorTVChange(false);

        JSONObject objectMsg = new JSONObject();
        try {
            objectMsg.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.trackWithTrackName("before_login", "getVerifyCode", objectMsg);
        mPresenter.requestVerifyCode(mobile, kaptcha);
    }

    /**
     * Read only in gettingVerifyCode: when false, the captcha dialog is made retryable.
     */
    public boolean isFirst = true;

    @Override
    public void gettingVerifyCode(String mobile, BaseResponse baseResponse) {
        // Replies that arrive after the screen is destroyed or while it is below STARTED are
        // dropped, so no timer or dialog is attached to a screen that is gone or hidden.
        if (!isDestroyed() && this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            if (baseResponse.getStatus().equals("1")) {
                // 30000 ms in 1000 ms ticks gives 30 steps. While it runs, showGetVerifyCodeBtn
                // leaves the button to the timer.
                timeCount = new VerifyCodeTimer(getVerifyCodeBtn, 30000, 1000);
                timeCount.start();
            } else {
                // Any status other than "1" asks for a captcha, with the mobile and a callback
                // tied to this screen.
                CaptchaDialog captchaDialog = new CaptchaDialog(this, mobile, new KaptchaCallback(this));
                captchaDialog.show();
                if (!isFirst)
                    captchaDialog.setRetryable(true);
            }

        }
    }

    @OnClick(R.id.btn_login)
    public void login() {
        // Validates again on click, since checkCanLogin only toggles the button. An empty or
        // non-11-character mobile, an empty code or no network each return before the presenter is
        // called.
        String mobile = mobileET.getText().toString();
        String verifyCode = verifyCodeET.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            mobileErrorTV.setText("手机号码输入错误");
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_red));
            return;
        }

        if (mobile.length() != 11) {
            mobileErrorTV.setTextColor(getResources().getColor(R.color.text_red));
            mobileErrorTV.setText("手机号码输入错误");
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            mobileErrorTV.setText("验证码输入错误");
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            ToastHelper.show(this, "请检查您的网络", Toast.LENGTH_LONG);
            return;
        }
        JSONObject objectMsg = new JSONObject();
        try {
            objectMsg.put("mobile", mobile);
            objectMsg.put("code", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsTracker.trackWithTrackName("before_login", "login", objectMsg);
        mPresenter.login(mobile, verifyCode);
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth false, screen sizes are adapted against a design height of 667 dp.
        return 667;
    }

    public void getKaptchaBitmap(Bitmap d) {

    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    public void privacy() {
        // WebViewFoAllActivity reads the URL and title from a bundle stored under
        // "WebView_Bundle_Name".
        Intent intent = new Intent(LoginActivity.this, WebViewFoAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WebView_URL", "https://m.lessons.example/mobile/bclass/info/privacy/protocol");
        bundle.putString("WebView_Title", "隐私条款");
        intent.putExtra("WebView_Bundle_Name", bundle);
        startActivity(intent);
    }

    public void agreement() {
        // Same bundle keys as privacy, with the agreement page and title.
        Intent intent = new Intent(LoginActivity.this, WebViewFoAllActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("WebView_URL", "https://m.lessons.example/mobile/bclass/info/user/agreement");
        bundle.putString("WebView_Title", "用户协议");
        intent.putExtra("WebView_Bundle_Name", bundle);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 is handled, and an empty permission list is ignored.
        if (requestCode != 0 || permissions == null || permissions.length == 0) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            // Stops if grantResults is shorter than permissions, so no index is read past its end.
            if (grantResults == null || grantResults.length - 1 < i) {
                break;
            }
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // For a denied permission, the settings dialog opens when the rationale check is
                // false for any of the six permissions listed. Only when all six return true does
                // the screen finish.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO) ||
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.MODIFY_AUDIO_SETTINGS) ||
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) ||
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WAKE_LOCK) ||
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    askForPermission();
                    return;
                }
                finish();
            }
        }

    }

}
