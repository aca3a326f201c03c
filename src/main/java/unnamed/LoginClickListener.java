/*
 * Click handler that calls login on LoginActivity. It extends the butterknife
 * DebouncingOnClickListener, which calls doClick and filters rapid repeat clicks, so login is not
 * triggered twice by a quick double tap.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.LoginActivity_ViewBinding;

public class LoginClickListener extends DebouncingOnClickListener {

  public final LoginActivity activity;
  public final LoginActivity_ViewBinding loginActivity_viewBinding;

  public LoginClickListener(final LoginActivity_ViewBinding loginActivity_viewBinding,final LoginActivity activity) {

    this.loginActivity_viewBinding = loginActivity_viewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View v) {
    activity.login();
  }
}
