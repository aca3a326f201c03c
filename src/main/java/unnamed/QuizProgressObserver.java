/*
 * Updates a quiz fragment's countdown bar and seconds label on each tick. It marks the quiz
 * finished when progress reaches 100 or when the stream completes or fails.
 */
package unnamed;

import io.reactivex.observers.DisposableObserver;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.PaperQuizFragment;

public class QuizProgressObserver extends DisposableObserver<Long> {
    public final PaperQuizFragment fragment;
    public final long duration;
    public final int total;

    public QuizProgressObserver(PaperQuizFragment fragment, long duration, int total) {
        this.fragment = fragment;
        this.duration = duration;
        this.total = total;
    }

    @Override
    public void onNext(Long value) {
        fragment.curProgress = value;
        // Example: lastProgress 0, value 4, duration 1000, total 10 gives (0+4+1)*1000/10/10 = 50,
        // so the bar shows 50 and the label shows (10*1000 - 5000)/1000 = 5s.
        int progress = Math.round((fragment.lastProgress + value + 1) * duration / 10 / total);
        fragment.progress.setProgress(100 - progress);
        boolean finish = progress >= 100;
        int time = Math.round((total * 1000 - (fragment.lastProgress + value + 1) * duration) / 1000);
        fragment.timer.setText(time + "s");
        // At 100 or more it marks the quiz finished through onComplete and then disposes, which
        // stops further ticks.
        if (finish) {
            onComplete();
            dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        fragment.quizFragmentViewModel.setFinished(true);
    }

    @Override
    public void onComplete() {
        fragment.quizFragmentViewModel.setFinished(true);
    }
}
