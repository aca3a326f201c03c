/*
 * Stores type, order, analysis text and three int values for one question and writes them out as a
 * JSONObject with a "single" flag. Subclasses supply only getRightAnswer, which none of the JSON
 * methods read. toString returns that JSON text with the flag left at -1.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纸质话题-单题操作的基类
 */

public abstract class RBSingleTopicBase implements Serializable{
    abstract public String getRightAnswer();

    public String type;//题型
    public String order;//题目编号
    public String analyTxt;
    public int id;//所在题列表中的位置
    public int score;//本题总分值
    public int time;//答题用时

    public void setType(String type) {
        this.type = type;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setAnalyTxt(String analyTxt) {
        this.analyTxt = analyTxt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public String getOrder() {
        return order;
    }

    public String getAnalyTxt() {
        return analyTxt;
    }

    public int getId() {
        return id;
    }

    public int getScore() {
        return score;
    }

    public int getTime() {
        return time;
    }

    /**
     * Builds a new object on each call. org.json's put removes the key when the value is null, so
     * a null type, order or analyTxt is left out of the output rather than written as null.
     */
    public JSONObject toJSON() {
        JSONObject result = new JSONObject();
        try {
            result.put("quiz_score", score);
            result.put("quiz_id", id);
            result.put("quiz_time", time);
            result.put("quiz_type", getType());
            result.put("quiz_order", getOrder());
            result.put("quiz_analyTxt", getAnalyTxt());
            result.put("single", -1);//使用default，表示是批量，否则为逐题答完便统计
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        return toJSON().toString();
    }
    /**
     * Starts from toJSON() and overwrites its -1 "single" flag: toJSON(true) yields 1 and
     * toJSON(false) yields 0, while the other keys are unchanged.
     */
    public JSONObject toJSON(boolean singlePaper) {
        JSONObject result = toJSON();
        try {
            result.put("single", singlePaper ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


}
