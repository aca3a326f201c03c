/*
 * Forwards each danmaku configuration change, with its tag and extra values, to the DrawTask held
 * from construction and returns that task's answer unchanged.
 */
package unnamed;

import master.flame.danmaku.controller.DrawTask;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuConfigDelegate implements DanmakuContext.ConfigChangedCallback {

  public final DrawTask delegate;

  public DanmakuConfigDelegate(DrawTask delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean onDanmakuConfigChanged(DanmakuContext danmakuContext, DanmakuContext.DanmakuConfigTag danmakuConfigTag, Object... objects) {
    return this.delegate.onDanmakuConfigChanged(danmakuContext, danmakuConfigTag, objects);
  }
}
