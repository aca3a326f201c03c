package unnamed;

import com.cyvonex.fengxiao.app.login.LoopView;

import java.util.Timer;
import java.util.TimerTask;

public final class ScrollTask extends TimerTask {
    public final int targetIndex;
    /**
     * Sentinel meaning "distance not computed yet".
     */
    public float scrollOffset = Integer.MAX_VALUE;
    public float scrollSpeed = 0.0F;
    public final LoopView loopView;
    public final Timer timer;

    public ScrollTask(LoopView loopView, int index, Timer timer) {
        this.loopView = loopView;
        this.targetIndex = index;
        this.timer = timer;
    }

    @Override
    public final void run() {
        float desiredOffset;
        int realOffset;
        // first run: compute the distance to the target item
        if (this.scrollOffset == Integer.MAX_VALUE) {
            // The distance is the index difference scaled by the item height. The speed
            // takes the opposite sign, so each step shrinks the distance toward zero.
            this.scrollOffset = ((float) this.targetIndex - LoopView.getSelectItem(loopView)) * this.loopView.lineSpacingMultiplier
                    * loopView.textHeight;
            if (this.targetIndex > LoopView.getSelectItem(loopView)) {
                this.scrollSpeed = -1000.0F;
            } else {
                this.scrollSpeed = 1000.0F;
            }
        }

        desiredOffset = this.scrollOffset;
        // Once within one unit, the timer stops and message 2000 is posted. Otherwise it steps and
        // posts 1000.
        if (Math.abs(desiredOffset) < 1.0F) {
            this.timer.cancel();
            this.loopView.handler.sendEmptyMessage(2000);
        } else {
            // 1000 * 10 / 1000 gives steps of ±10 per tick.
            realOffset = (int) (this.scrollSpeed * 10.0F / 1000.0F);
            // The last step is clamped to what remains. For example, with 4 left, the step becomes
            // -4 instead of -10.
            if (Math.abs(desiredOffset) < Math.abs(realOffset)) {
                realOffset = (int) (-this.scrollOffset);
            }
            loopView.totalScrollY -= realOffset;
            this.scrollOffset += realOffset;
            this.loopView.handler.sendEmptyMessage(1000);
        }
    }
}
