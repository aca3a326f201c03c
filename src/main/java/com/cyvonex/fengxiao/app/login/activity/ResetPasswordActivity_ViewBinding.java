/*
 * Attaches the agreement and privacy click listeners for ResetPasswordActivity and removes them
 * again. The constructor looks up both required views under source and keeps them in fields so
 * unbind can clear their listeners.
 */
package com.cyvonex.fengxiao.app.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvonex.fengxiao.R;

import unnamed.ResetPasswordAgreementClickListener;
import unnamed.ResetPasswordPrivacyClickListener;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    public ResetPasswordActivity target;

    public View agreementView;
    public View privacyView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.agreement, "method 'agreement'");
        agreementView = view;

        view.setOnClickListener(new ResetPasswordAgreementClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
        privacyView = view;

        view.setOnClickListener(new ResetPasswordPrivacyClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled first, so a second unbind call throws instead of dereferencing the
        // already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        agreementView.setOnClickListener(null);
        agreementView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
