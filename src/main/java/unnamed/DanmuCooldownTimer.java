/*
 * Cooldown countdown after a bullet comment. Construction locks input through the classroom state
 * machine, and each tick writes the whole seconds left to the input and the chat panel. The finish
 * unlocks input and rechecks whether danmu is open.
 */
package unnamed;

import android.os.CountDownTimer;

import com.cyvonex.fengxiao.app.live.LiveActivity;

/**
 * After a bullet comment, the input waits: it counts the seconds down, then opens again.
 */
public class DanmuCooldownTimer extends CountDownTimer {
    public final LiveActivity activity;

    public DanmuCooldownTimer(LiveActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        // Input is locked when the timer is built, not when start() is called.
        activity.classRoomStateMachine.setInputLocked(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 2999 ms shows "2s".
        String text = (millisUntilFinished / 1000) + "s";
        activity.danmuInputTV.setText(text);
        if (activity.chatFragment != null) {
            // The chat fragment is optional; without it only the activity's input shows the count.
            activity.chatFragment.changeText(text);
        }
    }

    @Override
    public void onFinish() {
        activity.classRoomStateMachine.setInputLocked(false);
        // Passes true when the state machine says the student cannot speak.
        activity.checkDanmuIsOpen(!activity.classRoomStateMachine.canSpeak());
    }
}
