/*
 * Spoken topic data: a title, a picture address, the original audio and the reference text to be
 * read. Its right answer is refText returned unchanged, so it is null when the topic carries none.
 */
package com.cyvonex.fengxiao.classroom.core.bean.response.quiz;

import com.cyvonex.fengxiao.classroom.core.bean.response.RBSingleTopicBase;

/**
 * Spoken topic ("AUDIO"): the student reads the text after the original sound; a score decides.
 */
public class RBSingleTopicAudio extends RBSingleTopicBase {
    public String title;
    public String imageUrl;
    public String originAudio;
    public String refText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOriginAudio() {
        return originAudio;
    }

    public void setOriginAudio(String originAudio) {
        this.originAudio = originAudio;
    }

    public String getRefText() {
        return refText;
    }

    public void setRefText(String refText) {
        this.refText = refText;
    }

    /**
     * Nothing is joined or formatted here, unlike the choice topics.
     */
    @Override
    public String getRightAnswer() {
        return refText;
    }
}
