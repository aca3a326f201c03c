package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public class AnimationValueCallback extends ValueCallback2 {
    public final LottieAnimationView animationView;
    public final SimpleValueCallback callback;

    public AnimationValueCallback(LottieAnimationView animationView, SimpleValueCallback callback){
        this.animationView = animationView;
        this.callback = callback;
    }

    @Override
    public Object getValue(FrameInfo frameInfo) {
        return callback.getValue(frameInfo);
    }
}
