/*
 * Wraps an int step number in an immutable object, with shared constants for steps 0 to 4 and an
 * array VALUES in which each constant's index equals its value.
 */
package unnamed;

public class AnimationStep {
    public static final AnimationStep ZERO = new AnimationStep(0);
    public static final AnimationStep ONE = new AnimationStep(1);
    public static final AnimationStep TWO = new AnimationStep(2);
    public static final AnimationStep THREE = new AnimationStep(3);
    public static final AnimationStep FOUR = new AnimationStep(4);

    public static final AnimationStep[] VALUES = new AnimationStep[]{ZERO, ONE, TWO, THREE, FOUR};
    final public int value;

    public AnimationStep(int value) {
        this.value = value;
    }
}
