/*
 * Sends a click on the registration screen to the registration activity's privacy action. The
 * Butter Knife debouncing base ignores repeat clicks until it re-enables, so a double tap opens it
 * once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;
import com.cyvonex.fengxiao.app.login.activity.RegisterActivity_ViewBinding;

public class RegisterPrivacyClickListener extends DebouncingOnClickListener {
  public final RegisterActivity activity;
  public final RegisterActivity_ViewBinding binding;
  
  public RegisterPrivacyClickListener(RegisterActivity_ViewBinding binding,final RegisterActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view) {
    // The stored binding plays no part in the click.
    activity.privacy();
  }
}
