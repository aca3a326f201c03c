package com.cyvonex.iscp.engine.internal;

import android.content.Context;

import com.cyvonex.libraryeva.model.EvaluateParam;

import unnamed.UploadCallback;

/**
 * Entry of the ISCP cloud evaluation: one engine at a time records, streams the audio to the
 * scoring socket, uploads the recording and hands the result back.
 */
public class ISCPService {
    /**
     * One service per process; the engine field holds the only running evaluation.
     */
    private static final ISCPService INSTANCE = new ISCPService();
    public ISCPEngine engine;

    public static ISCPService getInstance() {
        return INSTANCE;
    }

    /**
     * A new evaluation drops the engine of the previous one without telling its listener.
     */
    public synchronized void evaluate(Context context, EvaluateParam param, EvaluateCallback callback, UploadCallback uploadCallback) {
        // Under the lock, so two evaluate calls never leave two engines running.
        if (engine != null) {
            engine.reset();
        }
        engine = new ISCPEngine(context, param, callback, uploadCallback);
        engine.start();
    }

    /**
     * Keeps the engine so its result can still arrive; only reset drops it.
     */
    public synchronized void stop() {
        if (engine != null) {
            engine.stop();
        }
    }

    public synchronized void reset() {
        if (engine != null) {
            engine.reset();
            // Cleared, so a later stop or reset does nothing.
            engine = null;
        }
    }

    /**
     * Called on the main thread. onResult gets the result JSON and the path of the local
     * recording.
     */
    public interface EvaluateCallback {
        void onError(int code, String info);

        void onRecordStart();

        void onRecordStop();

        void onResult(String result, String audioPath);

        void onVolume(float volume);
    }
}
