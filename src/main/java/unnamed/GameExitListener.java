/*
 * Finish callback that closes a game fragment by calling its onExit when onFinish fires.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.view.fragment.special.GameFragment;

public class GameExitListener implements HyperFinishListener {

    public final GameFragment fragment;

    public GameExitListener(GameFragment gameFragment) {
        this.fragment = gameFragment;
    }

    @Override
    public void onFinish() {
        fragment.onExit();
    }
}
