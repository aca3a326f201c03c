package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.LoginActivity_ViewBinding;

/**
 * Click handler for the login screen's privacy link. It only forwards the click to the activity.
 */
public class PrivacyLinkClickListener extends BaseClickListener {
	public final LoginActivity_ViewBinding binding;
	public final LoginActivity activity;

	public PrivacyLinkClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void onPrivacyClick(View view) {
		activity.privacy();
	}
}
