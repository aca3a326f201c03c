/*
 * WebView value callback that ignores the Boolean it receives and asks the game fragment to load
 * its web content.
 */
package unnamed;

import android.webkit.ValueCallback;

import com.cyvonex.fengxiao.classroom.view.fragment.special.GameFragment;

public class GameWebLoader implements ValueCallback<Boolean> {
    public final GameFragment fragment;

    public GameWebLoader(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveValue(Boolean value) {
        fragment.loadWeb();
    }
}
