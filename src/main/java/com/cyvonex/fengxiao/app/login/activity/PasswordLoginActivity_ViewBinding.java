/*
 * Butter Knife binding for PasswordLoginActivity. The constructor finds the back, agreement and
 * privacy views in the source view and gives each one a click listener that holds both this
 * binding and the activity. It keeps the views in fields so that unbind can detach the listeners
 * later.
 */
package com.cyvonex.fengxiao.app.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvonex.fengxiao.R;

import unnamed.AgreementClickListener;
import unnamed.PasswordLoginBackListener;
import unnamed.PasswordLoginPrivacyListener;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
    public PasswordLoginActivity target;
    public View agreementView;
    public View backView;
    public View privacyView;

    @UiThread
    public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent, and the description string names the target
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.back_view, "method 'back'");
        this.backView = view;
        view.setOnClickListener(new PasswordLoginBackListener(this, target));
        View view2 = Utils.findRequiredView(source, R.id.agreement_view, "method 'agreement'");
        this.agreementView = view2;
        view2.setOnClickListener(new AgreementClickListener(this, target));
        View view3 = Utils.findRequiredView(source, R.id.privacy_view, "method 'privacy'");
        this.privacyView = view3;
        view3.setOnClickListener(new PasswordLoginPrivacyListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // unbind may run only once: a second call finds target null and throws, and target is
        // cleared before the listeners are removed.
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
