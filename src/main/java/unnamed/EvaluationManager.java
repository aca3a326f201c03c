/*
 * Coordinates one speech evaluation at a time. start builds a recorder through EnginFactory and
 * subscribes to its event stream. onEvent turns started, stoped, volume and result events into
 * callback calls while updating state. handleError turns failures into an EvError for the stored
 * callback. evaluateComplete clears state, callback and recorder so that start can run again. The
 * manager is a lazily created shared instance, and static dispatch helpers forward to its instance
 * methods.
 */
package unnamed;

import android.util.Log;

import com.cyvonex.libraryeva.core.EnginType;
import com.cyvonex.libraryeva.exception.EvException;
import com.cyvonex.libraryeva.listener.EvaluateCallback;
import com.cyvonex.libraryeva.model.EvError;
import com.cyvonex.libraryeva.model.EvResult;
import com.cyvonex.libraryeva.model.EvaluateParam;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Runs one evaluation at a time. State 1 is set in start, 2 on a started event and 3 on a stoped
 * event. Only evaluateComplete returns it to 0.
 */
public class EvaluationManager {

    private static final String LOG_TAG = "com.cyvonex.libraryeva.core.EvaluateManager";
    public static EvaluationManager instance;
    public int state = 0;
    /**
     * Engine for the current run. It is null before start and after evaluateComplete, and then
     * reset and stop do nothing.
     */
    public EvaluateContract recorder;

    public EvaluateCallback callback;
    /**
     * Wall-clock millis of the last stoped event. A later result event reports the time elapsed
     * since this moment.
     */
    public long stopTime;

    /**
     * Creates the shared instance on the first call and checks for null again inside the class
     * lock.
     */
    public static EvaluationManager getInstance() {
        if (instance == null) {
            synchronized (EvaluationManager.class) {
                if (instance == null) {
                    instance = new EvaluationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static forwarders that take the manager as an argument and call the matching instance method
     * or read its callback.
     */
    public static void dispatchComplete(EvaluationManager manager) {
        manager.evaluateComplete();
    }

    public static void dispatchStream(EvaluationManager manager, Observable<EvaluateResult> stream) {
        manager.subscribeStream(stream);
    }

    public static void dispatchError(EvaluationManager manager, Throwable throwable) {
        manager.handleError(throwable);
    }

    public static EvaluateCallback getCallback(EvaluationManager manager) {
        return manager.callback;
    }

    public static void dispatchDelayedStream(EvaluationManager manager, Observable<EvaluateResult> stream) {
        manager.subscribeDelayed(stream);
    }

    public static void dispatchEvent(EvaluationManager manager, EvaluateResult event, EvaluateCallback callback) {
        manager.onEvent(event, callback);
    }

    /**
     * 重置
     */
    public void reset() {
        if (recorder == null) {
            return;
        }
        recorder.reset();
    }

    /**
     * 取消录音
     */
    public void stop() {
        if (recorder == null) {
            return;
        }
        recorder.stop();
    }

    public int getStatus() {
        return state;
    }

    public void start(EnginType enginType, EvaluateParam param, EvaluateCallback callback, UploadCallback uploadCallback) {
        // Any state other than 0 means a run is active. The error -1002 is logged, reported and
        // sent only when a callback was passed; without one, start returns silently.
        if (state != 0) {
            if (callback != null) {
                final  EvError error = new EvError();
                error.setCode(-1002);
                error.setMessage("can not start when the engin is in running");
                Logger.error(LOG_TAG, "can not start when the engin is in running：" + state);
                EvaluateReporter.reportStatus("can not start when the engin is in running：" + state, "" + FeatureFlags.isEnabled());
                callback.onError(error);
            }
            return;
        }
        recorder = EnginFactory.create(enginType);
        // A null engine sends error -1009 to a non-null callback and ends start with state still
        // 0.
        if (recorder == null && callback != null) {
            final EvError err = new EvError();
            err.setCode(-1009);
            err.setMessage("can not start when the engin is in running");
            callback.onError(err);
        }
        if (recorder == null) {
            return;
        }
        // From here on a second start is rejected until evaluateComplete runs.
        state = 1;
        // handleError reads this field, so errors raised after completion clears it are dropped.
        this.callback = callback;
        // Events from the engine are grouped by a key from VolumeEventMapper and delivered on the
        // Android main thread to a ResultSubscriber bound to this manager.
        recorder.evaluate(param, uploadCallback)
                .groupBy(new VolumeEventMapper(EvaluationManager.this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber(EvaluationManager.this));
    }

    public final void subscribeStream(Observable<EvaluateResult> stream) {
        if (stream == null) {
            return;
        }
        // Delivers events on the main thread to a new ResultObserver2 bound to this manager. A
        // null stream is ignored.
        stream.observeOn(AndroidSchedulers.mainThread()).subscribe(createResultObserver());
    }

    public final Observer<EvaluateResult> createResultObserver() {
        return new ResultObserver2(EvaluationManager.this);
    }

    public final void subscribeDelayed(Observable<EvaluateResult> stream) {
        if (stream == null) {
            return;
        }
        // Works like subscribeStream, except that each event is shifted 200 ms later: an event
        // emitted at t=0 reaches the observer at about t=200 ms.
        stream.delay(200L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(createStateObserver());
    }

    public final Observer<EvaluateResult> createStateObserver() {
        return new ResultObserver2(EvaluationManager.this);
    }

    /**
     * The callback comes in as a parameter rather than from the field. State and stopTime change
     * even when it is null. Volume data is cast to Float and result data to EvResult, so data of
     * another type throws ClassCastException.
     */
    public final void onEvent(EvaluateResult event, EvaluateCallback callback) {
        if (null == event) {
            return;
        }
        switch (event.getType()) {
            case started:
                state = 2;
                if (callback != null) {
                    callback.onRecordStart();
                }
                break;
            case stoped:
                state = 3;
                if (callback != null) {
                    callback.onRecordStop();
                }
                stopTime = System.currentTimeMillis();
                break;
            case volume:
                if (callback != null) {
                    callback.onVolume((Float) event.getData());
                }
                break;
            case result:
                if (callback != null) {
                    callback.onResult((EvResult) event.getData());
                    // Any recorder that is not SpeechEvaluator2, including null, is reported as
                    // "lanvatia".
                    String s = recorder instanceof SpeechEvaluator2 ? "iscp" : "lanvatia";
                    // The elapsed time is measured from stopTime: a result that arrives 1200 ms
                    // after the stoped event reports 1200.
                    EvaluateReporter.reportVoiceEngine("success", System.currentTimeMillis() - stopTime, s);
                }
                break;
        }
    }

    public final void handleError(Throwable throwable) {
        if (callback == null) {
            return;
        }

        EvError error = new EvError();

        // An EvException keeps its own code and message. Anything else gets -1010 with its
        // message. When that message is null, the stack trace text is used instead, cut to 300
        // characters (a 1200-character trace keeps its first 300), and it is also reported.
        if (throwable instanceof EvException) {
            EvException ex = (EvException) throwable;
            error.setCode(ex.getCode());
            error.setMessage(ex.getMessage());
        } else {
            error.setCode(-1010);
            if (throwable.getMessage() != null) {
                error.setMessage(throwable.getMessage());
            } else {
                try {
                    String str = Log.getStackTraceString(throwable);
                    if (str != null && str.length() > 300) {
                        str = str.substring(0, 300);
                    }
                    error.setMessage(str);
                    EvaluateReporter.reportError(str, "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        callback.onError(error);
        Logger.info(LOG_TAG, "handleError()" + error.getMessage());
        // Uses the same engine label rule as the result branch of onEvent.
        String s = recorder instanceof SpeechEvaluator2 ? "iscp" : "lanvatia";
        EvaluateReporter.reportVoiceEngine("error", error.getCode(), s);
    }

    /**
     * Clearing all three fields lets the next start pass its state check and drops the callback
     * that handleError would use.
     */
    public final void evaluateComplete() {
        Logger.info(LOG_TAG, "evaluateComplete()");
        state = 0;
        callback = null;
        recorder = null;
    }

}
