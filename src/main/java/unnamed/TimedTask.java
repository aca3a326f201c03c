/*
 * Holds a key and a limit plus volatile elapsed and paused state that other threads can change.
 * start resets elapsed and launches a FileDownloadTask given this object, executed with the key.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

/**
 * 自定义定时任务
 */
public class TimedTask {
    public volatile long elapsed = 0L; //经历的时间
    public volatile boolean paused = false;
    public final String key;
    public final int limit;

    public AsyncTask<String, Void, Long> task;

    public TimedTask(@NonNull String key, @NonNull int limit) {
        this.key = key;
        this.limit = limit;
    }

    /**
     * Static helpers let another object set elapsed or toggle pause; setElapsed returns the value
     * it stored.
     */
    public static long setElapsed(TimedTask timedTask, long elapsed) {
        timedTask.elapsed = elapsed;
        return elapsed;
    }

    public static void pause(TimedTask timedTask) {
        timedTask.pauseTask();
    }

    public static void resume(TimedTask timedTask) {
        timedTask.resumeTask();
    }

    public final void pauseTask() {
        this.paused = true;
    }

    public final void resumeTask() {
        this.paused = false;
    }

    public int getElapsedSeconds() {
        // elapsed is returned as is, narrowed to int, so values above Integer.MAX_VALUE wrap.
        return (int) (elapsed);
    }

    public void start(@NonNull Context context) {
        // A new AsyncTask is made on each start because an AsyncTask instance can execute only
        // once; elapsed restarts from zero.
        this.elapsed = 0L;
        this.task = new FileDownloadTask(this);
        this.task.execute(key);
    }
}
