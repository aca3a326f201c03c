// Stand-in for the speech vendor's com.lanvatia.core.CoreType (served by no registry): the scoring
// kinds the app and the vendor's Java layer name.
package com.lanvatia.core;

public enum CoreType {
    en_word_score,
    en_word_child,
    en_sent_score,
    en_sent_child,
    en_sent_recscore,
    en_pred_score,
    en_sent_syn,
    cn_word_score,
    cn_sent_score,
    cn_sent_syn;

    /** the engine's name of the kind, e.g. "en.word.score" */
    public String getType() {
        return name().replace('_', '.');
    }
}
