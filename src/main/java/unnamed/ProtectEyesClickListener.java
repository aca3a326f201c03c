/*
 * ButterKnife debounced click handler that calls the activity's protectEyes once a click passes
 * the debounce; the view binding it receives is only stored.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.LiveActivity_ViewBinding;

public class ProtectEyesClickListener extends DebouncingOnClickListener {

  public final LiveActivity_ViewBinding viewBinding;
  public final LiveActivity activity;

  public ProtectEyesClickListener(LiveActivity_ViewBinding viewBinding, LiveActivity activity) {
    this.viewBinding = viewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.protectEyes();
  }
}
