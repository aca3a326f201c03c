/*
 * Drives a topic's countdown from a stream of tick counts. On the main thread, each tick moves the
 * fragment's progress bar and seconds label; at 100 ticks it stops listening and marks the quiz
 * view model as submitting. Ticks are added to the fragment's lastProgress, so a resumed timer
 * picks up where it left off.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.view.fragment.quiz.SingleTopicFragment;

import io.reactivex.observers.DisposableObserver;

/**
 * Counts a topic's time down in 100 ticks of duration ms; when it is up, the topic is submitted.
 */
public class ProgressTimerObserver extends DisposableObserver<Long> {
    public final SingleTopicFragment fragment;
    public final long duration;

    public ProgressTimerObserver(SingleTopicFragment fragment, long duration) {
        this.fragment = fragment;
        this.duration = duration;
    }

    @Override
    public void onNext(Long value) {
        MainHandler.getInstance().post(() -> {
            // Ticks that arrive after the fragment's view is destroyed are skipped.
            if (fragment.getView() == null) return;
            fragment.curProgress = value;
            // For example, lastProgress 20 and value 9 give 30 ticks, so the bar shows 70; with a
            // 60 s topic and 500 ms ticks the label reads round((60000 - 15000) / 1000) = 45s.
            long ticks = fragment.lastProgress + value + 1;
            int progress = (int) Math.min(100, ticks);
            fragment.progress.setProgress(100 - progress);
            fragment.timer.setText(Math.max(0, Math.round((fragment.data.getTime() * 1000 - ticks * duration) / 1000f)) + "s");
            if (progress >= 100) {
                // Disposing first stops later ticks from triggering another submit.
                dispose();
                fragment.quizFragmentViewModel.setSubmitting(true);
            }
        });
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
