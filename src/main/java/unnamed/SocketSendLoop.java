/*
 * Drains a socket worker's data queue on its own thread, sending init payloads as JSON and voice
 * payloads as audio bytes. The loop ends when a poll times out, which resets the worker, or when
 * any other status arrives, which cancels it and removes its pending 1002 handler messages. Either
 * way, an open web socket is then closed and cleared. An interrupt skips that closing step.
 */
package unnamed;

import com.cyvonex.iscp.engine.internal.StatucData;

import java.util.concurrent.TimeUnit;

public class SocketSendLoop implements Runnable {
    public final SocketListener worker;

    public SocketSendLoop(SocketListener socketWorker) {
        this.worker = socketWorker;
    }

    @Override
    public void run() {
        try {
            while (true) {
                // poll waits up to SocketConfig.queuePollTimeout milliseconds, and null means
                // nothing arrived in that time.
                StatucData status = (StatucData) this.worker.worker.dataQueue.poll(SocketConfig.queuePollTimeout, TimeUnit.MILLISECONDS);
                if (status == null) {
                    this.worker.worker.reset();
                    Logger.info("com.cyvonex.iscp.engine.internal.SocketWorker", "read null from queue");
                    EvaluateReporter.reportTrigger(null, "iscp_status", "read null from queue");
                    break;
                }
                if (status.dataStatus == StatucData.DataStatus.init) {
                    SocketWorker.sendJsonInit(this.worker.worker, status.initData);
                } else if (status.dataStatus == StatucData.DataStatus.voice) {
                    SocketWorker.sendAudioBytes(this.worker.worker, status.voiceData);
                } else {
                    this.worker.worker.cancel();
                    this.worker.worker.handler.removeMessages(1002);
                    Logger.info("com.cyvonex.iscp.engine.internal.SocketWorker", "read clear from queue");
                    EvaluateReporter.reportStatus("read finish from queue", this.worker.worker.magicNumber);
                    break;
                }
            }
            if (this.worker.worker.webSocket != null) {
                this.worker.worker.webSocket.sendClose();
                Logger.info("com.cyvonex.iscp.engine.internal.SocketWorker", "ws sendClose");
                this.worker.worker.webSocket = null;
            }
            Logger.debug("com.cyvonex.iscp.engine.internal.SocketWorker", "DataSendThread finish ");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
