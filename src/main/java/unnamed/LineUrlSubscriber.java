/*
 * On a status "1" response it passes the data URL to initZiYan. needInit decides whether
 * ClassStatusEvents report the entry steps. Every failure is tracked as "line_url_error", but
 * ERROR is posted only when needInit.
 */
package unnamed;

import com.cyvonex.fengxiao.app.live.ClassStatuEnum;
import com.cyvonex.fengxiao.app.live.RoomManager;
import com.cyvonex.fengxiao.app.live.bean.LineUrlResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * The in-house engine's line URL: its core is set up with it, and entered when needInit.
 */
public class LineUrlSubscriber extends BaseSubscriber<LineUrlResponse> {
    public final RoomManager manager;
    public final boolean needInit;

    public LineUrlSubscriber(RoomManager manager, boolean needInit) {
        this.manager = manager;
        this.needInit = needInit;
    }

    @Override
    public void onNext(LineUrlResponse response) {
        // Any status other than "1", null included, is a failure, and the server's message is
        // tracked.
        if (!"1".equals(response.getStatus())) {
            SensorsTracker.trackEnterClassMessage("line_url_error", response.getMessage());
            if (needInit) {
                EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.ERROR));
            }
            return;
        }
        // GET_LINK_URL is posted before initZiYan and INIT_CORE_SUCCESS only after it returns, so
        // a throw from initZiYan posts no success.
        if (needInit) {
            EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.GET_LINK_URL));
        }
        manager.initZiYan(response.getData().getUrl(), needInit);
        if (needInit) {
            EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.INIT_CORE_SUCCESS));
        }
    }

    @Override
    public void onError(Throwable e) {
        SensorsTracker.trackEnterClassMessage("line_url_error", e.toString());
        if (needInit) {
            EventBus.getDefault().post(new ClassStatusEvent(ClassStatuEnum.ERROR));
        }
    }
}
