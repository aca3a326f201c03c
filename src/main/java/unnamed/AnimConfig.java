/*
 * Holds a set of tuning values and two shared presets built through one constructor. FALLBACK is
 * the same object as DEFAULT.
 */
package unnamed;

import android.os.Build;

public class AnimConfig {
    public static final AnimConfig LEGACY = new AnimConfig(16, 0.5f, -1, 50, 0.005f);
    public static final AnimConfig DEFAULT = new AnimConfig(16, 0.3f, 0, 50, 0.01f);
    public static final AnimConfig FALLBACK = DEFAULT;

    public int bufferSize = 16;
    public float damping = 0.3f;
    public long timeout = 0;
    public float threshold = 0.01f;

    public int retryCount = 0;
    /**
     * The constructor never sets maxSize or limit, so every instance starts with 20 and 150.
     */
    public int maxSize = 20;
    public int limit = 150;

    public AnimConfig(int bufferSize, float damping, long timeout, int retryCount, float threshold) {
        this.bufferSize = bufferSize;
        // On API 19 and later the passed bufferSize is replaced by 32, so the presets' value of 16
        // only survives on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.bufferSize = 32;
        }
        this.damping = damping;
        this.timeout = timeout;
        this.retryCount = retryCount;
        this.threshold = threshold;
    }
}
