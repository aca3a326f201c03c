package unnamed;

import com.cyvonex.app.share.model.ShareChannel;
import com.cyvonex.app.share.model.ShareResult;

/**
 * Receives the outcome of one share, with the channel it went to (null when none was reached).
 */
public interface ShareCallback2 {
    /**
     * result can come with a null channel; receivers handle both.
     */
    void onShareResult(ShareChannel channel, ShareResult result);
}
