/*
 * Butterknife debounced handler, built with the main activity's view binding. Each accepted click
 * calls goBack on the activity; the binding is only kept.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.MainActivity;
import com.cyvonex.fengxiao.app.MainActivity_ViewBinding;

/**
 * Forwards clicks on the toolbar's back arrow to the activity.
 */
public class GoBackClickListener extends DebouncingOnClickListener {
    public final MainActivity activity;
    public final MainActivity_ViewBinding binding;

    public GoBackClickListener(MainActivity_ViewBinding binding, MainActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing keeps a double tap from calling goBack twice in one burst.
        this.activity.goBack();
    }
}
