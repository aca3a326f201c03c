/*
 * Keeps at most one speech-evaluation session at a time behind a lazily created shared instance.
 * evaluate builds a SpeechEvaluator from the application context and returns its result stream
 * with callback objects attached. Each callback object receives this manager and updates its
 * fields through the static setState and setSession. While a session exists, further evaluate
 * calls get a separate busy stream and the running session is left alone. reset and stop pass
 * cancel or stop to the current session, and do nothing when there is none.
 */
package unnamed;

import android.content.Context;

import com.cyvonex.libraryeva.EvaluateService;
import com.cyvonex.libraryeva.model.EvaluateParam;

import rx.Observable;

public class EvaluateManager implements EvaluateContract {

    private Context context;
    private static EvaluateManager instance;
    private SpeechEvaluator session;
    private static final int STATE_IDLE = 0;
    private static final int STATE_EVALUATING = 1;
    private int state = STATE_IDLE;

    public EvaluateManager() {
        // The context is read once, so the value EvaluateService.mAppContext holds when the
        // instance is first created is the one every later session receives.
        context = EvaluateService.mAppContext;
    }

    /**
     * Returns the stored value, so a caller can use the assignment as an expression.
     */
    public static int setState(EvaluateManager manager, int state) {
        manager.state = state;
        return state;
    }

    public static SpeechEvaluator setSession(EvaluateManager manager, SpeechEvaluator session) {
        manager.session = session;
        return session;
    }

    public static EvaluateManager getInstance() {
        if (instance == null) {
            synchronized (EvaluateManager.class) {
                if (instance == null) {
                    instance = new EvaluateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始评测
     */
    @Override
    public Observable<EvaluateResult> evaluate(EvaluateParam param, UploadCallback uploadCallback) {
        // A non-null session means an earlier evaluation has not yet reached its error or end.
        if (session != null) {
            return Observable.create(new EvaluateBusySource(this));
        }
        state = STATE_EVALUATING;
        session = new SpeechEvaluator(context);
        // An error or the end clears the session, which allows the next evaluate; started and
        // stopped messages set the state.
        return session.evaluate(param)
                .doOnError(new ErrorAction(this))
                .doOnNext(new PlayerStateListener(this))
                .doOnCompleted(new EvaluateFinishAction(this));
    }

    @Override
    public void reset() {
        if (session != null) {
            session.cancel();
        }
    }

    @Override
    public void stop() {
        if (session != null) {
            session.stop();
        }
    }



}
