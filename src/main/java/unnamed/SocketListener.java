/*
 * Websocket event adapter bound to a socket worker: it starts a send loop thread on connect,
 * decodes each binary frame into a message for the worker's callback, and reports socket errors.
 * Worker state such as the callback, sequence counter, last-sent time and magic number is read
 * through static accessors on SocketWorker. Receive and send errors both go to the reporter and
 * the log, then reach the callback, when one is set, as code -1003 with the cause text.
 */
package unnamed;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class SocketListener extends WebSocketAdapter {

    public final SocketWorker worker;

    public SocketListener(SocketWorker socketWorker) {
        this.worker=socketWorker;
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
        Logger.info("com.cyvonex.iscp.engine.internal.SocketWorker", "onSocketConnected");
        // The send loop receives this listener, not the worker, and each connect event starts a
        // new thread.
        Thread sendLoopThread = new Thread(new SocketSendLoop(this));
        sendLoopThread.setName("DataSendThread");
        sendLoopThread.start();

    }

    @Override
    public void onBinaryMessage(WebSocket websocket, byte[] binary) {
        // The debug log turns the raw frame bytes into text with the platform default charset.
        Logger.debug("com.cyvonex.iscp.engine.internal.SocketWorker", "onBinaryMessage:" + new String(binary));
        // The frame is read as a buffer table root whose payload is parsed into the message.
        IscpMessage message = IscpMessage.parse(BufferTable.getRootAs(ByteBuffer.wrap(binary)).getPayload());
        if (SocketWorker.getCallback(worker) != null) {
            // Response time is measured only for sequence 1 and only once a send time is recorded:
            // sent at 1000 ms and answered at 1350 ms gives a wait_time of 350.
            if (SocketWorker.getSequence(worker) == 1 && SocketWorker.getLastSentTime(worker) != 0) {
                long wait_time = System.currentTimeMillis() - SocketWorker.getLastSentTime(worker);

                EvaluateReporter.reportResponseTime(wait_time, SocketWorker.getMagicNumber(worker));
                Logger.verbose("com.cyvonex.iscp.engine.internal.SocketWorker", "wait_time: " + wait_time);

            }
            // The code must be numeric text, or parseInt throws. The callback gets the sequence
            // before its increment as its last argument.
            SocketWorker.getCallback(worker).onMessage(Integer.parseInt(message.getCode()), message.getMessage(), message.getData(), SocketWorker.incrementSequence(worker));
        }
        // This log runs whether or not a callback is set.
        Logger.info(
                "com.cyvonex.iscp.engine.internal.SocketWorker",
                "onBinaryMessage: code=" + message.getCode()+"  message="+message.getMessage()+"  data="+message.getData()+"  time="+message.getTime()
        );
    }

    @Override
    public void onError(WebSocket websocket, WebSocketException cause) throws Exception {
        EvaluateReporter.reportError(
                "onWSError" + cause, SocketWorker.getMagicNumber(worker)
        );
        Logger.error("com.cyvonex.iscp.engine.internal.SocketWorker", "onWSError:" + cause);
        // The adapter's default handling runs before the callback is told.
        super.onError(websocket, cause);
        if (SocketWorker.getCallback(worker) != null) {
            SocketWorker.getCallback(worker).onError(-1003, cause.toString());
        }
    }

    @Override
    public void onSendError(WebSocket websocket, WebSocketException cause, WebSocketFrame frame) throws Exception {
        EvaluateReporter.reportError(
                "onWSSendError" + cause, SocketWorker.getMagicNumber(worker)
        );
        Logger.warn("com.cyvonex.iscp.engine.internal.SocketWorker", "onWSSendError:" + cause);
        // Send failures are reported like receive errors but logged as a warning.
        super.onSendError(websocket, cause, frame);
        if (SocketWorker.getCallback(worker) != null) {
            SocketWorker.getCallback(worker).onError(-1003, cause.toString());
        }
    }

}
