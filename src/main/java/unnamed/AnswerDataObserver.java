/*
 * Keeps a quiz fragment's read-only topic text in step with its answer list: whenever the adapter
 * reports that a range of items changed, the topic text is rebuilt from the fragment's spannable
 * content.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentRead;

public class AnswerDataObserver extends RecyclerView.AdapterDataObserver {
    public final TopicFragmentRead fragment;

    public AnswerDataObserver(TopicFragmentRead l) {
        this.fragment = l;
    }

    @Override
    public void onChanged() {
        super.onChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        fragment.topicContent.setText(fragment.getSpannableReadContent());
    }

}
