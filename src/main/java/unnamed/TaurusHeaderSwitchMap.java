/*
 * Maps the ordinal of each TaurusHeader.AnimationPart constant to a fixed case number from 1 to 4,
 * so a switch can use these numbers whatever the enum's ordering. Each assignment catches
 * NoSuchFieldError, so a constant that is missing leaves its slot at 0 instead of failing class
 * loading. Ordinals without an entry also read as 0.
 */
package unnamed;

import com.scwang.smartrefresh.header.TaurusHeader;

// Ordinal lookup table for switch statements over TaurusHeader.AnimationPart
public class TaurusHeaderSwitchMap {
    /**
     * Sized from values().length when the class loads, giving one slot for every constant present
     * at that time.
     */
    public static final int[] $SwitchMap$com$scwang$smartrefresh$header$TaurusHeader$AnimationPart = new int[TaurusHeader.AnimationPart.values().length];

    static {
        try {
            $SwitchMap$com$scwang$smartrefresh$header$TaurusHeader$AnimationPart[TaurusHeader.AnimationPart.FIRST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$scwang$smartrefresh$header$TaurusHeader$AnimationPart[TaurusHeader.AnimationPart.SECOND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$scwang$smartrefresh$header$TaurusHeader$AnimationPart[TaurusHeader.AnimationPart.THIRD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$scwang$smartrefresh$header$TaurusHeader$AnimationPart[TaurusHeader.AnimationPart.FOURTH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
