package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity;
import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity_ViewBinding;

/**
 * Inherits debounced handling, so rapid repeated taps do not open the agreement twice.
 */
public class ResetPasswordAgreementClickListener extends DebouncingOnClickListener {
  public final ResetPasswordActivity_ViewBinding binding;
  public final ResetPasswordActivity activity;

  public ResetPasswordAgreementClickListener(ResetPasswordActivity_ViewBinding resetPasswordActivity_viewBinding, ResetPasswordActivity resetPasswordActivity) {
    this.binding = resetPasswordActivity_viewBinding;
    this.activity = resetPasswordActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.agreement();
  }
}
