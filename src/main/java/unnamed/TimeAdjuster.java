/*
 * Optional timestamp mapping, in microseconds, with a shared DEFAULT instance.
 */
package unnamed;

public interface TimeAdjuster {

    boolean isEnabled();

    long adjust(long srcTimeUs);

    TimeAdjuster DEFAULT = new DefaultTimeAdjuster();
}
