package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Operations a refresh component uses to drive its host layout. Setters return the controller so
 * that calls can be chained.
 */
public interface RefreshController {

    /**
     * Animates the spinner toward the given offset and returns the animator that does it.
     */
    ValueAnimator animateSpinner(int offset);

    RefreshController resetState();

    RefreshController setSpinnerState(int spinner, boolean isStable);

    RefreshController setRefreshState(@NonNull RefreshState newState);

    RefreshController setRefreshComponent(@NonNull RefreshComponent component);

    RefreshController setComponentOffset(@NonNull RefreshComponent component, int offset);

    RefreshController setComponentEnabled(@NonNull RefreshComponent component, boolean enable);

    RefreshController setEnableRefresh(boolean enabled);

    @NonNull
    RefreshFooterStyle getRefreshFooter();

    RefreshController setFooterHeight(int height);

    RefreshController setComponentNoMoreData(@NonNull RefreshComponent component, boolean noMoreData);

    @NonNull
    RefreshKernel getRefreshKernel();
}
