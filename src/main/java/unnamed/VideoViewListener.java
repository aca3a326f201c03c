/*
 * Called when the live-room SDK finishes a video view request. It logs each view's source type and
 * each identifier, then posts a video-success class status event on the default event bus. The
 * event carries the last identifier, or an empty string when there are none, and the video line is
 * recorded in analytics.
 */
package unnamed;

import com.tencent.av.sdk.AVView;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.cyvonex.fengxiao.app.live.ClassStatuEnum;
import org.greenrobot.eventbus.EventBus;

public class VideoViewListener implements ILiveRoomOption.onRequestViewListener {
    public final TXRoomHelper listener;

    public VideoViewListener(TXRoomHelper l) {
        this.listener = l;
    }

    @Override
    public void onComplete(String[] identifierList, AVView[] viewList, int count, int code, String msg) {
        for(int i = 0; i < viewList.length; i++) {
            AVView view = viewList[i];
            Logger2.logInfo("腾讯视频回调 type：" + view.videoSrcType);
        }
        String str = "";
        for(int i = 0; i < identifierList.length; i++) {
            Logger2.logInfo("腾讯视频回调 identifierList：" + identifierList[i]);
            str = identifierList[i];
        }

        // 事件通知外界
        ClassStatusEvent event = new ClassStatusEvent(ClassStatuEnum.VIDEO_SUCCESS);
        event.setMessage(str);

        EventBus.getDefault().post(event);

        SensorsTracker.trackEnterClassMessage("video_line", "TX");
    }

}
