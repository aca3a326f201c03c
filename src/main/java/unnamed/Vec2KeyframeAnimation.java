/*
 * Produces 2D vector values between keyframes. A registered value callback may supply the value;
 * otherwise x and y are interpolated separately by the keyframe progress.
 */
package unnamed;

import java.util.List;

public class Vec2KeyframeAnimation extends KeyframeEvaluatorBase<Vec2> {

    public Vec2KeyframeAnimation(List<Keyframe<Vec2>> keyframes) {
        super(keyframes);
    }

    /**
     * @return The typed current value of the animation.
     */
    @Override
    public Vec2 getValue(Keyframe<Vec2> keyframe, float keyframeProgress) {
        // Both end values are required, and a keyframe missing either one fails instead of being
        // interpolated.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        Vec2 startValue = keyframe.startValue;
        Vec2 endValue = keyframe.endValue;

        // The callback gets the frame range, both end values, the local progress, the interpolated
        // progress and the overall progress.
        if (valueCallback != null) {
            Vec2 value = valueCallback.getValue(
                    keyframe.startFrame,
                    keyframe.endFrame.floatValue(),
                    startValue,
                    endValue,
                    keyframeProgress,
                    getInterpolatedProgress(),
                    getOverallProgress());
            // A null from the callback falls back to the linear result below.
            if (value != null) {
                return value;
            }
        }
        // Each axis is blended independently by the same progress, and a new Vec2 is returned on
        // every call.
        return new Vec2(
                LerpUtils.lerp(startValue.getX(), endValue.getX(), keyframeProgress),
                LerpUtils.lerp(startValue.getY(), endValue.getY(), keyframeProgress)
        );
    }
}
