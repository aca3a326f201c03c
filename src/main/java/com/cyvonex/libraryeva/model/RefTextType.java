package com.cyvonex.libraryeva.model;

import androidx.annotation.Keep;

/**
 * Chooses the granularity of the text being evaluated.
 */
@Keep
public enum RefTextType {
    /**
     * 词
     */
    en_word,

    /**
     * 句子
     */
    en_sentence,

    /**
     * 文章
     */
    en_chapter,

    /**
     * AI 对话
     */
    ai_talk
}
