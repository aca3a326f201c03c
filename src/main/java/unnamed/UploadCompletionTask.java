/*
 * Runnable that reports the finished path to the upload callback when run, so completion is
 * delivered on whichever thread executes it; the engine is only held.
 */
package unnamed;

import com.cyvonex.iscp.engine.internal.ISCPEngine;

/** 调用回调通知上传完成 */
public class UploadCompletionTask implements Runnable {
  public final String path;
  public final ISCPEngine engine;
  public final UploadCallback callback;

  public UploadCompletionTask(ISCPEngine engine, UploadCallback callback, String path) {
    this.engine = engine;
    this.callback = callback;
    this.path = path;
  }

  @Override
  public void run() {
    callback.onUploadCompleted(path);
  }
}
