/*
 * Holds the outcome of an evaluation: an overall float score, a recorded file, tips, per-word Item
 * scores, a score id, an audio URL, an EvaluateParam and a LanvatiaResult. Every field is public
 * with a plain getter and setter, so nothing is derived or checked here, and each reference field
 * is null until set.
 */
package com.cyvonex.libraryeva.model;

import androidx.annotation.Keep;

import com.cyvonex.libraryeva.lanvatia.model.LanvatiaResult;

import java.io.File;
import java.util.ArrayList;

@Keep
public class EvResult {
    /**
     * score is a float while each Item score is an int, so the overall value can keep a fraction,
     * such as 87.5, that per-word scores cannot.
     */
    public float   score;
    public File    recordFile;
    public String  tips;
    public ArrayList<Item> details;
    public String  scoreID;

    public String  audioUrl;
    public EvaluateParam param;
    public LanvatiaResult lanvatiaResult;

    public String getAudioUrl() {
        return audioUrl;
    }

    public LanvatiaResult getLanvatiaResult() {
        return lanvatiaResult;
    }

    public ArrayList<Item> getDetails() {
        return details;
    }

    public EvaluateParam getParam() {
        return param;
    }

    public File getRecordFile() {
        return recordFile;
    }

    public float getScore() {
        return score;
    }

    public String getScoreID() {
        return scoreID;
    }

    public String getTips() {
        return tips;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setLanvatiaResult(LanvatiaResult lanvatiaResult) {
        this.lanvatiaResult = lanvatiaResult;
    }

    /**
     * Stores the caller's list by reference, not a copy.
     */
    public void setDetails(ArrayList<Item> details) {
        this.details = details;
    }

    public void setParam(EvaluateParam param) {
        this.param = param;
    }

    public void setRecordFile(File recordFile) {
        this.recordFile = recordFile;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScoreID(String scoreID) {
        this.scoreID = scoreID;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Static nested, so an Item can be created on its own without an EvResult; an unset score
     * reads as 0 and an unset word as null.
     */
    @Keep
    public static class Item{
        public int score;
        public String word;

        public int getScore() {
            return score;
        }

        public String getWord() {
            return word;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
