/*
 * Routes a playback answer to the card request. Status "1" posts the playback; any other status,
 * null included, posts the server's message. A stream error posts the exception's text as the
 * error.
 */
package unnamed;

import com.cyvonex.fengxiao.app.bean.PlaybackBean;

/**
 * The recorded playback of a lesson, for the card flow.
 */
public class RoomInfoSubscriber extends BaseSubscriber<PlaybackBean> {
    public final CardRequest request;

    public RoomInfoSubscriber(CardRequest request) {
        this.request = request;
    }

    @Override
    public void onNext(PlaybackBean response) {
        if ("1".equals(response.getStatus())) {
            request.postPlayback(response);
        } else {
            request.postError(response.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        request.postError(e.toString());
    }
}
