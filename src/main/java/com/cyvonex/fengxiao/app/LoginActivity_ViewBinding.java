/*
 * Binds the login screen's views into a LoginActivity, wires their click handlers, and undoes both
 * on unbind. The constructor looks up each view by ID in the given root and writes the typed views
 * into the activity's fields. For each clickable view it installs a listener built from this
 * binding and the activity, and keeps the view in a field here. unbind must follow the constructor
 * and may run only once: it clears the activity's fields, then detaches every listener this
 * binding set.
 */
package com.cyvonex.fengxiao.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import unnamed.ClearMobileClickListener;
import unnamed.ClearVerifyCodeClickListener;
import unnamed.GetVerifyCodeClickListener;
import unnamed.LoginClickAdapter;
import unnamed.LoginClickListener;
import unnamed.LoginClickListener2;
import unnamed.LoginRegisterClickListener;
import unnamed.AgreementClickListener2;
import unnamed.PrivacyLinkClickListener;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; it is set to null by unbind, which is how a second unbind is
   * detected.
   */
  public LoginActivity target;

  /**
   * Each View field here keeps a clicked view only so unbind can remove its listener. The
   * agreement, privacy, register, main and password-login views have no field on the activity and
   * are held only here.
   */
  public View loginBtnView;

  public View getVerifyCodeBtnView;

  public View clearMobileView;

  public View clearVerifyCodeView;

  public View agreementView;

  public View privacyView;

  public View goToRegisterView;

  public View goMainView;

  public View goPasswordLoginView;

  /**
   * Each required lookup throws if the ID is missing from the layout, so the layout must contain
   * every view named here; the string argument names the field or method in that error. The local
   * view is found once, cast into the activity field where one exists, saved here and given its
   * listener, so one lookup serves both the field and the handler.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mobileET = Utils.findRequiredViewAsType(source, R.id.mobileET, "field 'mobileET'", EditText.class);
    target.verifyCodeET = Utils.findRequiredViewAsType(source, R.id.verifyCodeET, "field 'verifyCodeET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'login'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.getVerifyCodeBtn, "field 'getVerifyCodeBtn' and method 'getVerifyCode'");
    target.getVerifyCodeBtn = Utils.castView(view, R.id.getVerifyCodeBtn, "field 'getVerifyCodeBtn'", Button.class);
    getVerifyCodeBtnView = view;
    view.setOnClickListener(new GetVerifyCodeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.clearMobileIV, "field 'clearMobileIV' and method 'clearMobile'");
    target.clearMobileIV = Utils.castView(view, R.id.clearMobileIV, "field 'clearMobileIV'", ImageView.class);
    clearMobileView = view;
    view.setOnClickListener(new ClearMobileClickListener(this, target));
    target.mobileErrorTV = Utils.findRequiredViewAsType(source, R.id.mobileErrorTV, "field 'mobileErrorTV'", TextView.class);
    target.codeErrorTV = Utils.findRequiredViewAsType(source, R.id.codeErrorTV, "field 'codeErrorTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearVerifyCodeIV, "field 'clearVerifyCodeIV' and method 'clearVerifyCod'");
    target.clearVerifyCodeIV = Utils.castView(view, R.id.clearVerifyCodeIV, "field 'clearVerifyCodeIV'", ImageView.class);
    clearVerifyCodeView = view;
    view.setOnClickListener(new ClearVerifyCodeClickListener(this, target));
    target.imageBG = Utils.findRequiredViewAsType(source, R.id.imageBG, "field 'imageBG'", ImageView.class);
    target.rlLoginSuccess = Utils.findRequiredViewAsType(source, R.id.rlLoginSuccess, "field 'rlLoginSuccess'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.agreement, "method 'agreement'");
    agreementView = view;
    view.setOnClickListener(new AgreementClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
    privacyView = view;
    view.setOnClickListener(new PrivacyLinkClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.goToRegister, "method 'goToRegister'");
    goToRegisterView = view;
    view.setOnClickListener(new LoginRegisterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.goMainActivity, "method 'goMainActivity'");
    goMainView = view;
    view.setOnClickListener(new LoginClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.goPasswordLogin, "method 'goPasswordLogin'");
    goPasswordLoginView = view;
    view.setOnClickListener(new LoginClickAdapter(this, target));
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared first. Activity fields
   * are nulled before listeners are removed, and each saved view field is then nulled so the
   * binding no longer holds the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileET = null;
    target.verifyCodeET = null;
    target.loginBtn = null;
    target.getVerifyCodeBtn = null;
    target.clearMobileIV = null;
    target.mobileErrorTV = null;
    target.codeErrorTV = null;
    target.clearVerifyCodeIV = null;
    target.imageBG = null;
    target.rlLoginSuccess = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    getVerifyCodeBtnView.setOnClickListener(null);
    getVerifyCodeBtnView = null;
    clearMobileView.setOnClickListener(null);
    clearMobileView = null;
    clearVerifyCodeView.setOnClickListener(null);
    clearVerifyCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    goToRegisterView.setOnClickListener(null);
    goToRegisterView = null;
    goMainView.setOnClickListener(null);
    goMainView = null;
    goPasswordLoginView.setOnClickListener(null);
    goPasswordLoginView = null;
  }
}
