package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.R;

import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainCardViewTabLayoutActivity activity;

    public TabPageChangeListener(MainCardViewTabLayoutActivity mainCardViewTabLayoutActivity) {
        this.activity = mainCardViewTabLayoutActivity;
    }

    // 页面滚动时的回调
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    // 选中页面变化时，切换新旧标签的文字颜色和图标
    @Override
    public void onPageSelected(int position) {
        // The previously selected tab is reset before selectPage moves on; the new tab is then
        // highlighted using the updated index.
        View customView = this.activity.tableLayout.getTabAt(this.activity.selectPage).getCustomView();
        ImageView imageView = customView.findViewById(R.id.icon);
        TextView textView = customView.findViewById(R.id.name);
        textView.setTextColor(Color.parseColor("#000000"));
        // Both icon arrays are indexed by tab position and must have an entry for every tab.
        imageView.setImageResource(this.activity.icons[this.activity.selectPage]);
        this.activity.selectPage = position;
        View customView2 = this.activity.tableLayout.getTabAt(position).getCustomView();
        ImageView imageView2 = customView2.findViewById(R.id.icon);
        TextView textView2 = customView2.findViewById(R.id.name);
        textView2.setTextColor(Color.parseColor("#F65D22"));
        imageView2.setImageResource(this.activity.icons2[this.activity.selectPage]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
