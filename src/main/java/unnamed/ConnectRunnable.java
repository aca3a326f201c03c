/*
 * The caller runs this on another thread and is not told the result; errors reach only the report,
 * the log and the listener.
 */
package unnamed;

import com.neovisionaries.ws.client.WebSocketException;

/**
 * Opens the worker's socket off the caller's thread; a failed connection reaches the worker's
 * listener as -1003.
 */
public class ConnectRunnable implements Runnable {
    public final SocketWorker worker;

    public ConnectRunnable(SocketWorker worker) {
        this.worker = worker;
    }

    @Override
    public void run() {
        try {
            // The connect call blocks until the socket opens or fails.
            SocketWorker.getWebSocket(worker).connect();
        } catch (WebSocketException e) {
            // Each failure is reported with the worker's magic number attached to the message.
            EvaluateReporter.reportError("connect:" + e.getMessage(), SocketWorker.getMagicNumber(worker));
            Logger.error("com.cyvonex.iscp.engine.internal.SocketWorker", "connect error " + e.getMessage());
            SocketWorker.ConnectionListener callback = SocketWorker.getCallback(worker);
            // Without a listener, the failure is only reported and logged.
            if (callback != null) {
                callback.onError(-1003, e.getMessage());
            }
        }
    }
}
