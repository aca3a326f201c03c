/*
 * Single choice topic data: a title, items that each pair a cid with a display head, and an answer
 * list of right cids. getRightAnswer turns those cids into the heads the answer line shows;
 * TitleBean and ItemsBean are reused by the multiple choice topic.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response.quiz;

import android.text.TextUtils;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Single choice topic ("CHOICE_SINGLE"): a title and items; answer holds the cid of the right
 * item.
 */
public class RBSingleTopic extends RBSingleTopicBase {
    public TitleBean title;
    public List<ItemsBean> items;
    public List<String> answer;

    public TitleBean getTitle() {
        return title;
    }

    public void setTitle(TitleBean title) {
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

    /**
     * Never null: a missing answer becomes a new empty list, so no item matches; otherwise the
     * stored list itself is returned.
     */
    public List<String> getRightAnswerHeads() {
        return answer == null ? new ArrayList<>() : answer;
    }

    /**
     * The heads (A, B, ...) of the right items, as the answer line shows them.
     */
    @Override
    public String getRightAnswer() {
        // Each item's cid is turned into text and looked up in the answer list, so heads come out
        // in item order, not answer order. E.g. items (11, A), (12, B), (13, C) with answer ["13",
        // "11"] give "A,C"; no match gives "". items must not be null.
        List<String> heads = new ArrayList<>();
        for (ItemsBean item : items) {
            if (getRightAnswerHeads().contains(String.valueOf(item.getCid()))) heads.add(item.getHead());
        }
        return TextUtils.join(",", heads);
    }

    public static class TitleBean implements Serializable {
        public String text;
        public String image;
        public String audio;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAudio() {
            return audio;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }
    }

    /**
     * cid is what the answer entries name; head is the label shown for the item.
     */
    public static class ItemsBean implements Serializable {
        public int cid;
        public String head;
        public TitleBean field;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public TitleBean getField() {
            return field;
        }

        public void setField(TitleBean field) {
            this.field = field;
        }
    }
}
