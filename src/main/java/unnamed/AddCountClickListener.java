package unnamed;

import android.view.View;

import com.cyvonex.fengxiao.app.H5AndNative.ChatFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 加法按钮点击处理
 */
public class AddCountClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public AddCountClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        fragment.toAddGfit(fragment.getBalance(), fragment.getContext());
    }
}
