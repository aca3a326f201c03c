package unnamed;

import android.content.Context;

/**
 * Welcomes a student on time: the order of coming in and the coins it earned.
 */
public class AwardPopup extends LivePopupWindow {
    public AwardPopup(Context context, String joinTimeRank, String awards) {
        // The rank and coins go into the text unchanged, with no formatting.
        super(context, "你是第" + joinTimeRank + "个进入教室的，奖励" + awards + "蜂币");
    }
}
