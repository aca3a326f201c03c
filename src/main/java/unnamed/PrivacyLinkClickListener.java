/*
 * Debounced click listener for the login screen that forwards a click to the activity's privacy
 * method. DebouncingOnClickListener drops clicks that arrive too close together.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.LoginActivity_ViewBinding;

public class PrivacyLinkClickListener extends DebouncingOnClickListener {
	public final LoginActivity_ViewBinding binding;
	public final LoginActivity activity;

	public PrivacyLinkClickListener(LoginActivity_ViewBinding binding, LoginActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.privacy();
	}
}
