/*
 * Full-screen transparent popup that shows a two-button tip layout with caller-given left and
 * right label text. Either button records the click with Sensors analytics and then dismisses the
 * popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TwoButtonPopup extends PopupWindow implements View.OnClickListener {

  public View contentView;

  public TwoButtonPopup(Context context, String rightText, String leftText) {
    this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    // Outside-touchable and focusable with a background drawable set lets outside taps and the
    // back key dismiss the popup.
    this.setOutsideTouchable(true);
    this.setFocusable(true);
    this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.contentView =
        LayoutInflater.from(context).inflate(R.layout.dialog_two_button_tip, null, false);
    this.contentView.findViewById(R.id.btn_exit).setOnClickListener(this);
    this.contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
    // The labels are separate views from btn_exit and btn_cancel; note the constructor takes
    // rightText before leftText.
    TextView tvLeft =  contentView.findViewById(R.id.tv_left);
    TextView tvRight = contentView.findViewById(R.id.tv_right);
    tvLeft.setText(leftText);
    tvRight.setText(rightText);
    this.setContentView(contentView);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Both buttons share this handler, so they behave the same.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
    dismiss();
  }
}
