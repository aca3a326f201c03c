/*
 * Wraps one JSON text from the engine: a type code detected on first request, error and VAD fields
 * read by parsing the text afresh on each call, and a chain of PostProcess steps that rewrites the
 * stored text.
 */
package com.lanvatia.cube.output;

import com.lanvatia.cube.policy.PostProcess;
import com.lanvatia.cube.util.JsonTypeDetector;

import org.json.JSONObject;

public class JsonResult extends AbsResource {

    public static final int JSON_ERROR = 1;
    public static final int JSON_VAD = 2;
    public static final int JSON_SOUND = 3;
    public static final int JSON_SEGMENT = 4;
    public static final int JSON_EVALUATE = 5;
    public static final int JSON_TYPE_RESULT = JSON_EVALUATE;
    public int jsonType;
    public String jsonText;

    public JsonResult(String jsonText) {
        super();
        setJsonText(jsonText);
    }

    private void setJsonType(int type) {
        jsonType = type;
    }

    public String getJsonText() {
        return jsonText;
    }

    /**
     * 0 means not yet detected; a nonzero code from JsonTypeDetector is kept, while a 0 result
     * means detecting again on the next call.
     */
    public int getJsonType() {
        if (jsonType == 0) {
            setJsonType(JsonTypeDetector.detect(this));
        }
        return jsonType;
    }

    /**
     * Each step gets the previous step's output in array order, and the stored text is replaced,
     * so calling again runs the steps over already processed text.
     */
    public String getProcessResult(PostProcess[] processes) {
        for (PostProcess p : processes) {
            setJsonText(p.process(getJsonText()));
        }
        return getJsonText();
    }

    public boolean isHasJsonResult() {
        return jsonText != null && jsonText.length() > 0;
    }

    /**
     * The engine's error number, 0 when the text carries none.
     */
    public int getErrId() {
        try {
            return new JSONObject(jsonText).optInt("errId");
        } catch (Exception e) {
            return 0;
        }
    }

    public String getErrMsg() {
        try {
            // Null when the error field is absent or the text is not valid JSON.
            return new JSONObject(jsonText).optString("error", null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when vad_status is present and equals 2; a parse failure or non-integer value is
     * printed and gives false.
     */
    public boolean isVadStatus2() {
        boolean result = false;
        try {
            JSONObject jsobj = new JSONObject(jsonText);
            if (jsobj.has("vad_status"))
                return 2 == jsobj.getInt("vad_status");
            else
                return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setJsonText(String jsonText) {
        this.jsonText = jsonText;
    }

    @Override
    public String toString() {
        return jsonText;
    }

}
