package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.cyvonex.widget.pulltorefresh.LayoutManager.PTRLinearLayoutManager;
import com.cyvonex.widget.pulltorefresh.PullToLoad.PullToLoadRecyclerView;

public class EmptyFooterHeightAdjuster implements PTRLinearLayoutManager.ScrollIdleListener {
  public final PullToLoadRecyclerView recyclerView;

  public EmptyFooterHeightAdjuster(PullToLoadRecyclerView pullToLoadRecyclerView) {
    this.recyclerView = pullToLoadRecyclerView;
  }


  @Override
  public void adjustFooterHeight() {
    int itemCount = recyclerView.mAdapter.getItemCount();
    int listHeight = 0;
    int i;
    for (i = 0; i < itemCount; i++) {
      // Only items from index 2 up to itemCount minus 4 count as content; the first two and last
      // three are excluded, e.g. 10 items sum indexes 2 to 6.
      if (i >= 2 && i < itemCount - 3) {
        listHeight += recyclerView.mAdapter.getItemHeight(i);
      }
    }
    // 适配器未给出高度时，直接累加内容子视图的高度
    if (listHeight == 0 && recyclerView.getChildCount() > 5) {
      for (i = 0; i < recyclerView.getChildCount(); i++) {
        View child = recyclerView.getChildAt(i);
        if (child != recyclerView.topView && child != recyclerView.mRefreshView && child != recyclerView.mLoadView && child != recyclerView.bottomView && child != recyclerView.emptyFooterContainer) {
          System.out.println("height " + i + " = " + recyclerView.getChildAt(i).getHeight());
          listHeight += recyclerView.getChildAt(i).getHeight();
        }
      }
    }
    // Free height is the view height minus content and the refresh and load views, e.g. 1000 minus
    // 600, 50 and 50 gives a 300-pixel footer.
    int height = recyclerView.getHeight() - listHeight - recyclerView.mRefreshView.getHeight() - recyclerView.mLoadView.getHeight();
    int childView = recyclerView.emptyFooter.getHeight();
    if (height > 0) {
      // Skips relayout when the footer already has the right height.
      if (childView == height) {
        return;
      }
      recyclerView.emptyFooter.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
    } else if (recyclerView.emptyFooter.getHeight() > 0) {
      recyclerView.emptyFooter.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
    }
  }
}
