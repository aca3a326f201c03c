/*
 * Turns the response to a report request into success or failure on the request's callback. onNext
 * serialises the response with Gson and reparses it as JSON. It accepts only status "1" with a
 * data object holding an entry under the request's first key, and passes that entry's url and size
 * to onSuccess. Every other outcome in onNext, and onError itself, calls onFail.
 */
package unnamed;

import android.util.ArrayMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportResponseObserver extends BaseSubscriber<Object> {

    public final ReportRequest request;

    @Override
    public void onComplete() {
        Logger2.logInfoTagged("VKFReporter", "onComplete: ");
    }

    @Override
    public void onError(Throwable t) {
        Logger2.logInfoTagged("VKFReporter", "onError: " + t.toString());
        request.callback.onFail();
    }

    @Override
    public void onNext(Object o) {
        if (o == null) {
            request.callback.onFail();
            return;
        }
        Logger2.logInfoTagged("VKFReporter", "onNext: " + GsonHelper.getGson().toJson(o));
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(GsonHelper.getGson().toJson(o));
        } catch (JSONException e) {
            e.printStackTrace();
            request.callback.onFail();
            return;
        }
        // A status other than "1", compared ignoring case, goes through onError so that it is
        // logged before onFail.
        if (!jsonObject.optString("status").equalsIgnoreCase("1")) {
            this.onError(new IllegalStateException("status != 1 !"));
            return;
        }
        ArrayMap result = new ArrayMap<>(2);
        JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            request.callback.onFail();
            return;
        }
        // request.keys must hold at least one entry, and only the first is looked up.
        JSONObject entry = data.optJSONObject(request.keys.get(0));
        if (entry == null) {
            request.callback.onFail();
            return;
        }
        result.put("url", entry.optString("url"));
        // The size is passed as text, and a missing size becomes "0".
        result.put("size", String.valueOf(entry.optInt("size")));
        request.callback.onSuccess(result);
    }

    public ReportResponseObserver(ReportRequest r) {
        super();
        this.request = r;
    }
}
