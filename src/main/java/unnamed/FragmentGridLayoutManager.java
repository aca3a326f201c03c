/*
 * Grid layout manager for the drag topic. It refuses vertical scrolling while the quiz view
 * model's dragging flag is set, so the list stays still under a dragged answer.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentDrag;

/**
 * The drag topic's grid: it does not scroll while an answer is dragged.
 */
public class FragmentGridLayoutManager extends GridLayoutManager {
    public final TopicFragmentDrag fragment;

    public FragmentGridLayoutManager(TopicFragmentDrag fragment, Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        this.fragment = fragment;
    }

    @Override
    public boolean canScrollVertically() {
        // Dragging is checked first; only when it is false does the superclass's orientation
        // decide. A horizontal grid therefore never scrolls vertically either way.
        return !fragment.quizFragmentViewModel.getDragging().getValue() && super.canScrollVertically();
    }
}
