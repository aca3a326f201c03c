package unnamed;

import android.view.View;

/**
 * Callbacks for one rendered view, each keyed by the tag it was created for.
 */
public interface Es {

  void onViewCreated(Ts tag, View view);

  void onRenderSuccess(Ts tag, int width, int height);

  void onRefreshSuccess(Ts tag, int width, int height);

  void onException(Ts tag, String errorCode, String msg);
}
