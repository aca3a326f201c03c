/*
 * Manages one WebSocket session for streaming audio. connect creates a socket for the configured
 * base URL plus path and attaches SocketListener. It then runs ConnectRunnable on a new thread,
 * and an IOException is reported to the callback as code -1003. Outgoing data is a FlatBuffer
 * packet that pairs a vector of string key/value headers with the raw payload. sendInit sends a
 * JSON init packet, and sendAudio sends audio chunks where an empty chunk marks the end. After a
 * successful send the Handler gets message 1001 or 1002 after a configured delay. The static
 * accessors read and update a worker's fields, and reset and cancel queue a clear entry and drop
 * the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.cyvonex.iscp.engine.internal.StatucData;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

import org.json.JSONObject;

/**
 * Socket连接器<br>
 * 用来建立socket连接并发送socket消息
 */
public class SocketWorker {
    /**
     * Session identifier. It is written into every packet header and attached to error reports.
     */
    public String magicNumber;
    public String path;
    public WebSocket webSocket;
    public ConnectionListener callback;
    /**
     * Receives message 1001 after init and 1002 after the final audio packet. When it is null,
     * neither message is sent.
     */
    public Handler handler;
    public WebSocketAdapter socketListener = new SocketListener(this);
    /**
     * Unbounded queue of StatucData entries. reset empties it before adding a clear entry; cancel
     * only appends one.
     */
    public LinkedBlockingQueue<StatucData> dataQueue = new LinkedBlockingQueue<>();
    public int sequence = 0;
    /**
     * Wall-clock milliseconds when the final audio packet was sent. It is set only when a handler
     * is present.
     */
    public long lastSentTime = 0;

    public SocketWorker(Handler handler, String magicNumber, String path) {
        this.handler = handler;
        this.magicNumber = magicNumber;
        this.path = path;
    }

    public static WebSocket getWebSocket(SocketWorker worker) {
        return worker.webSocket;
    }

    public static String getMagicNumber(SocketWorker worker) {
        return worker.magicNumber;
    }

    public static ConnectionListener getCallback(SocketWorker worker) {
        return worker.callback;
    }

    public static LinkedBlockingQueue getDataQueue(SocketWorker worker) {
        return worker.dataQueue;
    }

    public static Handler getHandler(SocketWorker worker) {
        return worker.handler;
    }

    public static int getSequence(SocketWorker worker) {
        return worker.sequence;
    }

    // 返回自增前的值
    public static int incrementSequence(SocketWorker worker) {
        return worker.sequence++;
    }

    public static long getLastSentTime(SocketWorker worker) {
        return worker.lastSentTime;
    }

    /**
     * Returns the socket it stores, so a caller can assign it and use it in one expression.
     */
    public static WebSocket setWebSocket(SocketWorker worker, WebSocket webSocket) {
        worker.webSocket = webSocket;
        return webSocket;
    }

    /**
     * Because the queue is cleared first, the clear entry ends up as its only item. The callback
     * is dropped, so no listener is held until the next connect supplies one.
     */
    public void reset(){
        dataQueue.clear();
        dataQueue.offer(new StatucData(StatucData.DataStatus.clear,null,null));
        this.callback = null;
    }

    /**
     * 发送初始化信息
     */
    public static void sendJsonInit(SocketWorker worker, JSONObject param) {
        worker.sendInit(param);
    }

    /**
     * 将音频字节流放入WebSocket
     *
     * @param bytes 音频字节流
     */
    public static void sendAudioBytes(SocketWorker worker, byte[] bytes) {
        worker.sendAudio(bytes);
    }

    public void enqueue(StatucData data){
        dataQueue.offer(data);
    }


    /**
     * 建立连接
     */
    public void connect(ConnectionListener l) {
        // The callback is stored before the socket is created, so the catch block below can report
        // a creation failure to it.
        this.callback = l;
        try {
            // 根据地址创建连接
            webSocket = new WebSocketFactory()
                    .createSocket(SocketConfig.BASE_URL + this.path, SocketConfig.CONNECT_TIMEOUT);

            webSocket.addListener(socketListener);
            // The connection is driven from a new thread through ConnectRunnable, so connect
            // returns without waiting.
            Thread thread = new Thread(new ConnectRunnable(this));
            thread.start();
        } catch (IOException e) {
            // 连接失败时回调
            String message = "IOException:" + e.getMessage();
            EvaluateReporter.reportError(message, magicNumber);
            Logger.error("com.cyvonex.iscp.engine.internal.SocketWorker", "IOException" + e.getMessage());
            // A null callback means the failure is only logged and reported. Otherwise the
            // listener gets -1003 with the exception message.
            if (callback != null) {
                callback.onError(-1003, e.getMessage());
            }
        }
    }

    /**
     * Unlike reset, entries already queued stay ahead of the clear entry.
     */
    public void cancel() {
        dataQueue.offer(new StatucData(StatucData.DataStatus.clear,null,null));
        callback = null;

    }

    public final void sendAudio(final byte[] src) {
        // 构造request数据
                FlatBufferBuilder builder = buildPacket(src, src.length == 0, false);
                Logger.info("com.cyvonex.iscp.engine.internal.SocketWorker", "sendAudio");
                //  发送数据
                if (sendPacket(builder) && src.length == 0) {
                    if (handler != null) {
                        handler.sendMessageDelayed(Message.obtain(handler, 1002), SocketConfig.LAST_PACKET_DELAY);
                        lastSentTime = System.currentTimeMillis();
                        Logger.debug("com.cyvonex.iscp.engine.internal.SocketWorker", "last package sent");
                    }
                }
    }

    public final void sendInit(final JSONObject param) {
                // 构造request数据
                FlatBufferBuilder builder = buildPacket(param.toString().getBytes(), false, true);
                Logger.debug("com.cyvonex.iscp.engine.internal.SocketWorker", "sendBinaryInit");
                // 发送数据
                if (sendPacket(builder) && handler != null) {
                    handler.sendMessageDelayed(handler.obtainMessage(1001), SocketConfig.INIT_DELAY);
                }
    }

    /**
     * 发送数据包
     */
    public final boolean sendPacket(FlatBufferBuilder builder) {
        // Returns false without sending while no socket has been assigned, for example before
        // connect or after socket creation failed.
        if (null != webSocket) {
            webSocket.sendBinary(builder.sizedByteArray());
            return true;
        } else {
            Logger.error("com.cyvonex.iscp.engine.internal.SocketWorker", "could not send when ws is null");
        }
        return false;
    }

    @NonNull
    public final FlatBufferBuilder buildPacket(byte[] src, boolean stop, boolean initRobot) {
        FlatBufferBuilder builder = new FlatBufferBuilder(0);

        // Each header is a pair of strings. The strings are built as arguments before
        // KeyValue.create, because FlatBuffers cannot create objects while a table is open.
        int appId = KeyValue.create(builder, builder.createString("appId"), builder.createString(SocketConfig.APP_ID));

        // Init packets carry method "init" and type "json"; audio packets carry "stream" and
        // "binary".
        int method = KeyValue.create(builder, builder.createString("method"), builder.createString(initRobot ? "init" : "stream"));
        int type = KeyValue.create(builder, builder.createString("type"), builder.createString(initRobot ? "json" : "binary"));
        int version = KeyValue.create(builder, builder.createString("version"), builder.createString("v1.5.5"));
        int number = KeyValue.create(builder, builder.createString("magicNumber"), builder.createString(magicNumber));
        int verify = KeyValue.create(builder, builder.createString("verifyCode"), builder.createString(""));
        // contentLength is the payload length as decimal text. A 3200-byte chunk gives "3200", and
        // the empty final chunk gives "0".
        int contentLength = KeyValue.create(builder, builder.createString("contentLength"), builder.createString(String.valueOf(src.length)));
        int stopRecording = KeyValue.create(builder, builder.createString("stopRecording"), builder.createString(stop ? "1" : "0"));


        // The header vector and the payload byte vector are finished before startTable, and the
        // table then refers to both by offset.
        int id = BufferTable.createIntVector(builder, new int[]{
                appId
                , method
                , type
                , version
                , number
                , verify
                , contentLength
                , stopRecording
        });
        int count = BufferTable.createByteVector(builder, src);

        BufferTable.startTable(builder);

        BufferTable.addIdField(builder, id);
        BufferTable.addCountField(builder, count);

        int required = BufferTable.endTable(builder);
        // finish writes the root offset, so the sizedByteArray call in sendPacket returns the
        // complete buffer.
        builder.finish(required);
        return builder;
    }

    /**
     * Callback supplied to connect. Socket creation failures reach it as code -1003.
     */
    public interface ConnectionListener {
        /**
         * 警告
         *
         * @param code    错误码
         * @param message 错误信息
         */
        void onError(int code, String message);

        /**
         * 消息回调
         */
        void onMessage(int type, String data, String model, int errno);
    }

}
