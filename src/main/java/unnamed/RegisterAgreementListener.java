/*
 * Forwards a debounced tap to the register activity's agreement method; DebouncingOnClickListener
 * runs doClick, so repeated quick taps are filtered out first.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;
import com.cyvonex.fengxiao.app.login.activity.RegisterActivity_ViewBinding;

public class RegisterAgreementListener extends DebouncingOnClickListener {
    /**
     * Kept next to the activity but not read by this listener.
     */
    public final RegisterActivity_ViewBinding binding;
    public final RegisterActivity activity;

    public RegisterAgreementListener(RegisterActivity_ViewBinding binding, RegisterActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.agreement();
    }
}
