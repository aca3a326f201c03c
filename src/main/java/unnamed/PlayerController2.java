/*
 * Runs a playback control bar on top of AbstractController. initView binds the play button, the
 * two time labels and a seek bar, and wires their listeners. The start, pause and completion
 * callbacks swap the play and pause icons. onProgress refreshes the bar and the labels on each
 * tick unless `dragging` is set. Tapping the controller's parent hides or shows the bar with an
 * animation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.playback.AbstractController;

public class PlayerController2 extends AbstractController {
    public TextView currentTimeText, totalTimeText;
    public SeekBar progressBar;
    public Button playButton;
    public boolean dragging;

    /**
     * The container itself becomes the controller view that the superclass holds.
     */
    public static PlayerController2 create(ViewGroup container) {
        return new PlayerController2(container);
    }

    public PlayerController2(View controllerView) {
        super(controllerView);
    }

    @Override
    public void initView(View rootView) {
        playButton = rootView.findViewById(R.id.bt_play);
        currentTimeText = rootView.findViewById(R.id.tv_current_time);
        totalTimeText = rootView.findViewById(R.id.tv_total_time);
        progressBar = rootView.findViewById(R.id.progress_bar);
        // The bar counts in thousandths of the duration, which is the range onProgress scales
        // into.
        progressBar.setMax(1000);
        progressBar.setOnSeekBarChangeListener(new ProgressChangeListener(this));
        playButton.setOnClickListener(new PlayButtonClickListener(this));
        ((ViewGroup) controllerView.getParent()).setOnClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            // While mAnimating is set the tap is ignored, so no new animation starts over one
            // still flagged as running.
            if (mAnimating) {
                return;
            }
            if (isShowing()) {
                Animation animation = AnimationUtils.loadAnimation(controllerView.getContext(), R.anim
                        .control_bar_hide);
                animation.setAnimationListener(new HideAnimationListener(this));
                controllerView.startAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(controllerView.getContext(), R.anim
                        .control_bar_appear);
                animation.setAnimationListener(new ShowAfterAnimationListener(this));
                controllerView.startAnimation(animation);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The pause icon shows while playing, and the play icon shows after a pause or completion.
        playButton.setBackgroundResource(R.drawable.icon_player_pause);
    }

    @Override
    public void onPause() {
        super.onPause();
        playButton.setBackgroundResource(R.drawable.icon_player_play);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        progressBar.setProgress(0);
        playButton.setBackgroundResource(R.drawable.icon_player_play);
        currentTimeText.setText(TimeFormatter.format(0));
    }

    @Override
    public void onProgress() {
        // Skipping updates while dragging keeps the progress tick from moving the thumb as the
        // user drags it.
        if (!hasPlayer() || dragging) {
            return;
        }
        int position = getCurrentPosition();
        int duration = getDuration();
        // A zero or negative duration leaves the bar as it is, but both labels are still
        // rewritten.
        if (duration > 0) {
            // The 1000L makes the multiply long, so it cannot overflow int; e.g. position 30000
            // and duration 120000 give 250, a quarter of the bar.
            long pos = 1000L * position / duration;
            progressBar.setProgress((int) pos);
        }
        totalTimeText.setText(TimeFormatter.format(duration));
        currentTimeText.setText(TimeFormatter.format(position));
    }
}
