/*
 * Mutable data holder for a task. Only the title is set by the constructor. The URL and extras
 * stay null, progress stays 0.0 and enabled stays false until their setters run.
 */
package unnamed;

import org.json.JSONObject;

/**
 * JavaBean对象
 */
public class TaskInfo {
    public String url;
    /**
     * No range is enforced, so any double is accepted.
     */
    public double progress;
    public boolean enabled;
    /**
     * Stored and returned by reference, so changes made through getExtras show up here.
     */
    public JSONObject extras;
    public String title;

    public TaskInfo(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public double getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public JSONObject getExtras() {
        return extras;
    }

    public void setExtras(JSONObject extras) {
        this.extras = extras;
    }
}
