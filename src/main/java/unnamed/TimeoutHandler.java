/*
 * Handler on a given Looper that turns two messages into engine failures: what 1001 is logged as
 * MESSAGE_INIT_TIMEOUT and 1002 as MESSAGE_WAIT_TIMEOUT. Each reports error -1004 to the engine
 * and then disconnects it. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvonex.iscp.engine.internal.ISCPEngine;

public class TimeoutHandler extends Handler {
    public final ISCPEngine engine;

    public TimeoutHandler(ISCPEngine engine, Looper looper) {
        super(looper);
        this.engine = engine;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                Logger.error("com.cyvonex.iscp.engine.internal.ISCPEngine", "MESSAGE_INIT_TIMEOUT");
                // In both cases the error is reported before disconnect(); only the position of
                // the log call differs.
                ISCPEngine.notifyError(this.engine, -1004, "MESSAGE_INIT_TIMEOUT", true);
                this.engine.disconnect();
                return;
            case 1002:
                ISCPEngine.notifyError(this.engine, -1004, "MESSAGE_WAIT_TIMEOUT", true);
                this.engine.disconnect();
                Logger.error("com.cyvonex.iscp.engine.internal.ISCPEngine", "MESSAGE_WAIT_TIMEOUT");
                return;
            default:
                return;
        }
    }
}
