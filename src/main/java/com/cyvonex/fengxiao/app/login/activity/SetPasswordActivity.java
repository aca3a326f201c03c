/*
 * Runs the second step of the password flow, in which the user chooses a new password of at least
 * six characters and LoginPresenter3 sends it. The extras "mobile", "code" and "type" (default 0)
 * come from the starting intent. type 1 resets with the code carried over from
 * ResetPasswordActivity and hides the code row. type 2 lets the user request a code here and
 * resets with the typed code. Any other type calls setPassword. showSuccess branches on the same
 * type: type 0 opens the main screen, while the other types post FinishAllEvent so that every
 * subscribed screen, this one included, closes.
 */
package com.cyvonex.fengxiao.app.login.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;
import com.cyvonex.fengxiao.base.net.BaseResponse;
import com.cyvonex.fengxiao.base.view.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FinishAllEvent;
import unnamed.LoadingDialog;
import unnamed.PasswordChecker;
import unnamed.PasswordTextWatcher;
import unnamed.LoginPresenter3;
import unnamed.SetPasswordCaptchaListener;
import unnamed.SetPasswordClickListener;
import unnamed.VerifyCodeTimer;
import unnamed.CaptchaDialog;
import unnamed.VerifyCodeView2;

public class SetPasswordActivity extends BaseMVPActivity<LoginPresenter3> implements VerifyCodeView2 {
    public EditText passwordET;
    public ImageView imageView;
    public boolean isShowPassword;
    public TextView errorMsgTv;
    public String mobile;
    public String code;
    public TextView titleTV;
    public ImageView clearMobileIV0;
    public ImageView clearMobileIV;
    public ImageView goBackIV;
    public TextView tvVerifyCode0;
    public Button sureBtn;
    /**
     * Set in gettingVerifyCode so its running state can be checked later; each status-"1" response
     * replaces it.
     */
    public VerifyCodeTimer timeCount;
    public String kaptcha = "";
    public boolean isFirst = true;
    /**
     * Defaults to 0 when the intent has no "type" extra. initView, the confirm click and
     * showSuccess all branch on it.
     */
    public int type;
    public TextView jumpTv;
    public EditText verityET;
    public Button getVerifyCodeBtn;
    public TextView mobileMsgTv;
    public RelativeLayout rl1;
    public View line1;
    public LoadingDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void initView() {
        mPresenter = new LoginPresenter3();
        mPresenter.attachView(this);

        regEvent = true;

        Intent intent = getIntent();
        mobile = intent.getStringExtra("mobile");
        code = intent.getStringExtra("code");
        type = intent.getIntExtra("type", 0);

        imageView = findViewById(R.id.secretIV);

        goBackIV = findViewById(R.id.goBackIV);
        goBackIV.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            SetPasswordActivity.this.finish();
        });
        verityET = findViewById(R.id.verityET);
        titleTV = findViewById(R.id.titleTV);
        errorMsgTv = findViewById(R.id.errorMsgTv);
        getVerifyCodeBtn = findViewById(R.id.getVerifyCodeBtn);
        mobileMsgTv = findViewById(R.id.mobileErrorTV);
        // The get-code button starts in the highlight colour. It requests a code for the mobile
        // taken from the intent, since this screen has no number field.
        getVerifyCodeBtn.setTextColor(getResources().getColor(R.color.text_highlight));
        getVerifyCodeBtn.setOnClickListener((v) -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            mPresenter.requestVerifyCode(mobile, kaptcha);
        });

        line1 = findViewById(R.id.view1);
        jumpTv = findViewById(R.id.jumpTV);
        tvVerifyCode0 = findViewById(R.id.tvVerifyCode0);
        clearMobileIV0 = findViewById(R.id.clearMobileIV0);
        rl1 = findViewById(R.id.rl1);
        // Type 1 keeps the reset title and hides the code row. Type 2 shows the code row and a
        // jump link. Every other type hides the row and shows the back icon.
        if (type == 1) {
            titleTV.setText("重置密码");
            rl1.setVisibility(View.INVISIBLE);
            tvVerifyCode0.setVisibility(View.INVISIBLE);
            line1.setVisibility(View.INVISIBLE);
        } else if (type == 2) {
            titleTV.setText("设置密码");
            jumpTv.setVisibility(View.VISIBLE);
            jumpTv.setOnClickListener(new SetPasswordClickListener(this));
        } else {
            rl1.setVisibility(View.INVISIBLE);
            tvVerifyCode0.setVisibility(View.INVISIBLE);
            line1.setVisibility(View.INVISIBLE);
            goBackIV.setVisibility(View.VISIBLE);
        }

        // The password box reuses the verifyCode id from the shared layout. Its clear icon starts
        // hidden.
        passwordET = findViewById(R.id.verifyCode);
        clearMobileIV = findViewById(R.id.clearVerifyCodeIV);
        clearMobileIV.setVisibility(View.INVISIBLE);
        sureBtn = findViewById(R.id.loginBtn);
        sureBtn.setText("下一步");

        imageView.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // Each tap flips isShowPassword and swaps both the eye icon and the input type.
            isShowPassword = !isShowPassword;
            if (isShowPassword) {
                imageView.setImageResource(R.drawable.password_visible);
                // TYPE_CLASS_TEXT plus visible-password variation is shown here and 0xE1 is text plus
                // password variation; the cursor is moved to the end because changing the input
                // type resets the selection.
                passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordET.setSelection(passwordET.getText().toString().length());
            } else {
                imageView.setImageResource(R.drawable.password_hidden);
                // The hidden state uses the web-password variation and moves the cursor to the
                // end, the same as the visible branch.
                passwordET.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                passwordET.setSelection(passwordET.getText().toString().length());
            }
        });
        passwordET.addTextChangedListener(new PasswordTextWatcher(this));


        clearMobileIV.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            passwordET.setText("");
            clearTVError();

        });
        clearMobileIV0.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            verityET.setText("");
        });
        // Runs PasswordChecker.isValid before any network call; an invalid password only gets a
        // long toast.
        sureBtn.setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            String password = passwordET.getText().toString();
            if (PasswordChecker.isValid(password)) {
                // Type 1 uses the code from the intent, type 2 the code typed into verityET, and
                // every other type calls setPassword with the intent code.
                if (type == 1) {
                    titleTV.setText("重置密码");
                    mPresenter.resetPassword(mobile, password, code);
                } else if (type == 2) {
                    mPresenter.resetPassword(mobile, password, verityET.getText().toString());
                } else {
                    mPresenter.setPassword(mobile, password, code);
                }
            } else {
                Toast.makeText(SetPasswordActivity.this, "6-10位字母数字组合", Toast.LENGTH_LONG).show();
            }

        });
    }

    /**
     * Enables the button from 6 characters up; for example, "abc12" keeps it disabled and "abc123"
     * enables it. The full password rule is checked only on click.
     */
    public final void checkCanLogin(String password) {
        if (!TextUtils.isEmpty(password) && password.length() > 5) {
            sureBtn.setEnabled(true);
            sureBtn.setTextColor(getResources().getColor(R.color.button_text_enabled));
        } else {
            sureBtn.setEnabled(false);
            sureBtn.setTextColor(getResources().getColor(R.color.button_text_disabled));
        }
    }

    /**
     * Empties both the general error line and the mobile line; the password clear icon calls it.
     */
    public final void clearTVError() {
        errorMsgTv.setText("");
        mobileMsgTv.setText("");
    }

    /**
     * In showSuccess, the branches for types other than 0 call no finish directly, so closing this
     * screen there goes through this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishAll(FinishAllEvent event) {
        SetPasswordActivity.this.finish();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void showLoading() {
        // A new dialog is made per call. hideLoading dismisses the latest one and needs
        // showLoading to have run first.
        dialog = new LoadingDialog();
        dialog.show(this);
    }

    @Override
    public void hideLoading() {
        dialog.dismiss();
    }

    private void showGetVerifyCodeBtn(boolean b) {
        if (timeCount != null && timeCount.isRunning()) {
            return;
        }
        getVerifyCodeBtn.setEnabled(b);
        if (b) {
            getVerifyCodeBtn.setTextColor(getResources().getColor(R.color.text_highlight));
        } else {
            getVerifyCodeBtn.setTextColor(getResources().getColor(R.color.text_disabled));
        }
    }

    public void getKaptchaBitmap(Bitmap bitmap) {

    }

    @Override
    public void showSuccess(String userToken) {

        // Only type 0 opens the main screen, with "showUploadStudent" set to true, and finishes
        // directly.
        if (type == 0) {
            Intent intent = new Intent();
            intent.setClass(SetPasswordActivity.this, MainCardViewTabLayoutActivity.class);
            intent.putExtra("showUploadStudent", true);
            startActivity(intent);
            SetPasswordActivity.this.finish();
        } else if (type == 2) {
            // Removes the preference entry whose key is the string passed in, from the private
            // "temp" file. commit writes it before FinishAllEvent is posted.
            SharedPreferences.Editor editor = getSharedPreferences("temp", MODE_PRIVATE).edit();
            editor.remove(userToken);
            editor.commit();
            FinishAllEvent finishAllEvent = new FinishAllEvent("finishAll");
            EventBus.getDefault().post(finishAllEvent);
        } else {
            FinishAllEvent finishAllEvent = new FinishAllEvent("finishAll");
            EventBus.getDefault().post(finishAllEvent);
            // The string passed in is forwarded as the "mobile" extra to PasswordLoginActivity,
            // followed by a long toast.
            startActivity(new Intent(this, PasswordLoginActivity.class).putExtra("mobile", userToken));
            Toast.makeText(SetPasswordActivity.this, "重置密码成功,请重新登录", Toast.LENGTH_LONG).show();
        }
        Log.e("set password success", "showSuccess: ");
    }

    @Override
    public void showError(String error) {
        errorMsgTv.setText(error);
    }

    @Override
    public void gettingVerifyCode(String codeId, BaseResponse resp) {
        // Any status other than "1" opens a captcha dialog for codeId. The dialog is marked
        // retryable once isFirst is false.
        if (!resp.getStatus().equals("1")) {
            CaptchaDialog sampleDialog = new CaptchaDialog(SetPasswordActivity.this, codeId, new SetPasswordCaptchaListener(this, codeId));
            sampleDialog.show();
            if (!isFirst) {
                sampleDialog.setRetryable(true);
            }
        } else {
            // 30000 ms in 1000 ms steps gives 30 ticks. The timer is kept in timeCount rather than
            // a local variable.
            timeCount = new VerifyCodeTimer(getVerifyCodeBtn, 30000, 1000);// 参数依次为总时长,和计时的时间间隔
            timeCount.start();
        }
    }
}
