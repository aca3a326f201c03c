/*
 * Drives a quiz countdown from a stream of tick counts. Each tick updates the fragment's progress
 * bar and seconds label. The fragment's time-out handler is called once the time is used up, or
 * when the stream completes or fails.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentAudio;

public class CountdownObserver extends BaseSubscriber<Long> {

        public final TopicFragmentAudio fragment;

        public final long totalTime;

        public CountdownObserver(TopicFragmentAudio fragment, long totalTime) {
            this.fragment = fragment;
            this.totalTime = totalTime;
        }


        @Override
        public void onNext(Long aLong) {
            // One is added so the value counts the ticks that have passed, including the current
            // one.
            long l = aLong + 1;
            // elapsed milliseconds / 10 / question seconds = percent of the time used
            int progress = Math.round(l * totalTime / 10L / fragment.data.getTime());
            fragment.progressBar.setProgress(100 - progress);
            boolean isTimeOut = false;
            if (progress >= 100) {
                isTimeOut = true;
            }
            // Example: with totalTime 100, a 25-second question and tick value 49, l is 50 and
            // progress is 5000/10/25 = 20, so the bar shows 80. The label shows (25000 -
            // 5000)/1000 = 20s.
            int time = Math.round(((fragment.data.getTime() * 1000) - (l * totalTime)) / 1000);
            fragment.timerInner.setText(time + "s");
            if (isTimeOut) {
                // At 100 percent the time-out handler runs, then this subscriber disposes itself
                // so no further ticks are handled.
                onComplete();
                dispose();
            }

        }

        @Override
        public void onComplete() {
            fragment.onTimeOut();
        }

        @Override
        public void onError(Throwable e) {
            fragment.onTimeOut();
        }

    }
