package unnamed;

import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizFollowReadingFragment;

import io.reactivex.functions.Consumer;

/**
 * Counts the follow-reading time down in 100 ticks; at the end a successful reading is posted (the
 * dialog closes on its reply), or the dialog closes.
 */
public class CloseTimerConsumer implements Consumer<Long> {
    public final QuizFollowReadingFragment fragment;

    public CloseTimerConsumer(QuizFollowReadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Long tick) {
        // Posted to the main thread, because the progress bar and the fragment's exit are view
        // work.
        MainHandler.getInstance().post(() -> {
            // Tick 0 gives 1, and the value is capped at 100. Example: tick 39 gives progress 40,
            // so the bar shows 60.
            int progress = (int) Math.min(100, tick + 1);
            if (fragment.progressBar != null) fragment.progressBar.setProgress(100 - progress);
            if (progress == 100) {
                // a reading closes the dialog once its reply is handled (the reply is bound to it)
                if (fragment.followReadingState) {
                    fragment.uploadScore();
                } else {
                    fragment.onExit();
                }
            }
        });
    }
}
