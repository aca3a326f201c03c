/*
 * Click handler that calls back() on the password login activity; the view binding is stored but
 * not used by the click.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity_ViewBinding;

public class PasswordLoginBackListener extends DebouncingOnClickListener {

    public final PasswordLoginActivity_ViewBinding binding;
    public final PasswordLoginActivity activity;

    public PasswordLoginBackListener(PasswordLoginActivity_ViewBinding viewBinding, PasswordLoginActivity activity) {
        this.binding = viewBinding;
        this.activity = activity;
    }

    /**
     * Called by ButterKnife's debouncing listener, which drops repeat clicks arriving before the
     * current one has been handled.
     */
    @Override
    public void doClick(View view) {
        this.activity.back();
    }
}
