/*
 * Butter Knife click handler that sends a tap on the password login screen to its agreement
 * action. DebouncingOnClickListener calls doClick and drops quick repeat taps.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity_ViewBinding;

public class AgreementClickListener extends DebouncingOnClickListener {
    public final PasswordLoginActivity activity;
    public final PasswordLoginActivity_ViewBinding binding;

    public AgreementClickListener(PasswordLoginActivity_ViewBinding binding, PasswordLoginActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Runs only after the base class's debounce check has passed, so a double tap calls
        // agreement() once.
        this.activity.agreement();
    }
}
