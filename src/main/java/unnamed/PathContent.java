/*
 * Mergeable content that exposes an android.graphics.Path.
 */
package unnamed;

import android.graphics.Path;

public interface PathContent extends Mergeable {
    Path getPath();
}
