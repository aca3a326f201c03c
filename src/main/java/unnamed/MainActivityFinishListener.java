/*
 * Finishes the main activity when the finish callback fires, and does nothing else.
 */
package unnamed;

import com.cyvonex.fengxiao.app.MainActivity;

public class MainActivityFinishListener implements HyperFinishListener {
    public final MainActivity activity;

    public MainActivityFinishListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.finish();
    }
}
