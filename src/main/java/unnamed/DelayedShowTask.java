package unnamed;

import android.view.View;

/**
 * Five seconds after the MVP's name card shows, the reward and the treasure boxes come up.
 */
public class DelayedShowTask implements Runnable {
    public final NameCardAnimatorListener host;

    public DelayedShowTask(NameCardAnimatorListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The fragment may finish during the five-second delay; its views are then left alone.
        if (host.fragment.isFinish) {
            return;
        }
        host.fragment.topRewardTV.setVisibility(View.VISIBLE);
        host.fragment.changeBoxBottom();
        host.fragment.showBoxRl();
    }
}
