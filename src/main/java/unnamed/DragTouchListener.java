/*
 * Starts a drag on a pressed item in the quiz answer list when all three checks pass. The press
 * must not be at every third adapter position. The fragment's view model must report answering as
 * enabled. The adapter must not mark the item with state -1.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentDrag;
import com.cyvonex.fengxiao.classroom.view.widget.OnRecyclerItemClickListener;

public class DragTouchListener extends OnRecyclerItemClickListener {
    public final TopicFragmentDrag fragment;
    public final ItemTouchHelper touchHelper;

    public DragTouchListener(TopicFragmentDrag fragment, RecyclerView mRecyclerView, ItemTouchHelper touchHelper) {
        super(mRecyclerView);

        this.fragment = fragment;
        this.touchHelper = touchHelper;
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder vh) {
        super.onItemLongClick(vh);
    }

    @Override
    public void onItemShowPress(RecyclerView.ViewHolder vh) {
        super.onItemShowPress(vh);
        // Positions 0, 3, 6 and so on never start a drag; for example, position 4 gives 4 % 3 = 1
        // and goes on to the next checks.
        if (vh.getAdapterPosition() % 3 == 0) return;
        if (!this.fragment.quizFragmentViewModel.getAnswerEnabled().getValue()) return;
        if (this.fragment.answerAdapter.getItemState(vh.getAdapterPosition()) == -1) return;
        this.touchHelper.startDrag(vh);
    }
}
