/*
 * Debounced click handler that forwards a view click to the upload activity's layout6 action.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;
import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity_ViewBinding;

public class Layout6ClickListener extends DebouncingOnClickListener {

    public final UploadPersionInforActivity_ViewBinding binding;
    public final UploadPersionInforActivity activity;

    public Layout6ClickListener(UploadPersionInforActivity_ViewBinding binding, UploadPersionInforActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * The base class filters rapid repeat clicks before calling doClick, so a quick double tap
     * does not run layout6 twice.
     */
    @Override
    public void doClick(View view) {
        activity.layout6();
    }
}
