// Stand-in for the speech vendor's com.lanvatia.cube.util.JsonTypeDetector (served by no registry):
// tells an engine message's kind from its keys (1 error, 2 vad, 3 sound, 4 segment, 5 evaluate).
package com.lanvatia.cube.util;

import com.lanvatia.cube.output.JsonResult;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonTypeDetector {

    public static int detect(JsonResult result) {
        try {
            JSONObject json = new JSONObject(result.getJsonText());
            if (json.has("errId")) {
                return JsonResult.JSON_ERROR;
            }
            if (json.has("vad_status")) {
                return JsonResult.JSON_VAD;
            }
            if (json.has("sound_intensity")) {
                return JsonResult.JSON_SOUND;
            }
            if (json.has("result")) {
                return JsonResult.JSON_EVALUATE;
            }
            return JsonResult.JSON_SEGMENT;
        } catch (JSONException | NullPointerException e) {
            return JsonResult.JSON_ERROR;
        }
    }
}
