/*
 * Declares the operations one component uses to drive a refresh layout: animating or setting the
 * spinner offset, changing the refresh state, and setting components, their offsets and enabled
 * flags, refresh enabling, footer height and no-more-data status. Most methods return the
 * controller so calls can be chained. animateSpinner returns a ValueAnimator, and the two getters
 * return the footer as RefreshContent and the RefreshLayout.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshController {

    ValueAnimator animateSpinner(int offset);

    RefreshController resetState();

    RefreshController setSpinnerState(int spinner, boolean isStable);

    RefreshController setRefreshState(@NonNull RefreshState newState);

    RefreshController setRefreshComponent(@NonNull RefreshInternal component);

    RefreshController setComponentOffset(@NonNull RefreshInternal component, int offset);

    RefreshController setComponentEnabled(@NonNull RefreshInternal component, boolean enable);

    RefreshController setEnableRefresh(boolean enabled);

    @NonNull
    RefreshContent getRefreshFooter();

    RefreshController setFooterHeight(int height);

    RefreshController setComponentNoMoreData(@NonNull RefreshInternal component, boolean noMoreData);

    @NonNull
    RefreshLayout getRefreshKernel();
}
