/*
 * Reading topic data: a title, an image, kind, recordContent, the content parts of the text, the
 * items that can fill the blanks and the right head for each blank. The helpers derive a list and
 * a lookup from items, and getRightAnswer joins answer as stored, so items must be set before the
 * helpers run.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response.quiz;

import android.text.TextUtils;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reading topic ("READ"): a text with blanks ("point" parts of content, refIdx counting the
 * blanks) and the items to fill them; answer holds the right item head of each blank.
 */
public class RBSingleTopicRead extends RBSingleTopicBase {
    public String title;
    public String image;
    public String kind;
    public String recordContent;
    public List<ContentBean> content;
    public List<ItemsBean> items;
    public List<String> answer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getRecordContent() {
        return recordContent;
    }

    public void setRecordContent(String recordContent) {
        this.recordContent = recordContent;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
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
     * Never null: no answer gives a new empty list; otherwise the stored list is returned.
     */
    public List<String> getRightAnswerHeads() {
        return answer == null ? new ArrayList<>() : answer;
    }

    /**
     * Heads in item order, e.g. items A, B, C give [A, B, C].
     */
    public List<String> getAllAnswerHeads() {
        List<String> heads = new ArrayList<>();
        for (ItemsBean item : items) heads.add(item.getHead());
        return heads;
    }

    /**
     * Keyed by head, so a head maps back to its item; when two items share a head, the later one
     * wins because put replaces the value.
     */
    public HashMap<String, ItemsBean> getAllAnswerMappings() {
        HashMap<String, ItemsBean> mappings = new HashMap<>();
        for (ItemsBean item : items) mappings.put(item.getHead(), item);
        return mappings;
    }

    /**
     * Joined in stored order, one entry per blank: ["B", "A"] gives "B,A"; no answer gives an
     * empty string.
     */
    @Override
    public String getRightAnswer() {
        return TextUtils.join(",", getRightAnswerHeads());
    }

    /**
     * One part of the text as type, text and refIdx; refIdx stays 0 when the JSON leaves it out.
     */
    public static class ContentBean implements Serializable {
        public String type;
        public String text;
        public int refIdx;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getRefIdx() {
            return refIdx;
        }

        public void setRefIdx(int refIdx) {
            this.refIdx = refIdx;
        }
    }

    /**
     * A choice for the blanks, found by its head; score stays 0 when absent.
     */
    public static class ItemsBean implements Serializable {
        public String head;
        public String text;
        public int score;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
