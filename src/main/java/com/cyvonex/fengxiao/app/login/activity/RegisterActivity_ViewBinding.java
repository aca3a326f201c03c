/*
 * Butter Knife binding for RegisterActivity. The constructor finds the back, agreement and privacy
 * views and gives each a click listener that holds this binding and the activity. The views are
 * kept in fields so that unbind can later detach the listeners and drop the references.
 */
package com.cyvonex.fengxiao.app.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvonex.fengxiao.R;

import unnamed.RegisterBackListener;
import unnamed.RegisterAgreementListener;
import unnamed.RegisterPrivacyClickListener;

public class RegisterActivity_ViewBinding implements Unbinder {
    public RegisterActivity target;
    public View agreementView;
    public View backView;
    public View privacyView;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;
        // A missing id makes findRequiredView throw, and the error message quotes the description
        // naming the method.
        View view = Utils.findRequiredView(source, R.id.back_view, "method 'back'");
        this.backView = view;
        view.setOnClickListener(new RegisterBackListener(this, target));
        View view2 = Utils.findRequiredView(source, R.id.agreement_view, "method 'agreement'");
        this.agreementView = view2;
        view2.setOnClickListener(new RegisterAgreementListener(this, target));
        View view3 = Utils.findRequiredView(source, R.id.privacy_view, "method 'privacy'");
        this.privacyView = view3;
        view3.setOnClickListener(new RegisterPrivacyClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target has already been cleared; after the first call,
        // all three views have their listeners removed and their references nulled.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.agreementView.setOnClickListener(null);
        this.agreementView = null;
        this.privacyView.setOnClickListener(null);
        this.privacyView = null;
    }
}
