/*
 * Runnable wrapper that invokes the callback's upload-failed method when run; the engine is stored
 * alongside it but not used in run.
 */
package unnamed;

import com.cyvonex.iscp.engine.internal.ISCPEngine;

public class UploadFailedTask implements Runnable {
    public final ISCPEngine engine;
    public final UploadCallback listener;

    public UploadFailedTask(ISCPEngine engine, UploadCallback callback) {
        this.engine = engine;
        this.listener = callback;
    }

    @Override
    public void run() {
        listener.onUploadFailed();
    }
}
