/*
 * Computes the integer value of an animation between two keyframes at a given progress. A
 * registered value callback may supply the value from the keyframe's frame and progress figures.
 * When there is no callback, or it returns null, the value is linearly interpolated.
 */
package unnamed;

import java.util.List;

public class IntegerKeyframeEvaluator extends KeyframeEvaluatorBase<Integer> {

    public IntegerKeyframeEvaluator(List<AnimationKeyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer evaluate(AnimationKeyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }

        int startValue = keyframe.startValue;
        int endValue = keyframe.endValue;
        if (valueCallback != null) {
            Integer value = valueCallback.getValue(
                    keyframe.startFrame,
                    keyframe.startProgress,
                    startValue, endValue,
                    keyframeProgress, getLinearCurrentKeyframeProgress(),
                    getOverallProgress());
            if (value != null) {
                return value;
            }
        }
        // For example, start 10 and end 20 at progress 0.5 gives 15.
        return InterpolationUtils.lerp(keyframeProgress, startValue, endValue);
    }
}
