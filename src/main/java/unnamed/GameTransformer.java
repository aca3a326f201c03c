/*
 * Shared transform that passes each intercepted URL to GameFragment.interceptUrl and returns the
 * same object, so any change comes from that call.
 */
package unnamed;

import com.cyvonex.fengxiao.classroom.view.fragment.special.GameFragment;

public final class GameTransformer implements TransformFunction {
    public static final GameTransformer INSTANCE = new GameTransformer();

    private GameTransformer() {
    }

    @Override
    public final InterceptedUrl transform(InterceptedUrl url) {
        GameFragment.interceptUrl(url);
        return url;
    }
}
