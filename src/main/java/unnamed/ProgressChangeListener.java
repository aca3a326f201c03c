package unnamed;

import android.widget.SeekBar;

/**
 * The control bar's seek bar (0 to 1000 of the duration): while dragged the time text follows the
 * thumb, and on release the player seeks there.
 */
public class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final PlayerController2 controller;

    public ProgressChangeListener(PlayerController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && controller.hasPlayer()) {
            controller.currentTimeText.setText(TimeFormatter.format(positionOf(progress)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // dragging stays true for the whole touch and is cleared before the seek.
        controller.dragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        controller.dragging = false;
        if (controller.hasPlayer()) {
            controller.seekTo(positionOf(seekBar.getProgress()));
        }
    }

    private int positionOf(int progress) {
        // 1L makes the product a long, so it cannot overflow int: duration 7200000 ms at progress
        // 500 gives 3600000.
        return (int) (1L * controller.getDuration() * progress / 1000);
    }
}
