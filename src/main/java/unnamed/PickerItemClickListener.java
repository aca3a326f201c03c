/*
 * Keeps one selected row in a Weex picker list. Each click records its position in module.selected
 * and clears the background of the previously selected row, toggling its check state. It then
 * toggles and colors the clicked row and remembers it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Checkable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.taobao.weex.appfram.pickers.WXPickersModule;

import java.util.Map;

public class PickerItemClickListener implements AdapterView.OnItemClickListener {

  public final WXPickersModule module;
  public final Map options;
  public View selectedView;
  public int selectionColor;

  public PickerItemClickListener(WXPickersModule module, Map options) {
    this.module = module;
    this.options = options;
    // Read from options under "selectionColor", with 0 as the default passed to getColor.
    selectionColor = module.getColor(options, "selectionColor", 0);
  }

  @Override
  @SensorsDataInstrumented
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    module.selected = position;
    // Clicking the same row returns after the position update, so its check state is not toggled a
    // second time.
    if (selectedView == view)
      return;

    if (selectedView != null) {
      selectedView.setBackgroundColor(0);
      if (selectedView instanceof Checkable) {
        ((Checkable) selectedView).toggle();
      }
    }

    if (view instanceof Checkable) {
      ((Checkable) view).toggle();
    }

    view.setBackgroundColor(selectionColor);
    selectedView = view;
  }

}
