package unnamed;

import java.util.ArrayList;

/**
 * The profile form as its presenter sees it.
 */
public interface CityView extends BaseView {
    void showSuccess();

    /**
     * options2Items.get(i) lists the cities under options1Items.get(i).
     */
    void getCitySuccess(ArrayList<CityItem> options1Items, ArrayList<ArrayList<CityItem>> options2Items);
}
