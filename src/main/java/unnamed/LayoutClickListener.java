/*
 * Debounced click handler: the base class drops clicks that arrive in quick succession, and each
 * click it lets through calls the activity's layout5.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;
import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity_ViewBinding;

public class LayoutClickListener extends DebouncingOnClickListener {
    public final UploadPersionInforActivity_ViewBinding binding;
    public final UploadPersionInforActivity activity;

    public LayoutClickListener(UploadPersionInforActivity_ViewBinding binding, UploadPersionInforActivity activity) {

        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.layout5();
    }
}
