/*
 * Serializable request body naming a cid, lid and scId, with a list of attachment entries. Each
 * entry carries its own type, URL, cid, lid, qid and scId strings. All fields are public and also
 * reachable through plain getters and setters, so setting a value either way changes the same
 * state.
 */
package com.cyvonex.fengxiao.classroom.core.bean.post;

import java.io.Serializable;
import java.util.List;

public class RPAudioUrl implements Serializable {

    public String cid;
    public String lid;
    public String scId;
    /**
     * Holds the list reference passed to the setter as is; it stays null until set.
     */
    public List<AttachmentListBean> attachmentList;

    public List<AttachmentListBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentListBean> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getScId() {
        return scId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    /**
     * Static nested type, so entries can be built and serialized without an enclosing RPAudioUrl
     * instance. Each entry repeats cid, lid and scId on its own, and nothing here keeps them in
     * line with the outer fields.
     */
    public static class AttachmentListBean implements Serializable{
        public String attType;
        /**
         * Plain string; no check is made on its form.
         */
        public String attURL;
        public String cid;
        public String lid;
        public String qid;
        public String scId;

        public String getAttType() {
            return attType;
        }

        public void setAttType(String attType) {
            this.attType = attType;
        }

        public String getAttURL() {
            return attURL;
        }

        public void setAttURL(String attURL) {
            this.attURL = attURL;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getLid() {
            return lid;
        }

        public void setLid(String lid) {
            this.lid = lid;
        }

        public String getQid() {
            return qid;
        }

        public void setQid(String qid) {
            this.qid = qid;
        }

        public String getScId() {
            return scId;
        }

        public void setScId(String scId) {
            this.scId = scId;
        }
    }
}
