/*
 * Sends a tap on the password-login screen's privacy link to the activity's privacy method. Its
 * DebouncingOnClickListener base collapses rapid repeat taps into one.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity_ViewBinding;

public class PasswordLoginPrivacyListener extends DebouncingOnClickListener {
    public final PasswordLoginActivity_ViewBinding binding;
    public final PasswordLoginActivity activity;

    public PasswordLoginPrivacyListener(PasswordLoginActivity_ViewBinding binding, PasswordLoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.privacy();
    }
}
