/*
 * Turns a flat region list from the network into a two-level picker model. Entries whose city and
 * area codes are both "0" become top-level items, and other entries are grouped under the
 * top-level item with the same province code. The result goes to the presenter's view through
 * getCitySuccess, or through showError when the status is not "1". A network error shows a timeout
 * message and sends an analytics event. Both callbacks return early once the presenter's view is
 * null.
 */
package unnamed;

import android.util.Log;

import com.cyvonex.fengxiao.app.login.net.CityResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取城市信息
 */
public class CityListSubscriber extends BaseSubscriber<CityResponse> {
    public final StudentUpdatePresenter presenter;

    public CityListSubscriber(StudentUpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(CityResponse response) {
        // The view is null after detach, so a response that arrives after the screen closes is
        // dropped.
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        if (response.getStatus().equals("1")) {
            List<CityResponse.DataBean> list = response.getData();
            List<CityResponse.DataBean> provinceList = new ArrayList<>();
            List<CityResponse.DataBean> cityList = new ArrayList<>();
            ArrayList<CityItem> provinces = new ArrayList<>();
            ArrayList<ArrayList<CityItem>> childrens = new ArrayList<>();
            Log.e("list size: ", list.size() + "");
            for (int i = 0; i < list.size(); i++) {
                // Example: an entry with city code "0" and area code "0" goes to provinceList,
                // while one with city code "0" and area code "5" goes to cityList.
                if (list.get(i).getCityCode().equals("0") && list.get(i).getAreaCode().equals("0")) {
                    provinceList.add(list.get(i));
                } else {
                    cityList.add(list.get(i));
                }
            }

            // provinces keeps the order of provinceList, and childrens is filled in the same
            // order, so index i of both lists refers to the same province.
            for (int i = 0; i < provinceList.size(); i++) {
                CityItem cityItemList = new CityItem(provinceList.get(i).getId()
                        , provinceList.get(i).getName()
                        , provinceList.get(i).getProvinceCode()
                        , "其他数据");
                provinces.add(cityItemList);
            }

            for (int i = 0; i < provinces.size(); i++) {
                ArrayList<CityItem> cityItemList = new ArrayList<>();
                // Every province scans the whole cityList, so the cost grows with provinces times
                // entries.
                for (int j = 0; j < cityList.size(); j++) {
                    if (provinces.get(i).getProvinceCode().equals(cityList.get(j).getProvinceCode())) {
                        // Entries with any of these three grouping names are left out of the child
                        // lists.
                        if (!cityList.get(j).getName().equals("省直辖县级行政区划")
                                && !cityList.get(j).getName().equals("市辖区")
                                && !cityList.get(j).getName().equals("自治区直辖县级行政区划")
                                ) {
                            // Level-3 entries are kept only under the four listed province codes;
                            // entries at any other level are kept under whichever province
                            // matches.
                            if (cityList.get(j).getLevel() == 3) {
                                if (cityList.get(j).getProvinceCode().equals("110000") ||
                                        cityList.get(j).getProvinceCode().equals("120000") ||
                                        cityList.get(j).getProvinceCode().equals("310000") ||
                                        cityList.get(j).getProvinceCode().equals("500000")
                                        ) {
                                    cityItemList.add(new CityItem(cityList.get(j).getId()
                                            , cityList.get(j).getName()
                                            , cityList.get(j).getProvinceCode()
                                            , "其他数据"));
                                }
                            } else {
                                cityItemList.add(new CityItem(cityList.get(j).getId()
                                        , cityList.get(j).getName()
                                        , cityList.get(j).getProvinceCode()
                                        , "其他数据"));
                            }
                        }
                    }
                }
                // A province with no matching entries still gets an empty list, so both lists stay
                // the same length.
                childrens.add(cityItemList);
            }
            presenter.view.getCitySuccess(provinces, childrens);
        } else {
            presenter.view.showError(response.getMessage());
        }

    }

    @Override
    public void onError(Throwable e) {
        if (presenter.view == null) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showError("请求超时，请检查您的网络");
        // The exception text is put into a JSON object and sent as a login_error event under
        // before_login. If put fails, a stack trace is printed and the event is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msg", e.toString());
        } catch (JSONException e1) {
            e.printStackTrace();
        }
        SensorsTracker.trackWithTrackName("before_login"
                , "login_error", jsonObject);
    }

    @Override
    public void onComplete() {

    }
}
