/*
 * Adapts a SimpleLottieValueCallback to the LottieValueCallback type by forwarding each frame's
 * value lookup to it, while keeping a reference to the animation view it was made for.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public class AnimationValueCallback extends LottieValueCallback {
    public final LottieAnimationView animationView;
    public final SimpleLottieValueCallback callback;

    public AnimationValueCallback(LottieAnimationView animationView, SimpleLottieValueCallback callback){
        this.animationView = animationView;
        this.callback = callback;
    }

    @Override
    public Object getValue(LottieFrameInfo frameInfo) {
        return callback.getValue(frameInfo);
    }
}
