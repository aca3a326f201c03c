/*
 * Butterknife debounced click handler, built with the login view binding. Each accepted click asks
 * the login activity to request a verification code; the binding is only kept.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.LoginActivity_ViewBinding;

/**
 * DebouncingOnClickListener ignores clicks that follow too quickly, so rapid taps do not start
 * several code requests.
 */
public class GetVerifyCodeClickListener extends DebouncingOnClickListener {
    public final LoginActivity_ViewBinding binding;
    public final LoginActivity activity;

    public GetVerifyCodeClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.getVerifyCode();
    }
}
