/*
 * Wraps a speech evaluation engine as an RxJava 1 stream. evaluate stores the parameters and
 * returns an Observable built from an EvaluateOnSubscribe that is given this instance. Results,
 * completion and errors reach the stored subscriber through onResult, complete and onError, each
 * of which does nothing while no subscriber is stored. parseResult turns the engine's result JSON
 * into an EvResult, with per-word details built by parseItem. Callers share one instance through
 * getInstance, so each evaluate call replaces the param that later results are tagged with.
 */
package unnamed;

import com.google.gson.Gson;
import com.cyvonex.iscp.engine.internal.ISCPService;
import com.cyvonex.libraryeva.lanvatia.model.LanvatiaResult;
import com.cyvonex.libraryeva.exception.EvException;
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

public class SpeechEvaluator2 implements EvaluateContract {

    public Subscriber<? super EvaluateResult> subscriber;
    public EvaluateParam param;

    @Override
    public Observable<EvaluateResult> evaluate(final EvaluateParam param, final UploadCallback callback) {
        this.param = param;
        // Subscribers receive items on the io scheduler, not on the calling thread, so UI work
        // needs its own switch back to the main thread.
        return Observable.create(new EvaluateOnSubscribe(this, param, callback)).observeOn(Schedulers.io());
    }

    public final void onResult(EvaluateResult result) {
        if (subscriber != null) {
            if (result != null) {
                // The current parameters are attached before delivery; a null result is still
                // passed to onNext, just without parameters.
                result.setParam(param);
            }
            subscriber.onNext(result);
        }
    }

    public final void complete() {
        if (subscriber != null) {
            subscriber.onCompleted();
        }
    }

    public final void onError(int errorCode, String message) {
        if (subscriber != null) {
            // A null message becomes an empty string; the engine's error code travels inside the
            // EvException.
            subscriber.onError(new EvException(errorCode,  message == null ? "" : message));
            subscriber.onCompleted();
        }
    }

    public final EvResult parseResult(JSONObject resultJson, String audioPath) {
        JSONObject viewObject;
        JSONArray detailsArray;
        EvResult.Item item;

        // A missing reference type falls back to en_word, which makes parseItem read each word
        // from the "char" key.
        RefTextType refType = param.getRefTextType() != null ? param.getRefTextType() : RefTextType.en_word;
        final EvResult evResult = new EvResult();
        evResult.setParam(param);
        LanvatiaResult evaluateResult = new LanvatiaResult();
        try {
            // Get the root node of the view
            JSONObject view = resultJson.getJSONObject("view");
            // A copy of "view" gets recscore.statusCode duplicated as status_code and is placed
            // back under view.result. This is what Gson maps into LanvatiaResult. The put also
            // changes resultJson's own view object.
            JSONObject evaluation = new JSONObject(view.toString());
            JSONObject result = evaluation.optJSONObject("recscore");
            if (result != null) {
                result.put("status_code", result.optString("statusCode"));
            }
            view.put("result", evaluation);
            evaluateResult = new Gson().fromJson(view.toString(), LanvatiaResult.class);
            // optInt gives 0 when recordDuration is absent. Any failure in this block is only
            // logged, and evaluateResult keeps the empty LanvatiaResult created above unless Gson
            // has already replaced it.
            evaluateResult.result.wavetime = evaluation.optInt("recordDuration");
            // optString gives an empty string when scoreId is absent.
            evResult.setScoreID(resultJson.optString("scoreId"));
        } catch (Exception e) {
            Logger.error("com.cyvonex.iscp.engine.CyvonexEngine", "gson convert error:" + e.getMessage());
        }
        evResult.setLanvatiaResult(evaluateResult);
        // The File only wraps the given path; nothing here checks that the recording exists.
        evResult.setRecordFile(new File(audioPath));
        try {
            // Get the root node of the view
            viewObject = resultJson.getJSONObject("view");

            // The getters in this block throw on a missing key, which ends the block. Fields set
            // before that point stay set, so a result with no "details" still keeps its audio URL
            // but gets no score, tips or items.
            evResult.setAudioUrl(viewObject.getString("audioUrl"));
            // Parsing score details
            detailsArray = viewObject.getJSONArray("details");

            // Get the total score of the top level
            evResult.setScore((float)viewObject.getDouble("overall"));
            // A missing tipId reads as 0, stored as the string "0" in tips and as the int 0 in
            // info.
            int tipId = viewObject.optInt("tipId");
            evResult.setTips(String.valueOf(tipId));
            // Info is an inner class, so it is created through the existing result object.
            evaluateResult.result.info = evaluateResult.result.new Info();
            evaluateResult.result.info.tipId = tipId;

            final ArrayList<EvResult.Item> items = new ArrayList<>();
            for (int i = 0; i < detailsArray.length(); i++) {
                // Items are added in the same order as the details array.
                item = parseItem(detailsArray.getJSONObject(i), refType);
                items.add(item);
            }
            evResult.setDetails(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return evResult;
    }

    public final EvResult.Item parseItem(JSONObject item , RefTextType refType) {
        if (item == null || refType == null) {
            return null;
        }
        EvResult.Item result = new EvResult.Item();
        try {
            // Word, sentence and ai_talk items read the word from "char"; chapter items read it
            // from "text". Any other type yields an Item with nothing set. A missing score leaves
            // the word already set.
            switch (refType) {
                case en_word:
                case en_sentence:
                case ai_talk:
                    result.setWord(item.getString("char"));
                    result.setScore(item.getInt("score"));
                    break;
                case en_chapter:
                    result.setWord(item.getString("text"));
                    result.setScore(item.getInt("score"));
                    break;
                default:
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void reset() {
        // The engine service is reset first, then the stored subscriber is completed. stop, below,
        // only stops the engine and completes nothing.
        ISCPService.getInstance().reset();
        Logger.log("com.cyvonex.iscp.engine.CyvonexEngine", "com.cyvonex.iscp.engine.CyvonexEngine.reset()");
        complete();
    }

    @Override
    public void stop() {
        ISCPService.getInstance().stop();
    }

    /**
     * The nested holder class is initialized on the first getInstance call, so the shared instance
     * is created then, once, under the JVM's class initialization.
     */
    private static final class Holder {
        public static SpeechEvaluator2 INSTANCE = new SpeechEvaluator2();

        public static SpeechEvaluator2 getInstance() {
            return INSTANCE;
        }
    }

    public static SpeechEvaluator2 getInstance() {
        return Holder.getInstance();
    }

}
