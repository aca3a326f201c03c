package unnamed;

/**
 * A sound command for the home screen's MediaService: "play" a raw resource, "url"/"playLocal" a
 * file or address, "stop", "reset", or switch the line flags "isTXLine"/"isZYLine".
 */
public class AudioEvent {
    /**
     * Which fields a command carries depends on its constructor: audioRes stays 0, url null and
     * enabled false unless the constructor used sets them.
     */
    public final String type;
    public int audioRes;
    public String url;
    public boolean enabled;

    public AudioEvent(String type) {
        this.type = type;
    }

    public AudioEvent(String type, int audioRes) {
        this.type = type;
        this.audioRes = audioRes;
    }

    public AudioEvent(String type, boolean enabled) {
        this.type = type;
        this.enabled = enabled;
    }

    public AudioEvent(String type, String url, boolean enabled) {
        this.type = type;
        this.url = url;
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public int getAudioRes() {
        return audioRes;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * getAction, getResId, getFlag and getPath read the same fields as getType, getAudioRes,
     * isEnabled and getUrl.
     */
    public String getAction() {
        return type;
    }

    public int getResId() {
        return audioRes;
    }

    public boolean getFlag() {
        return enabled;
    }

    public String getPath() {
        return url;
    }
}
