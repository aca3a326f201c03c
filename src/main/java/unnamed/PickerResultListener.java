/*
 * Turns a date picker result into a map for a Weex JS callback. A successful pick sends result
 * "success" with the picked string as data; otherwise it sends "cancel" with null data.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.taobao.weex.appfram.pickers.DatePickerImpl;
import com.taobao.weex.appfram.pickers.WXPickersModule;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

public class PickerResultListener implements DatePickerImpl.OnPickListener {

    public final WXPickersModule module;
    public final JSCallback callback;

    public PickerResultListener(WXPickersModule module, JSCallback callback) {
        this.module = module;
        this.callback = callback;
    }

    @Override
    public void onPick(boolean success, @Nullable String dateString) {
        // Both branches invoke the callback once with the keys result and data, so JS always gets
        // the same shape. data can still be null on success because dateString is nullable.
        if (success) {
            Map<String, Object> result = new HashMap<>(2);
            result.put("result", "success");
            result.put("data", dateString);
            callback.invoke(result);
        } else {
            Map<String, Object> result = new HashMap<>(2);
            result.put("result", "cancel");
            result.put("data", null);
            callback.invoke(result);
        }
    }
}
