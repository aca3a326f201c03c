package unnamed;

import android.content.Context;

/**
 * Tells a student who came after the class began; it closes by itself (LiveRoomCloseObserver).
 */
public class LateTipPopup extends LivePopupWindow {
    public LateTipPopup(Context context, String message) {
        // The tip text is fixed: class has begun, catch up with the teacher.
        super(context, "上课已经开始了，快跟上老师吧");
    }
}
