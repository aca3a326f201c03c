/*
 * Each time the chat list comes to rest, logs whether it can still scroll toward the end.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;

/**
 * Logs where the chat list was scrolled to.
 */
public class ChatScrollListener extends RecyclerView.OnScrollListener {
    public final ChatFragment fragment;

    public ChatScrollListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Only the idle state is logged, so a fling produces one line when it stops, not one per
        // frame. canScrollVertically(1) is false once the list's last item is fully shown.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Logger2.logInfo("chat scrolled, can scroll down: " + recyclerView.canScrollVertically(1));
        }
    }
}
