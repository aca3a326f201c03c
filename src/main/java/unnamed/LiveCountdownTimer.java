/*
 * Countdown that does nothing on each tick. When it ends, unless the activity is finishing, it
 * marks an automatic dismiss, closes any open praise popup, drops the praise timer reference,
 * clears the showing flag and shows the praise popup again.
 */
package unnamed;

import android.os.CountDownTimer;

import com.cyvonex.fengxiao.app.live.LiveActivity;

public class LiveCountdownTimer extends CountDownTimer {
	public final LiveActivity activity;

	public LiveCountdownTimer(LiveActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		if (activity.isFinish) {
			return;
		}
		activity.isAutoDismiss = true;
		//没有确认，则直接dismiss点赞弹框
		if (activity.praisePopWindow != null) {
			activity.praisePopWindow.dismiss();
		}
		if (activity.praiseCountTimer != null) {
			activity.praiseCountTimer = null;
		}
		activity.isStartShowPraise = false;
		activity.showPraisePop();
	}
}
