/*
 * Wraps one speech-evaluation session of the core engine in an rx Observable. evaluate() stores
 * the parameters, and subscribing runs startRecording on the io scheduler, which emits `started`
 * and asks CoreService to record. Engine callbacks then produce progress, volume, result, error
 * and completion events for the stored subscriber. The `intention` field, read and written under a
 * static lock, decides how each callback behaves: cancel() sets it to reset, stop() to stop, and
 * evaluate() to start.
 */
package unnamed;

import android.content.Context;

import com.lanvatia.core.CoreCallBack;
import com.lanvatia.core.CoreService;
import com.lanvatia.core.Engine;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.google.gson.Gson;
import com.cyvonex.libraryeva.lanvatia.UserIntention;
import com.cyvonex.libraryeva.lanvatia.model.LanvatiaResult;
import com.cyvonex.libraryeva.exception.EvException;
import com.cyvonex.libraryeva.model.EvMessageType;
import com.cyvonex.libraryeva.model.EvResult;
import com.cyvonex.libraryeva.model.EvaluateParam;
import com.cyvonex.libraryeva.model.RefTextType;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 语音评测。
 * 本类用 rx 的方式来描述请求测评的过程。客户端调用本类的 evaluate() 方法，得到 Observable 对象，
 * 并订阅它。
 * 测评的进度被封装为 EvaluateResult，
 * 测评的结果被封装为 EvResult，
 * 测评的错误被封装为 EvException。
 */
public class SpeechEvaluator {
    /**
     * Static, so every evaluator instance shares this one lock, and cancel or stop on one waits
     * for another's locked callback block.
     */
    public static final byte[] lock = new byte[0];

    /**
     * The engine callbacks read this to decide whether to keep the engine, report the finished
     * recording or complete at once.
     */
    public UserIntention intention;
    public CoreService coreService = CoreService.getInstance();
    /**
     * Null until onEngineCallBack stores it; cancel and stop stop recording only once it is stored
     * and running.
     */
    public Engine engine;

    public Context context;
    /**
     * Set when the Observable is subscribed; every emit and notify call below does nothing while
     * it is null.
     */
    public Subscriber<? super EvaluateResult> subscriber;
    public EvaluateParam evaluateParam;

    public SpeechEvaluator(Context context) {
        this.context = context;
    }

    /**
     * The parameters and the start intention are set at once, not on subscription; recording
     * itself waits until something subscribes.
     */
    public Observable<EvaluateResult> evaluate(EvaluateParam param) {
        evaluateParam = param;
        intention = UserIntention.start;
        return Observable.create(new Observable.OnSubscribe<EvaluateResult>() {
            @Override
            public void call(Subscriber<? super EvaluateResult> subsc) {
                // A later subscription overwrites this field, so all further events go only to the
                // newest subscriber.
                SpeechEvaluator.this.subscriber = subsc;
                startRecording();
            }
        }).compose(new Observable.Transformer<EvaluateResult, EvaluateResult>() {
            @Override
            public Observable<EvaluateResult> call(Observable<EvaluateResult> source) {
                // Logging only: onNext logs each result, onCompleted logs the ref text and rank,
                // and errors pass unlogged.
                return source.doOnEach(new Subscriber<EvaluateResult>() {
                    @Override
                    public void onCompleted() {
                        if (evaluateParam != null) {
                            EvLog.devLog("evaluation report %s, %s,start",
                                    evaluateParam.getRefText(), evaluateParam.getRank());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(EvaluateResult result) {
                        EvLog.devLog(result.toString());
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Marks the session reset, stops a running engine, then completes and unsubscribes. If the
     * engine has not arrived yet, onEngineCallBack sees the reset and stops it on arrival.
     */
    public void cancel() {
        synchronized (lock) {
            intention = UserIntention.reset;
            if (engine != null && engine.isRunning()) {
                coreService.recordStop(engine);
            }
            notifyCompleted();
            if (subscriber != null) {
                subscriber.unsubscribe();
            }
        }
    }

    /**
     * Unlike cancel, this neither completes nor unsubscribes, and `stoped` is sent only when a
     * running engine was stopped. Completion is left to later engine callbacks, such as a final
     * result in handleJsonResult.
     */
    public void stop() {
        synchronized (lock) {
            intention = UserIntention.stop;
            if (engine != null && engine.isRunning()) {
                coreService.recordStop(engine);
                emit(new EvaluateResult(EvMessageType.stoped));
            }
        }
    }

    /**
     * evaluateParam must be non-null, since getMaxRecordTime is called on it before
     * buildLaunchParam's own null check; the engine field is passed as it stands, null before any
     * callback has stored one.
     */
    public final void startRecording() {
        // `started` goes out before the recording request, so subscribers see it even if startup
        // then fails.
        emit(new EvaluateResult(EvMessageType.started));
        coreService.recordStart(context, engine, evaluateParam.getMaxRecordTime(),
                buildLaunchParam(evaluateParam), new CoreCallBack() {
                    @Override
                    public void onEngineCallBack(Engine engine1) {
                        synchronized (lock) {
                            // A cancel during startup stops the engine and completes at once; the
                            // engine is not stored.
                            if (intention == UserIntention.reset) {
                                if (engine1 != null) {
                                    coreService.recordStop(engine1);
                                }
                                notifyCompleted();
                            } else {
                                SpeechEvaluator.this.engine = engine1;
                            }
                        }
                    }

                    @Override
                    public void onRecordCallback(int resultType, RecordFile recordFile,
                                                 JsonResult jsonResult) {
                        switch (resultType) {
                            // The error goes out before completion, so the subscriber still hears
                            // it.
                            case CoreCallBack.RESULT_TYPE_ERROR:
                                notifyError(jsonResult.getErrId(), jsonResult.getErrMsg());
                                notifyCompleted();
                                break;
                            case CoreCallBack.RESULT_TYPE_RECORD_FINISH:
                                notifyWhenFinished(jsonResult);
                                break;
                            case CoreCallBack.RESULT_TYPE_RECORD_PROGRESS:
                                // A progress callback carries either engine JSON, handled by type
                                // below, or just the elapsed recording time.
                                if (jsonResult.isHasJsonResult()) {
                                    handleJsonResult(jsonResult, recordFile);
                                }
                                else {
                                    emit(new EvaluateResult(EvMessageType.processed,
                                            recordFile.getProgressTime()));
                                }
                                break;
                        }
                    }

                    private void notifyWhenFinished(JsonResult jsonResult) {
                        // With a stop intention nothing is emitted here at all. Otherwise
                        // recordFinished goes out, and the intention is checked again under the
                        // lock to catch a stop that arrived meanwhile.
                        if (intention != UserIntention.stop) {
                            // 正常录音结束
                            emit(new EvaluateResult(EvMessageType.recordFinished));

                            synchronized (lock) {
                                if (intention == UserIntention.stop) {
                                    notifyCompleted();
                                } else if (intention == UserIntention.start) {
                                    if (jsonResult.getJsonType() == JsonResult.JSON_TYPE_RESULT) {
                                        // 评测结果
                                        emit(new EvaluateResult(EvMessageType.evaluationProcessed));
                                        // Returning without completion keeps the stream open for
                                        // the final result, which handleJsonResult completes.
                                        return;
                                    }
                                    // Any other JSON type under a start intention is sent as an
                                    // error. Under a reset intention neither branch runs, and only
                                    // the completion below follows.
                                    notifyError(jsonResult.getErrId(), jsonResult.getErrMsg());
                                }
                            }

                            notifyCompleted();
                        }
                    }
                });
    }

    /**
     * 构造测评配置参数
     */
    public final CoreLaunchParam buildLaunchParam(EvaluateParam param) {
        // A null param gives a null launch parameter. Otherwise the ref-text type is filled in
        // when missing, keywords or text mode are set by that type, and sound intensity, the audio
        // URL, rank and detail output are always switched on.
        if (param == null) {
            return null;
        }

        if (param.getRefTextType() == null) {
            // This writes into the caller's param, so a later evaluation with the same object
            // reuses the inferred type.
            param.setRefTextType(EvalConverter.parseRefTextType(param.getRefText(),
                    param.getTextMode()));
        }

        String refText = param.getRefText();

        CoreLaunchParam launchParam = new CoreLaunchParam(true,
                EvalConverter.toCoreType(param.getRefTextType(), param.getEvaluateMode()),
                refText, false);

        if (param.getRefTextType() == RefTextType.ai_talk) {
            // For ai_talk, missing keywords become an empty string, and the text mode is not set.
            String keywords = param.getKeyWords() == null ? "" : param.getKeyWords();
            launchParam.getRequest().setkeyWords(keywords);
        } else {
            launchParam.setTextMode(param.getTextMode());
        }

        launchParam.setSoundIntensityEnable(true);
        launchParam.getRequest().setAttachAudioUrl(true);

        int rank = param.getRank();
        launchParam.getRequest().setRank(EvalConverter.toRank(rank));
        launchParam.setResultUseDetails(true);
        launchParam.getRequest().setUseDetails(true);
        return launchParam;
    }

    public final float parseSoundIntensity(JSONObject jsonObj) {
        float soundIntensity = 0.0f;
        try {
            // The engine's intensity is scaled down by 100, e.g. 65 becomes 0.65; a missing key
            // leaves 0.
            soundIntensity = (float) jsonObj.getDouble("sound_intensity") / 100.0f;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return soundIntensity;
    }

    public final void handleJsonResult(JsonResult jsonResult, RecordFile recordFile) {
        if (jsonResult == null) {
            return;
        }

        JSONObject jsonObj = null;
        try {
            // On invalid JSON text, jsonObj stays null and is passed on as null; parseError
            // returns a default exception for null.
            jsonObj = new JSONObject(jsonResult.getJsonText());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 1：错误，2 和 3：音量，5：最终评测结果
        switch (jsonResult.getJsonType()) {
            case 2:
            case 3:
                emitVolume(parseSoundIntensity(jsonObj));
                break;
            // The reporter hears of the result before subscribers do, and the stream completes
            // right after the result is emitted.
            case 5:
                if (EvaluateReporter.reporter != null)
                    EvaluateReporter.reporter.onEvaluateResult(evaluateParam,
                            jsonResult.getJsonText());

                EvaluateResult evaluateResult = new EvaluateResult(EvMessageType.result
                        , parseResult(jsonObj, recordFile));
                evaluateResult.setParam(evaluateParam);
                emit(evaluateResult);
                notifyCompleted();
                break;
            // The error comes from the errId and error keys of the engine JSON; types other than
            // 1, 2, 3 and 5 are ignored.
            case 1:
                if (EvaluateReporter.reporter != null)
                    EvaluateReporter.reporter.onEvaluateFailure(evaluateParam,
                            jsonResult.getJsonText());

                EvException evException = parseError(jsonObj);
                notifyError(evException.getCode(), evException.getMessage());
                break;
        }
    }

    /**
     * Returns null when the ref-text type cannot be read from the JSON; the result event then
     * carries a null EvResult.
     */
    public final EvResult parseResult(final JSONObject jsonObj, final RecordFile recordFile) {
        RefTextType refTextType = EvalConverter.parseRefTextTypeFromJson(jsonObj);
        if (refTextType == null) {
            return null;
        }

        EvResult evResult = new EvResult();
        evResult.setParam(evaluateParam);

        LanvatiaResult lanvatiaResult = new LanvatiaResult();
        try {
            // If Gson throws, the empty LanvatiaResult created above is kept.
            lanvatiaResult = new Gson().fromJson(jsonObj.toString(), LanvatiaResult.class);
        } catch (Exception e) {
            // 解析失败时保留空的结果对象
        }
        evResult.setLanvatiaResult(lanvatiaResult);

        if (recordFile != null) {
            File file = recordFile.getRecordFile();
            // The recording is attached only when its file exists on disk.
            if (file != null && file.exists())
                evResult.setRecordFile(file);
        }
        // Keys are read in order, and the first missing one throws. Fields set before it stay,
        // while the score, tips or details after it stay unset.
        try {
            evResult.setAudioUrl(jsonObj.getString("audioUrl"));
            JSONObject result = jsonObj.getJSONObject("result");
            JSONArray details = result.getJSONArray("details");
            final float overall = (float) result.getDouble("overall");
            evResult.setScore(overall);
            JSONObject info = result.getJSONObject("info");
            if (info != null) {
                evResult.setTips(String.valueOf(info.getInt("tipId")));
            }

            ArrayList<EvResult.Item> d = new ArrayList<>();
            // Details keep the engine's order, one item per entry.
            for (int i = 0; i < details.length(); i++) {
                JSONObject detail = details.getJSONObject(i);
                EvResult.Item item = parseItem(detail, refTextType);
                d.add(item);
            }

            evResult.setDetails(d);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return evResult;
    }

    /**
     * Word-level types read "char" and chapters read "text", along with an integer score. A failed
     * read returns the partly filled item, not null.
     */
    public final EvResult.Item parseItem(JSONObject jsonObject, RefTextType refTextType) {
        if (jsonObject == null || refTextType == null) {
            return null;
        }
        EvResult.Item item = new EvResult.Item();
        try {
            switch (refTextType) {
                case en_word:
                case en_sentence:
                case ai_talk:
                    item.setWord(jsonObject.getString("char"));
                    item.setScore(jsonObject.getInt("score"));
                    break;
                case en_chapter:
                    item.setWord(jsonObject.getString("text"));
                    item.setScore(jsonObject.getInt("score"));
                    break;
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    public final EvException parseError(JSONObject jsonObj) {
        // With null JSON, or with a key missing, the exception keeps its default code or message.
        EvException exception = new EvException();
        if (jsonObj == null) {
            return exception;
        }

        try {
            exception.setCode(jsonObj.getInt("errId"));
            exception.setMessage(jsonObj.getString("error"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return exception;
    }

    /**
     * Every non-null result is stamped with the current parameters before delivery; a null result
     * is passed through unstamped.
     */
    public final void emit(EvaluateResult result) {
        if (subscriber != null) {
            if (result != null) {
                result.setParam(evaluateParam);
            }
            subscriber.onNext(result);
        }
    }

    public final void emitVolume(float volume) {
        if (subscriber != null) {
            EvaluateResult result = new EvaluateResult(EvMessageType.volume, volume);
            result.setParam(evaluateParam);
            subscriber.onNext(result);
        }
    }

    public final void notifyError(int errId, String errMsg) {
        if (subscriber != null) {
            // A null message becomes an empty string, so subscribers always get a non-null
            // message.
            subscriber.onError(new EvException(errId, errMsg == null ? "" : errMsg));
        }
    }

    public final void notifyCompleted() {
        if (subscriber != null) {
            subscriber.onCompleted();
        }
    }
}
