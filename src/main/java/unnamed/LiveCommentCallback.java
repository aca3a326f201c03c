/*
 * Decides what the live room does after the comment panel closes. If showCommentFragment is set,
 * it adds the comment fragment and opens the next class with the stored room, lesson and course
 * ids; otherwise it calls esc. close acts at once, and onCancel acts after a 2000 ms delay on the
 * main handler.
 */
package unnamed;

import android.os.Handler;

import com.cyvonex.fengxiao.app.live.CommentFragment;
import com.cyvonex.fengxiao.app.live.LiveActivity;

public class LiveCommentCallback
        implements CommentFragment.CloseCallback
{

    public final boolean showCommentFragment;
    public final String nextRoomId;
    public final String nextLessonId;
    public final String nextCourseId;

    public final LiveActivity liveActivity;

    public LiveCommentCallback(LiveActivity liveActivity, boolean showCommentFragment, String nextRoomId, String nextLessonId, String nextCourseId)
    {
        this.liveActivity = liveActivity;
        this.showCommentFragment = showCommentFragment;
        this.nextRoomId = nextRoomId;
        this.nextLessonId = nextLessonId;
        this.nextCourseId = nextCourseId;
    }

    @Override
    public void onCancel()
    {
        Handler handler = MainHandler.getInstance();
        handler.postDelayed(() -> {
            // The delayed task checks again, because during the two seconds the activity may have
            // finished or close may already have handled the comment.
            if (liveActivity.isFinish || this.liveActivity.handlerComment) {
                return;
            }
            if (showCommentFragment) {
                liveActivity.addFragment(false, this.liveActivity.commentFragment);
                this.liveActivity.handlerComment = true;
                liveActivity.gotoNextClass(nextRoomId, nextLessonId, nextCourseId);
            } else {
                liveActivity.esc();
            }
        }
            , 2000L);
    }

    @Override
    public void close()
    {
        Logger2.logInfo("评论退出");
        // Once either path has set handlerComment, later calls return here, so the next class is
        // not opened a second time.
        if (liveActivity.handlerComment) return;
        if (showCommentFragment) {
            liveActivity.addFragment(false, liveActivity.commentFragment);
            liveActivity.handlerComment = true;
            liveActivity.gotoNextClass(nextRoomId, nextLessonId, nextCourseId);
        } else {
            liveActivity.esc();
        }
    }
}
