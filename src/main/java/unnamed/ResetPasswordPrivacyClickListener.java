/*
 * Forwards a debounced tap on the reset-password screen to the activity's privacy method; the
 * debouncing base class decides when doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity;
import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity_ViewBinding;

public class ResetPasswordPrivacyClickListener extends DebouncingOnClickListener {
    /**
     * Kept next to the activity but never read here.
     */
    public final ResetPasswordActivity_ViewBinding binding;
    public final ResetPasswordActivity activity;

    public ResetPasswordPrivacyClickListener(ResetPasswordActivity_ViewBinding binding, ResetPasswordActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.privacy();
    }
}
