/*
 * Multiple choice topic data built like the single choice topic, reusing its TitleBean and item
 * fields; getRightAnswer maps every right cid to its item's head.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response.quiz;

import android.text.TextUtils;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Multiple choice topic ("CHOICE_MULTI"): a title and items; answer holds the cid of every right
 * item.
 */
public class RBSingleTopicMultiChoice extends RBSingleTopicBase {
    public RBSingleTopic.TitleBean title;
    public List<ItemsBean> items;
    public List<String> answer;

    public RBSingleTopic.TitleBean getTitle() {
        return title;
    }

    public void setTitle(RBSingleTopic.TitleBean title) {
        this.title = title;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public List<String> getRightAnswerHeads() {
        return answer == null ? new ArrayList<>() : answer;
    }

    @Override
    public String getRightAnswer() {
        // Heads follow item order: items (1, A), (2, B), (3, C) with answer ["3", "1"] give "A,C";
        // no answer gives "". items must not be null.
        List<String> heads = new ArrayList<>();
        for (ItemsBean item : items) {
            if (getRightAnswerHeads().contains(String.valueOf(item.getCid()))) heads.add(item.getHead());
        }
        return TextUtils.join(",", heads);
    }

    /**
     * A separate type for this topic carrying the single choice item's fields.
     */
    public static class ItemsBean extends RBSingleTopic.ItemsBean {
    }
}
