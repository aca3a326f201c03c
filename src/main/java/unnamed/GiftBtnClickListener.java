/*
 * Butterknife debounced handler, built with the live activity's view binding. Each accepted click
 * calls sendGift on the activity; the binding is only kept.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.LiveActivity_ViewBinding;

/**
 * The gift button opens the gift window.
 */
public class GiftBtnClickListener extends DebouncingOnClickListener {
    public final LiveActivity_ViewBinding binding;
    public final LiveActivity activity;

    public GiftBtnClickListener(LiveActivity_ViewBinding binding, LiveActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // Debouncing keeps a quick double tap from opening the gift window twice.
        activity.sendGift();
    }
}
