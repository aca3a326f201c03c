/*
 * Forwards a click on the login screen to the login activity's agreement action. Butter Knife's
 * debouncing base swallows further clicks until it re-enables, so a quick double tap calls the
 * action once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.LoginActivity_ViewBinding;

public class AgreementClickListener2 extends DebouncingOnClickListener {
  public final LoginActivity activity;
  public final LoginActivity_ViewBinding binding;
  
  public AgreementClickListener2(LoginActivity_ViewBinding binding, LoginActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view) {
    // Only the activity is used here; the binding is kept alongside it.
    activity.agreement();
  }
}
