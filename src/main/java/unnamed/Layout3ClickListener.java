/*
 * Forwards a click to the activity's layout3 method through ButterKnife's debouncing base class,
 * which ignores repeat clicks that come in quick succession. The binding is stored but not read in
 * doClick.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;
import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity_ViewBinding;

public class Layout3ClickListener extends DebouncingOnClickListener {

    public Layout3ClickListener(UploadPersionInforActivity_ViewBinding binding, UploadPersionInforActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.layout3();
    }

    public final UploadPersionInforActivity_ViewBinding binding;
    public final UploadPersionInforActivity activity;
}
