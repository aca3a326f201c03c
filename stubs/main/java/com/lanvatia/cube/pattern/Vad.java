// Stand-in for the speech vendor's com.lanvatia.cube.pattern.Vad (served by no registry): voice
// activity detection in the engine's create parameters.
package com.lanvatia.cube.pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Vad {
    public boolean vadEnable;
    public String vadPath;
    public int sampleRate = 16000;
    public int speechLowSeek;
    public boolean strip;

    public Vad(boolean vadEnable) {
        this.vadEnable = vadEnable;
    }

    public boolean isVadEnable() { return vadEnable; }
    public void setVadEnable(boolean vadEnable) { this.vadEnable = vadEnable; }
    public String getVadPath() { return vadPath; }
    public void setVadPath(String vadPath) { this.vadPath = vadPath; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public int getSpeechLowSeek() { return speechLowSeek; }
    public void setSpeechLowSeek(int speechLowSeek) { this.speechLowSeek = speechLowSeek; }
    public boolean getStrip() { return strip; }
    public void setStrip(boolean strip) { this.strip = strip; }

    public JSONObject toCreateJsonObject() throws JSONException {
        return new JSONObject().put("enable", vadEnable ? 1 : 0).put("res", vadPath)
                .put("sampleRate", sampleRate).put("speechLowSeek", speechLowSeek).put("strip", strip ? 1 : 0);
    }
}
