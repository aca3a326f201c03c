/*
 * Decides a dialog's scroll dividers once the content WebView has been measured. If the WebView
 * cannot scroll, the requested top and bottom dividers are turned off; otherwise a scroll listener
 * is added for them. The listener removes itself after that first measured pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDRootLayout;

public class ScrollDividerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final MDRootLayout rootLayout;
    public final View view;
    public final boolean hasTopDivider;
    public final boolean hasBottomDivider;

    public ScrollDividerPreDrawListener(MDRootLayout rootLayout, View view, boolean hasTopDivider, boolean hasBottomDivider) {
        this.rootLayout = rootLayout;
        this.view = view;
        this.hasTopDivider = hasTopDivider;
        this.hasBottomDivider = hasBottomDivider;
    }

    @Override
    public boolean onPreDraw() {
        // Zero height means layout is not done yet, so the listener stays registered and retries
        // on the next pre-draw.
        if (view.getMeasuredHeight() != 0) {
            if (!MDRootLayout.canWebViewScroll((WebView) view)) {
                if (hasTopDivider) rootLayout.drawTopDivider = false;
                if (hasBottomDivider) rootLayout.drawBottomDivider = false;
            } else {
                rootLayout.addScrollListener((ViewGroup) view, hasTopDivider, hasBottomDivider);
            }
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        // Returning true lets the current frame draw in every case.
        return true;
    }
}
