/*
 * Forwards each click on a bound view to the live activity's changeDanmu handler, after the
 * ButterKnife debouncing base class has filtered out rapid repeat clicks.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.LiveActivity_ViewBinding;

public class ChangeDanmuClickListener extends DebouncingOnClickListener {

  private final LiveActivity_ViewBinding viewBinding;
  private final LiveActivity activity;

  public ChangeDanmuClickListener(LiveActivity_ViewBinding viewBinding, LiveActivity activity) {
    this.viewBinding = viewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The clicked view is passed on unchanged, so the activity receives the same view that was
    // tapped.
    activity.changeDanmu(view);
  }
}
