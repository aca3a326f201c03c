/*
 * Runs when the line-switch timer fires. It turns the line label back to white, if that view
 * exists, and clears both the switching-line flag and the line-timer flag on the classroom state
 * machine.
 */
package unnamed;

import android.graphics.Color;
import android.widget.TextView;

import com.cyvonex.fengxiao.app.live.LiveActivity;

public class LiveLineTimeoutTask implements Runnable {

    public final LiveActivity activity;

    public LiveLineTimeoutTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.log("切线时间到了");
        TextView tv = activity.lineText;
        if (tv != null) {
            tv.setTextColor(Color.parseColor("#ffffff"));
        }
        activity.classRoomStateMachine.setSwitchingLine(false);
        activity.classRoomStateMachine.setLineTimerRunning(false);
    }
}
