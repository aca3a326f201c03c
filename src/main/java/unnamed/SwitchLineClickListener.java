package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.LiveActivity_ViewBinding;

public class SwitchLineClickListener extends DebouncingOnClickListener {
    public final LiveActivity_ViewBinding view;
    public final LiveActivity activity;

    /**
     * Clicks ask the live activity to switch line; the clicked view is not used.
     */
    public SwitchLineClickListener(LiveActivity_ViewBinding binding, LiveActivity activity) {
        this.view = binding;
        this.activity = activity;
    }

    /**
     * The line-failure dialog's switch button: it has no binding, and the dialog closes once the
     * picker is asked for, as the dialog's retry button closes it.
     */
    public SwitchLineClickListener(LiveActivity activity) {
        this(null, activity);
    }

    @Override
    public void doClick(View v) {
        this.activity.clickSwitchLine();
        if (this.view == null) {
            this.activity.dialog.dismiss();
        }
    }
}
