/*
 * Passes each page-selected event of the paper's ViewPager to PaperQuizFragment.onPageSelected
 * with the new index; scroll events keep the base class's empty handlers.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.cyvonex.fengxiao.classroom.view.fragment.quiz.PaperQuizFragment;

/**
 * Tells the paper which page shows.
 */
public class QuizPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final PaperQuizFragment fragment;

    public QuizPageChangeListener(PaperQuizFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.onPageSelected(position);
    }
}
