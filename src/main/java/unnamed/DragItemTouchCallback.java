/*
 * Links drag gestures from the adapter's touch helper to the TopicFragmentDrag view model.
 * Selecting an item sets dragging to true and releasing it sets it back to false, with a log line
 * for each change. The from and to positions are ignored.
 */
package unnamed;

import android.util.Log;

import com.cyvonex.fengxiao.classroom.view.fragment.adapter.DragAnswerAdapter;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentDrag;

public class DragItemTouchCallback extends DragAnswerAdapter.DragItemTouchHelper{
    public final TopicFragmentDrag fragment;

    public DragItemTouchCallback(TopicFragmentDrag fragment, DragAnswerAdapter adapter) {
        super(adapter);
        this.fragment = fragment;
    }

    @Override
    public void onItemReleased(int fromPos, int toPos) {
        Log.d("TopicFragmentDrag", "topic drag ended: ");
        fragment.quizFragmentViewModel.setDragging(false);
    }

    @Override
    public void onItemSelected(int fromPos, int toPos) {
        Log.d("TopicFragmentDrag", "topic drag started: ");
        fragment.quizFragmentViewModel.setDragging(true);
    }
}
