/*
 * Click handler that calls the live activity's clickSwitchLine. DebouncingOnClickListener runs
 * doClick only for the first of several rapid repeated clicks.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.LiveActivity_ViewBinding;

public class SwitchLineClickListener2 extends DebouncingOnClickListener {

    public final LiveActivity_ViewBinding binding;
    public final LiveActivity activity;

    public SwitchLineClickListener2(com.cyvonex.fengxiao.app.live.LiveActivity_ViewBinding binding, com.cyvonex.fengxiao.app.live.LiveActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.clickSwitchLine();
    }
}
