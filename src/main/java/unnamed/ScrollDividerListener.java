/*
 * On each scroll of the watched view, checks whether the dialog shows any button, then has the
 * root layout recompute the top and bottom dividers for that view and redraw itself. The two
 * flags, fixed at construction, are passed along on every call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.afollestad.materialdialogs.internal.MDButton;
import com.afollestad.materialdialogs.internal.MDRootLayout;

public class ScrollDividerListener implements ViewTreeObserver.OnScrollChangedListener {

  public final MDRootLayout layout;
  public final ViewGroup group;
  public final boolean showTop;
  public final boolean showBottom;

  public ScrollDividerListener(MDRootLayout layout, ViewGroup group, boolean showTop, boolean showBottom) {
    this.layout = layout;
    this.group = group;
    this.showTop = showTop;
    this.showBottom = showBottom;
  }

  @Override
  public void onScrollChanged() {
    // Stays false when the button array is empty or when every entry is null or gone.
    boolean isActive = false;
    MDButton[] buttons = this.layout.buttons;
    int count = buttons.length;

    // any visible button means the dialog has an action bar
    for (int index = 0; index < count; ++index) {
      MDButton button = buttons[index];
      if (button != null && button.getVisibility() != View.GONE) {
        isActive = true;
        break;
      }
    }

    // A WebView gets its own divider check; any other group goes through the scrolling-view check.
    if (this.group instanceof WebView) {
      this.layout.invalidateDividersForWebView((WebView) this.group, this.showTop, this.showBottom, isActive);
    } else {
      this.layout.invalidateDividersForScrollingView(this.group, this.showTop, this.showBottom, isActive);
    }

    this.layout.invalidate();
  }

}
