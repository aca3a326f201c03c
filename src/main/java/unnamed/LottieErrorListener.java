/*
 * Rethrows every Lottie composition load failure as an IllegalStateException that keeps the
 * original error as its cause.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;

public class LottieErrorListener implements LottieListener<Throwable> {
  public final LottieAnimationView lottieView;

  public LottieErrorListener(LottieAnimationView lottieAnimationView) {
    lottieView = lottieAnimationView;
  }

  @Override public void onResult(Throwable error) {
    throw new IllegalStateException("Unable to parse composition", error);
  }
}
