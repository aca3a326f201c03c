/*
 * Static helpers that translate between the app's evaluation types and the com.lanvatia CoreType
 * and Rank types. parseRefTextType and parseRefTextTypeFromJson classify a reference text,
 * toCoreType turns that class plus a model flag into a CoreType, and toEvError wraps a vendor
 * error code in an EvError.
 */
package unnamed;

import com.lanvatia.core.CoreType;
import com.lanvatia.cube.pattern.Rank;
import com.cyvonex.libraryeva.model.EvError;
import com.cyvonex.libraryeva.model.RefTextType;

import org.json.JSONException;
import org.json.JSONObject;

public class EvalConverter {
    /**
     * For lib 3, a JSON parse failure leaves refText unchanged. After trimming, text with more
     * than one space-separated token is a sentence and anything else is a word: "hello world"
     * gives en_sentence, and " hi " gives en_word.
     */
    public static RefTextType parseRefTextType(String refText, int lib) {

        //lib 为 3 时 refText 是 json，取其中的 text
        if (lib == 3) {
            try {
                JSONObject jsonObject = new JSONObject(refText);
                refText = jsonObject.getString("text");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (refText == null) return null;
        //split 之前使用trim() 去除前后多余的空格
        String[] words = refText.trim().split(" ");
        if (words == null || words.length == 0) return RefTextType.en_word;
        // Any second token counts, even an empty one: "a  b" with two spaces splits into three
        // tokens and gives en_sentence.
        if (words.length > 1) return RefTextType.en_sentence;
        return RefTextType.en_word;
    }

    /**
     * A null type is treated as a word, and ai_talk maps straight to en_sent_recscore. For words
     * and sentences, model 0 selects the child variants and any other model selects the score
     * variants. en_chapter ignores the model, and other types fall back to en_sent_score; for
     * example, en_word with model 1 gives en_word_score.
     */
    public static CoreType toCoreType(RefTextType type, int model) {
        if (type == null) type = RefTextType.en_word;
        if (type == RefTextType.ai_talk) return CoreType.en_sent_recscore;
        CoreType core = CoreType.en_sent_score;
        if (type == RefTextType.en_word) {
            core = model == 0 ? CoreType.en_word_child : CoreType.en_word_score;
        } else if (type == RefTextType.en_sentence) {
            core = model == 0 ? CoreType.en_sent_child : CoreType.en_sent_score;
        } else if (type == RefTextType.en_chapter) {
            core = CoreType.en_pred_score;
        }
        return core;
    }

    /**
     * Only 4 maps to rank4; 100 and every other value, such as 5, give rank100.
     */
    public static Rank toRank(int rank) {
        if (rank == 100) return Rank.rank100;
        if (rank == 4) return Rank.rank4;
        return Rank.rank100;
    }

    /**
     * Reads params.request.coreType and maps it back to a RefTextType. An unlisted coreType
     * string, or a missing params, request or coreType key, yields null.
     */
    public static RefTextType parseRefTextTypeFromJson(JSONObject text) {
        RefTextType refTextType = null;
        try {
            JSONObject paramsObj = text.getJSONObject("params");
            String coreType = paramsObj.getJSONObject("request").getString("coreType");
            switch (coreType) {
                case "en.word.child":
                case "en.word.score":
                    refTextType = RefTextType.en_word;
                    break;
                case "en.sent.child":
                case "en.sent.score":
                    refTextType = RefTextType.en_sentence;
                    break;
                case "en.pred.exam":
                    refTextType = RefTextType.en_chapter;
                    break;
                case "en.sent.recscore":
                    refTextType = RefTextType.ai_talk;
                    break;
                default:
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return refTextType;
    }

    /**
     * Keeps msg unchanged and maps the vendor code to a local code. Several codes share a result:
     * 60010 and 61009 both give -1003, and 61006, 923010 and 923011 all give -1006. Any unlisted
     * code gives -1010.
     */
    public static EvError toEvError(int code, String msg) {
        int error = -1010;//未知错误
        switch (code) {
            case 900000:
                error = -1002;
                break;
            case 60010:
                error = -1003;
                break;
            case 60014:
                error = -1004;
                break;
            case 60015:
                error = -1005;
                break;
            case 61006:
            case 923010:
            case 923011:
                error = -1006;
                break;
            case 61007:
                error = -1007;
                break;
            case 61009:
                error = -1003;
                break;
            default:
        }
        EvError evError = new EvError();
        evError.setCode(error);
        evError.setMessage(msg);
        return evError;
    }
}
