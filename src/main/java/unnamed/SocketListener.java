package unnamed;

import com.neovisionaries.ws.client.WebSocketException;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public class SocketListener extends SocketAdapter {

    public final SocketWorker worker;

    public SocketListener(SocketWorker socketWorker) {
        this.worker=socketWorker;
    }

    @Override
    public void onConnected(SocketHandle websocket, Map<String, List<String>> headers) {
        // Each connection starts its own send loop thread named DataSendThread. The loop gets this
        // listener, not the worker.
        Logger.info("com.cyvonex.iscp.engine.internal.SocketWorker", "onSocketConnected");
        Thread sendLoopThread = new Thread(new SocketSendLoop(this));
        sendLoopThread.setName("DataSendThread");
        sendLoopThread.start();

    }

    @Override
    public void onBinaryMessage(SocketHandle websocket, byte[] binary) {
        // The binary frame is logged as text decoded with the platform charset.
        Logger.debug("com.cyvonex.iscp.engine.internal.SocketWorker", "onBinaryMessage:" + new String(binary));
        // The frame is read as a buffer table, and its payload is parsed before any callback runs.
        IscpMessage message = IscpMessage.parse(BufferTable.getRootAs(ByteBuffer.wrap(binary)).getPayload());
        if (worker.getCallback() != null) {
            // Response time is reported only when the sequence is 1 and a send time exists. For
            // example, sent at 1000 ms and received at 1350 ms gives 350.
            if (worker.getSequence() == 1 && worker.getLastSentTime() != 0) {
                long wait_time = System.currentTimeMillis() - worker.getLastSentTime();

                EvaluateReporter.reportResponseTime(wait_time, worker.getMagicNumber());
                Logger.verbose("com.cyvonex.iscp.engine.internal.SocketWorker", "wait_time: " + wait_time);

            }
            // The code must be numeric text, or parseInt throws. The callback gets nextSequence()
            // as its last argument.
            worker.getCallback().onMessage(Integer.parseInt(message.getCode()), message.getMessage(), message.getData(), worker.nextSequence());
        }
        Logger.info(
                "com.cyvonex.iscp.engine.internal.SocketWorker",
                "onBinaryMessage: code=" + message.getCode()+"  message="+message.getMessage()+"  data="+message.getData()+"  time="+message.getTime()
        );
    }

    @Override
    public void onError(SocketHandle websocket, WebSocketException cause) throws Exception {
        // The error is reported and logged before the base handler runs. It then reaches the
        // callback as -1003 with the cause text.
        EvaluateReporter.reportError(
                "onWSError" + cause, worker.getMagicNumber()
        );
        Logger.error("com.cyvonex.iscp.engine.internal.SocketWorker", "onWSError:" + cause);
        super.onError(websocket, cause);
        if (worker.getCallback() != null) {
            worker.getCallback().onError(-1003, cause.toString());
        }
    }

    @Override
    public void onSendError(SocketHandle websocket, WebSocketException cause, SocketFrame frame) throws Exception {
        EvaluateReporter.reportError(
                "onWSSendError" + cause, worker.getMagicNumber()
        );
        Logger.warn("com.cyvonex.iscp.engine.internal.SocketWorker", "onWSSendError:" + cause);
        // Send errors use the same -1003 code as connection errors, so the code alone does not
        // tell them apart.
        super.onSendError(websocket, cause, frame);
        if (worker.getCallback() != null) {
            worker.getCallback().onError(-1003, cause.toString());
        }
    }

}
