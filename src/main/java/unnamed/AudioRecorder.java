package unnamed;

import com.cyvonex.libraryeva.EvaluateService;
import com.cyvonex.libraryeva.listener.EvaluateCallback;
import com.cyvonex.libraryeva.model.EvaluateParam;
import com.cyvonex.libraryeva.model.RefTextType;

import java.util.Map;

/**
 * The app's speech evaluation: sets the evaluation service up on first use (application context,
 * event tracking) and starts, stops and resets it for the pages that record spoken answers.
 */
public class AudioRecorder {

    /**
     * The page's parameters: refText, refType (a RefTextType name), rank and userId.
     */
    public static void start(Map<String, String> tags, EvaluateCallback callback, UploadCallback uploadCallback) {
        EvaluateParam param = new EvaluateParam(tags.get("refText"));
        param.setUserId(tags.get("userId"));
        // An unknown or absent refType matches no name and leaves the type the param starts with.
        for (RefTextType type : RefTextType.values()) {
            if (type.name().equals(tags.get("refType"))) {
                param.setRefTextType(type);
            }
        }
        // A rank of zero or less leaves the param's own rank.
        if (GsonHelper.parseInt(tags.get("rank")) > 0) {
            param.setRank(GsonHelper.parseInt(tags.get("rank")));
        }
        start(param, callback, uploadCallback);
    }

    public static void start(EvaluateParam param, EvaluateCallback callback, UploadCallback uploadCallback) {
        // A null mAppContext means init has not run yet, so init and the tracking listener are set
        // once, before the first start.
        if (EvaluateService.mAppContext == null) {
            EvaluateService.getService().init(AppContext.getContext(), DebugConfig.debug, null);
            EvaluateService.setTrakListener(new EvaluateEngineListener(new AudioRecorder()));
        }
        EvaluateService.getService().start(param, callback, uploadCallback);
    }

    public static void stop() {
        EvaluateService.getService().stop();
    }

    public static void reset() {
        EvaluateService.getService().reset();
    }
}
