package unnamed;

import android.content.Context;

import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;

/**
 * Keeps the lesson the user is in, with the time it was entered.
 */
public class LessonRecorder {
    public volatile ClassLessonInfo lessonInfo;

    /**
     * Stamps the entry time on the given object itself before publishing it, so readers of the
     * volatile field see the time already set.
     */
    public void record(Context context, ClassLessonInfo info) {
        info.startTimeInMillis = System.currentTimeMillis();
        lessonInfo = info;
    }

    /**
     * Same as record: the entry time is overwritten with the current time.
     */
    public void setLessonInfo(Context context, ClassLessonInfo info) {
        record(context, info);
    }
}
