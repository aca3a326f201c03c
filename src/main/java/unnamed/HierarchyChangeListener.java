package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.cyvonex.libs.hyper.weex.HyperWeexView;

/**
 * Each child of a HyperWeexView is a page: a page added or removed changes its history.
 */
public class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final HyperWeexView view;

    public HierarchyChangeListener(HyperWeexView view) {
        this.view = view;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Called after the child is added, so canGoBack() already counts the new page.
        notifyHistory();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        notifyHistory();
    }

    private void notifyHistory() {
        // With no listener set, history changes go unreported.
        if (view.historyChangedListener != null) {
            // Only whether back is possible is passed on, not the page count.
            view.historyChangedListener.onHistoryChanged(view.canGoBack());
        }
    }
}
