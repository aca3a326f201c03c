/*
 * Animates a fling on a LoopView, one timer tick per run. Speed starts from the fling velocity,
 * capped at 2000 either way; each tick moves the scroll offset and then decays speed by 20 toward
 * zero. The timer is cancelled once speed is within 20 of zero.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.LoopView;

import java.util.Timer;
import java.util.TimerTask;

public final class LoopViewScrollTask extends TimerTask {

  public final LoopView loopView;
  public final float velocity;

  public float speed;
  public final Timer timer;

  public LoopViewScrollTask(LoopView loopView, float velocityY, Timer timer) {
    this.loopView = loopView;
    this.velocity = velocityY;
    this.timer = timer;
    // sentinel: speed not yet taken from the fling velocity
    speed = 2.147484E09F;
  }

  @Override
  public final void run() {
    // This runs on the first tick only. For example, velocity -3500 becomes -2000, while velocity
    // 800 stays 800.
    if (speed == 2.147484E09F) {
      if (Math.abs(velocity) > 2000.0F) {
        if (velocity > 0.0F) {
          speed = 2000.0F;
        } else {
          speed = -2000.0F;
        }
      } else {
        speed = velocity;
      }
    }
    if (Math.abs(speed) >= 0.0F && Math.abs(speed) <= 20.0F) {
      timer.cancel();
      loopView.handler.sendEmptyMessage(2000);
      return;
    }
    // The step is speed divided by 100, truncated: speed 2000 moves the offset by 20, and speed 45
    // moves it by 0.
    int i = (int) (speed * 10.0F / 1000.0F);
    loopView.totalScrollY -= i;
    if (!loopView.isLoop) {
      int textHeight = loopView.textHeight;

      float top = -loopView.positon * (loopView.lineSpacingMultiplier * textHeight);
      float bottom = (loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacingMultiplier * textHeight);

      // Reaching an edge clamps the offset and sets speed to 40 or -40. The decay below cuts that
      // to 20 or -20, so the next run stops the timer.
      if (loopView.totalScrollY <= (int) top) {
        speed = 40F;
        loopView.totalScrollY = (int) top;

      } else if (loopView.totalScrollY >= (int) bottom) {
        loopView.totalScrollY = (int) bottom;
        speed = -40F;
      }
    }
    if (speed < 0.0F) {
      speed += 20F;
    } else {
      speed -= 20F;
    }

    loopView.handler.sendEmptyMessage(1000);
  }
}
