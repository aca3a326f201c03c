package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;

/**
 * Colours an answer in a reading passage by its state: right green, wrong red, the student's
 * own blue, an empty blank grey; in a paper it is also underlined.
 */
public class AnswerStateSpan extends CharacterStyle {
    public final Context context;
    public final AnswerState state;
    public final boolean isPaper;

    public AnswerStateSpan(Context context, AnswerState state, boolean isPaper) {
        this.context = context;
        this.state = state;
        this.isPaper = isPaper;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        int color;
        switch (state) {
            case RIGHT:
                color = R.color.rightAnswer;
                break;
            case WRONG:
                color = R.color.text_red;
                break;
            case USER:
                color = R.color.userAnswer;
                break;
            default:
                color = R.color.text_hint;
                break;
        }
        tp.setColor(context.getResources().getColor(color));
        tp.setUnderlineText(isPaper);
    }
}
