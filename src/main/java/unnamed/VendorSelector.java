/*
 * Picks the streaming vendor for entering a live room from the server's choice response. In order
 * of preference it takes the forced vendor, then the one saved under "vendor" in the "user_config"
 * preferences, then the recommended one, then the first listed. Each named candidate counts only
 * if it appears in the full vendor list. "TX" is returned when the list is empty or its first
 * entry is empty.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cyvonex.fengxiao.base.BaseApplication;
import com.cyvonex.fengxiao.app.live.bean.ChooseResponse;

import java.util.List;

/**
 * 选择当前进入直播间的服务商
 */
public class VendorSelector {


    public String chooseVendor(ChooseResponse chooseResponse) {
        // The response and its data object must be non-null, or this throws.
        List<String> allVendor = chooseResponse.getData().getAllVendor();
        if (allVendor == null || allVendor.size() == 0) {
            return "TX";
        }
        String forceVendor = chooseResponse.getData().getForceVendor();
        // Read afresh on each call; the empty default means no saved choice, which the isEmpty
        // check below skips.
        String lastVendor = BaseApplication.getBaseApplication().getSharedPreferences("user_config", Context
                .MODE_PRIVATE).getString("vendor", "");
        String recommendVendor = chooseResponse.getData().getRecommendVendor();
        if (!TextUtils.isEmpty(forceVendor)) {
            if (containsVendor(allVendor, forceVendor)) {
                return forceVendor;
            }
        }
        if (!TextUtils.isEmpty(lastVendor)) {
            if (containsVendor(allVendor, lastVendor)) {
                return lastVendor;
            }
        }
        if (!TextUtils.isEmpty(recommendVendor)) {
            if (containsVendor(allVendor, recommendVendor)) {
                return recommendVendor;
            }
        }
        // Example: a list of "" and "AG" with no matching candidate returns "TX", not "AG".
        if (TextUtils.isEmpty(allVendor.get(0))) {
            return "TX";
        }
        return allVendor.get(0);
    }

    /**
     * all vendor 是否包含某个渠道
     *
     * @param allVendor all vendor
     * @param vendor    需要判断的渠道
     * @return true 包含，false 不包含
     */
    public final boolean containsVendor(List<String> allVendor, String vendor) {
        boolean isContains = false;
        for (int i = 0; i < allVendor.size(); i++) {
            // Exact, case-sensitive match; callers pass only non-empty vendors, so `vendor` is
            // never null here.
            if (vendor.equals(allVendor.get(i))) {
                isContains = true;
                break;
            }
        }
        return isContains;
    }
}
