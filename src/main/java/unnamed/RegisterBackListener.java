package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;
import com.cyvonex.fengxiao.app.login.activity.RegisterActivity_ViewBinding;

/**
 * Click handler that routes the register screen's back action through the onBackClick hook of
 * DebouncedClickListener.
 */
public class RegisterBackListener extends DebouncedClickListener {
    public final RegisterActivity_ViewBinding binding;
    public final RegisterActivity activity;

    public RegisterBackListener(RegisterActivity_ViewBinding target, RegisterActivity registerActivity) {
        this.binding = target;
        this.activity = registerActivity;
    }

    @Override
    public void onBackClick(View v) {
        activity.back();
    }
}
