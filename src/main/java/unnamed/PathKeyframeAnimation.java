/*
 * Keyframe animation over path data yielding Path values; createValue wraps the keyframe list in a
 * PathValueCallback.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<PathData, Path> {
  public PathKeyframeAnimation(List<Keyframe<PathData>> keyframes) {
    super(keyframes);
  }

  @Override
  public AnimatableValue<PathData, Path> createValue() {
    return new PathValueCallback(keyframes);
  }
}
