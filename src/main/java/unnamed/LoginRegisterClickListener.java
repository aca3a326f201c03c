/*
 * ButterKnife click handler for the login screen's register action. DebouncingOnClickListener
 * ignores clicks that follow too closely, and each accepted click calls
 * LoginActivity.goToRegister.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.LoginActivity_ViewBinding;

public class LoginRegisterClickListener extends DebouncingOnClickListener
{

  public final LoginActivity_ViewBinding viewBinding;
  public final LoginActivity loginActivity;

  public LoginRegisterClickListener(final LoginActivity_ViewBinding finder, final LoginActivity target)
  {
    this.viewBinding = finder;
    this.loginActivity = target;
  }

  @Override
  public void doClick(final View view)
  {
    loginActivity.goToRegister();
  }
}
