/*
 * Long-click handler for gift views that returns false, so the event is not consumed and other
 * handlers still run.
 */
package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.app.live.GiftAdapter;

public class GiftLongClickListener implements View.OnLongClickListener {
    public final GiftAdapter adapter;

    public GiftLongClickListener(GiftAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
