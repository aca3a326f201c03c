/*
 * Drag topic data: a title, items with a content column a and an answer column b, and the list of
 * right answer heads, one per content row. The helpers read both columns straight from items, so
 * items must be set before any of them is called; getRightAnswer joins the answer list.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response.quiz;

import android.text.TextUtils;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Drag topic ("DRAG"): the left column (a) holds the contents, the right column (b) the answers
 * dragged beside them; answer holds the right answer head for each content row.
 */
public class RBSingleTopicDrag extends RBSingleTopicBase {
    public String title;
    public ItemsBean items;
    public List<String> answer;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemsBean getItems() {
        return items;
    }

    public void setItems(ItemsBean items) {
        this.items = items;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    /**
     * Never null: no answer gives a new empty list; otherwise the stored list itself comes back.
     */
    public List<String> getRightAnswerHeads() {
        return answer == null ? new ArrayList<>() : answer;
    }

    public List<ItemsBean.ABean> getLeftListContents() {
        return items.getA();
    }

    public List<ItemsBean.BBean> getAllAnswer() {
        return items.getB();
    }

    /**
     * Heads of column b in list order, e.g. b rows A, B, C give [A, B, C]; the b list must not be
     * null.
     */
    public List<String> getAllAnswerHeads() {
        List<String> heads = new ArrayList<>();
        for (ItemsBean.BBean b : items.getB()) heads.add(b.getHead());
        return heads;
    }

    @Override
    public String getRightAnswer() {
        // Joined in stored order: answer ["C", "A"] gives "C,A"; no answer gives an empty string.
        return TextUtils.join(",", getRightAnswerHeads());
    }

    public static class ItemsBean implements Serializable {
        public List<ABean> a;
        public List<BBean> b;

        public List<ABean> getA() {
            return a;
        }

        public void setA(List<ABean> a) {
            this.a = a;
        }

        public List<BBean> getB() {
            return b;
        }

        public void setB(List<BBean> b) {
            this.b = b;
        }

        public static class ABean implements Serializable {
            public String head;
            public String content;
            public String url;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Same fields as a content row; the subclass only gives column b its own type.
         */
        public static class BBean extends ABean {
        }
    }
}
