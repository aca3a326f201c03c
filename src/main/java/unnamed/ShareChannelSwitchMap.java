/*
 * Maps ShareChannel ordinals to case numbers 1 to 4 for switch statements over share channels;
 * channels that are not listed keep 0.
 */
package unnamed;

import com.cyvonex.app.share.model.ShareChannel;

public class ShareChannelSwitchMap
{
    public static final int[] $SwitchMap$com$cyvonex$app$share$model$ShareChannel = new int[ShareChannel.values().length];

    static
    {
        // Each entry has its own try, so a constant missing at run time only skips that entry and
        // the rest of the table is still filled.
        try {
            $SwitchMap$com$cyvonex$app$share$model$ShareChannel[ShareChannel.wechat.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cyvonex$app$share$model$ShareChannel[ShareChannel.moments.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cyvonex$app$share$model$ShareChannel[ShareChannel.qqzone.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$cyvonex$app$share$model$ShareChannel[ShareChannel.sina.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
