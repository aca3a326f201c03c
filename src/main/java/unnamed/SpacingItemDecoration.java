/*
 * Gives every RecyclerView item 4 dp of space above and below and none at the sides, so adjacent
 * items end up 8 dp apart.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.getViewLayoutPosition();
        // The dp value is converted to pixels again on every call.
        int top = DimenUtils.dpToPx(4);
        outRect.set(0, top, 0, top);
    }
}
