/*
 * Handles a click on a rating tag. It reports the click to analytics, inverts that position's flag
 * in the adapter's selection map, and asks the adapter to redraw just that row.
 */
package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.app.live.CommentFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Selects a rating tag, or deselects it.
 */
public class TagClickListener implements View.OnClickListener {
    public final CommentFragment.CommentAdapter adapter;
    public final int position;
    public final CommentFragment.CommentAdapter.TagViewHolder holder;

    public TagClickListener(CommentFragment.CommentAdapter adapter, int position, CommentFragment.CommentAdapter.TagViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Reads the current flag for this position and stores its opposite, so a second click
        // undoes the first.
        adapter.getSelection().put(position, !adapter.getSelection().get(position));
        // Only this position is bound again, so other tags keep their views.
        adapter.notifyItemChanged(position);
    }
}
