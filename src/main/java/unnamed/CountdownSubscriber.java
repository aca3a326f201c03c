/*
 * Each tick from a timer stream is posted through MainHandler, where it becomes the seconds left.
 * That count either updates the fragment's timer1 text or, once it reaches zero, closes the
 * fragment through onExit.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizRedPackageOpenFragment;

import io.reactivex.functions.Consumer;

/**
 * Counts the opened red packet down from five seconds and closes it.
 */
public class CountdownSubscriber implements Consumer<Long> {
    public static final int SECONDS = 5;
    public final QuizRedPackageOpenFragment fragment;

    public CountdownSubscriber(QuizRedPackageOpenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long tick) {
        MainHandler.getInstance().post(() -> {
            // A tick of 0 shows 4, and a tick of 3 shows 1. A tick of 4 or more gives 0 or less
            // and closes the fragment.
            long left = SECONDS - tick - 1;
            if (left <= 0) {
                fragment.onExit();
            } else if (fragment.timer1 != null) {
                // A null timer1 skips the text update but does not close the fragment.
                fragment.timer1.setText(String.format(QuizRedPackageOpenFragment.TIMER_FORMAT, left));
            }
        });
    }
}
