/*
 * Runs one speech evaluation session over a SocketWorker. start connects, queues the init packet
 * built from EvaluateParam, and starts a SoundRecorder writing to a PCM file named after the
 * session id; stop or a fatal error ends recording through finishRecording. Server messages are
 * handled on the main thread: the result message cancels the socket and starts uploading the
 * recording, and the upload's report or any error ends the session. The listener is read and
 * cleared inside main-thread tasks, so it gets at most one onResult or onError.
 */
package com.cyvonex.iscp.engine.internal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.cyvonex.iscp.activity.IscpActivity;
import com.cyvonex.libraryeva.model.EvaluateParam;
import com.cyvonex.libraryeva.model.RefTextType;

import java.io.File;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.IscpReportCallback;
import unnamed.Logger;
import unnamed.RecordCallback2;
import unnamed.SocketConfig;
import unnamed.SocketWorker;
import unnamed.SoundRecorder;
import unnamed.TimeoutHandler;
import unnamed.UploadCallback;
import unnamed.UploadCompletionTask;
import unnamed.UploadFailedTask;
import unnamed.UploadHelper;

/**
 * One evaluation: records the microphone to a PCM file while streaming it to the scoring socket
 * behind the init parameters, waits for the score, uploads the recording and then hands the score
 * (with the audio's URL) to the listener. Every listener call runs on the main thread.
 */
public class ISCPEngine implements SocketWorker.ConnectionListener {
    private static final String TAG = "com.cyvonex.iscp.engine.internal.ISCPEngine";
    private static final String PATH = "iscp/v1/evaluate";

    public final Context context;
    public final EvaluateParam param;
    public final UploadCallback uploadCallback;
    public volatile ISCPService.EvaluateCallback listener;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 32 hex characters of a random UUID; it names the session for the worker and the recording
     * file, and is the fallback scoreId.
     */
    public final String magicNumber = UUID.randomUUID().toString().replaceAll("-", "");
    public final SocketWorker worker;
    public final File recordFile;
    public SoundRecorder recorder;
    /**
     * Guarded by finishRecording, which flips it to false once.
     */
    public boolean recording;
    /**
     * Tells notifyError whether an upload failure must also be reported.
     */
    public volatile boolean uploading;

    public ISCPEngine(Context context, EvaluateParam param, ISCPService.EvaluateCallback listener, UploadCallback uploadCallback) {
        this.context = context;
        this.param = param;
        this.listener = listener;
        this.uploadCallback = uploadCallback;
        // The worker gets the session id and the evaluate path; TimeoutHandler holds this engine
        // and runs on the main looper.
        this.worker = new SocketWorker(new TimeoutHandler(this, Looper.getMainLooper()), magicNumber, PATH);
        // The iscp folder in the cache dir; each session writes its own file there.
        this.recordFile = new File(new File(context.getCacheDir(), "iscp"), magicNumber + ".pcm");
    }

    public static SocketWorker getWorker(ISCPEngine engine) {
        return engine.worker;
    }

    public static ISCPService.EvaluateCallback getListener(ISCPEngine engine) {
        return engine.listener;
    }

    public static EvaluateParam getParam(ISCPEngine engine) {
        return engine.param;
    }

    /**
     * Without the microphone permission the permission screen opens and the recorder reports the
     * error.
     */
    public void start() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context need not be an Activity; the
            // session continues regardless.
            context.startActivity(new Intent(context, IscpActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        worker.connect(this);
        // The init packet is queued before any audio, so the server gets the parameters first.
        worker.enqueue(new StatucData(StatucData.DataStatus.init, null, buildInit()));
        recording = true;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onRecordStart();
            }
        });
        // The recorder is limited to the parameters' maximum record time and reports through
        // RecordCallback2.
        recorder = new SoundRecorder(context, recordFile, param.getMaxRecordTime(), new RecordCallback2(this));
        recorder.start();
    }

    /**
     * The caller's stop: recording ends and the last packet asks the server for the score.
     */
    public void stop() {
        // A second stop, or a stop after cancel, does nothing and does not notify the listener
        // again.
        if (!recording) {
            return;
        }
        if (listener != null) {
            listener.onRecordStop();
        }
        finishRecording(false);
    }

    /**
     * Ends the recording once. Without cancel an empty last packet follows the audio; with cancel
     * the queue is dropped and the socket closed.
     */
    public synchronized void finishRecording(boolean cancel) {
        // Together with synchronized, this check makes the recorder stop and the final or cancel
        // step happen once, whichever caller comes first.
        if (!recording) {
            return;
        }
        recording = false;
        recorder.stop();
        if (cancel) {
            worker.cancel();
        } else {
            // An empty voice packet marks the end of the audio.
            worker.enqueue(new StatucData(StatucData.DataStatus.voice, new byte[0], null));
        }
    }

    public void disconnect() {
        finishRecording(true);
        // Cancels again for the case where recording had already ended, such as while waiting for
        // the score after stop.
        worker.cancel();
    }

    /**
     * Drops the evaluation without telling the listener.
     */
    public void reset() {
        // Cleared first, so any task already posted finds no listener and drops its callback.
        listener = null;
        disconnect();
    }

    /**
     * The listener hears the error once and nothing after it. A fatal error also stops the
     * recording and the socket; an upload under way is reported failed.
     */
    public static void notifyError(final ISCPEngine engine, final int code, final String message, boolean fatal) {
        Logger.error(TAG, "error " + code + ": " + message);
        if (fatal) {
            // disconnect stops the recorder and the socket before the listener is told.
            engine.disconnect();
        }
        if (engine.uploading && engine.uploadCallback != null) {
            // Cleared before posting, so the upload failure is reported once.
            engine.uploading = false;
            engine.mainHandler.post(new UploadFailedTask(engine, engine.uploadCallback));
        }
        engine.mainHandler.post(() -> {
            // Read and cleared on the main thread, so a second error or a late result finds no
            // listener.
            ISCPService.EvaluateCallback l = engine.listener;
            engine.listener = null;
            if (l != null) {
                l.onError(code, message);
            }
        });
    }

    /**
     * The score, with the uploaded audio's URL in it, goes to the listener with the local
     * recording's path.
     */
    public static void sendReportData(final ISCPEngine engine, final String data, String key) {
        Logger.info(TAG, "report " + key);
        // After this, a later error no longer reports the upload as failed.
        engine.uploading = false;
        engine.mainHandler.post(() -> {
            ISCPService.EvaluateCallback l = engine.listener;
            engine.listener = null;
            if (l != null) {
                // The local PCM path is passed along with the score.
                l.onResult(data, engine.recordFile.getPath());
            }
        });
    }

    public static void notifyUploadResult(ISCPEngine engine, UploadCallback callback, String url) {
        if (callback != null) {
            // Posted to the main thread; with no callback nothing is sent.
            engine.mainHandler.post(new UploadCompletionTask(engine, callback, url));
        }
    }

    @Override
    public void onError(int code, String message) {
        // Socket errors are always treated as fatal.
        notifyError(this, code, message, true);
    }

    /**
     * Code 0 with message "init" acknowledges the init parameters, "result" carries the score as
     * JSON; any other code is the server's error.
     */
    @Override
    public void onMessage(final int type, final String data, final String model, int errno) {
        mainHandler.post(() -> {
            // Messages that arrive after the session has ended or been reset are ignored.
            if (listener == null) {
                return;
            }
            if (type != 0) {
                // A non-zero type is the error code and data is its message.
                notifyError(this, type, data, true);
            } else if ("init".equals(data)) {
                // Removes the worker handler's pending message 1001 once the server acknowledges
                // the init.
                SocketWorker.getHandler(worker).removeMessages(1001);
            } else if ("result".equals(data)) {
                SocketWorker.getHandler(worker).removeMessages(1002);
                // The socket is no longer needed once the score has arrived.
                worker.cancel();
                // model carries the score JSON.
                upload(model);
            }
        });
    }

    private void upload(String result) {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            Logger.error(TAG, "result is no json: " + result);
        }
        // The scoreId comes from the result JSON, else the session id: {"scoreId":"s1"} gives s1,
        // while invalid or keyless JSON gives magicNumber.
        String scoreId = json == null ? magicNumber : json.optString("scoreId", magicNumber);
        // Set before the upload starts, so an error during it reports the upload as failed.
        uploading = true;
        UploadHelper.uploadAudio(context, SocketConfig.APP_ID, scoreId, recordFile.getPath(),
                new IscpReportCallback(this, scoreId, result, json, uploadCallback));
    }

    private JSONObject buildInit() {
        JSONObject init = new JSONObject();
        try {
            // A null value leaves its key out, since put with null removes the mapping.
            init.put("refText", param.getRefText());
            // A missing ref text type defaults to en_word, sent by its enum name.
            init.put("refTextType", (param.getRefTextType() != null ? param.getRefTextType() : RefTextType.en_word).name());
            init.put("rank", param.getRank());
            init.put("evaluateMode", param.getEvaluateMode());
            init.put("keyWords", param.getKeyWords());
            init.put("userId", param.getUserId());
        } catch (JSONException e) {
            // A failed put is only logged, and the init object goes out with the keys put so far.
            e.printStackTrace();
        }
        return init;
    }
}
