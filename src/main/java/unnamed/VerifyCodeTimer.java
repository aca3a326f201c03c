package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * The resend countdown on a get-code button: disabled with the seconds left, then enabled again.
 * Made to be started at once, so it counts as running until it finishes.
 */
public class VerifyCodeTimer extends CountDownTimer {
    public final Button button;
    public boolean finished;

    public VerifyCodeTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    /**
     * Also true before start and after cancel, since only onFinish sets finished.
     */
    public boolean isRunning() {
        return !finished;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled again on every tick, so it stays off for the whole countdown.
        button.setEnabled(false);
        // Seconds are truncated: 59 999 ms left shows 59.
        button.setText(button.getContext().getString(R.string.verify_code_countdown, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        finished = true;
        button.setEnabled(true);
        button.setText(R.string.get_verify_code);
    }
}
