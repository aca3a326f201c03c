/*
 * Sends clicks on the register screen's back control to RegisterActivity.back.
 * DebouncingOnClickListener receives each click and calls doClick, ignoring repeat clicks that
 * arrive in quick succession.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;
import com.cyvonex.fengxiao.app.login.activity.RegisterActivity_ViewBinding;

/**
 * Debounced click handler for the register screen's back action.
 */
public class RegisterBackListener extends DebouncingOnClickListener {
    public final RegisterActivity_ViewBinding binding;
    public final RegisterActivity activity;

    public RegisterBackListener(RegisterActivity_ViewBinding target, RegisterActivity registerActivity) {
        this.binding = target;
        this.activity = registerActivity;
    }

    @Override
    public void doClick(View v) {
        activity.back();
    }
}
