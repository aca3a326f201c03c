/*
 * Loading listener that writes a fixed info line through Logger2 when loading starts and again
 * when it stops.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.view.fragment.special.GameFragment;

public class GameLifecycleLogger implements HyperLoadingListener {

    public final GameFragment fragment;

    public GameLifecycleLogger(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        Logger2.logInfo("onstart");
    }

    @Override
    public void onStop() {
        Logger2.logInfo("onStop");
    }

}
