/*
 * Reads the province at options1, and its city list at the same index from the parallel
 * options2Items, then sets activity.city and tvCity.
 */
package unnamed;

import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;

import java.util.ArrayList;

/**
 * City picked: the area id for the request, "province city" shown. A province without cities is
 * taken itself.
 */
public class Layout5PickerListener implements OptionsPickerBuilder.OnOptionsSelectListener {
    public final UploadPersionInforActivity activity;

    public Layout5PickerListener(UploadPersionInforActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2) {
        CityItem province = activity.options1Items.get(options1);
        ArrayList<CityItem> cities = activity.options2Items.get(options1);
        // options2 is ignored when the list is empty; otherwise it must index cities. Example:
        // with options1 = 2 and options2 = 0, it stores the first city's id and shows "province
        // city".
        if (cities.isEmpty()) {
            activity.city = province.getId();
            activity.tvCity.setText(province.getName());
        } else {
            activity.city = cities.get(options2).getId();
            activity.tvCity.setText(province.getName() + " " + cities.get(options2).getName());
        }
    }
}
