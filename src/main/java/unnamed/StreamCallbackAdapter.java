/*
 * Turns a stream response and its headers into the result map passed to the JSCallback; nothing
 * happens when the callback is null. A null response or status "-1" yields status -1 and
 * ERR_CONNECT_FAILED, with no ok or data. Otherwise the status is parsed, ok marks a 2xx status,
 * and the body is read using Content-Type and parsed with options. A parse failure sets ok false
 * and an error string. Headers are always added, possibly null.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXResponse;
import com.taobao.weex.http.Options;
import com.taobao.weex.http.WXStreamModule;
import com.taobao.weex.utils.WXLogUtils;

import java.util.HashMap;
import java.util.Map;

public class StreamCallbackAdapter implements WXStreamModule.a {

  public final WXStreamModule instance;
  public final JSCallback callback;
  public final Options options;

  public StreamCallbackAdapter(final WXStreamModule instance, final JSCallback callback, final Options options) {
    this.instance = instance;
    this.callback = callback;
    this.options = options;
  }

  @Override
  public void a(final WXResponse wxResponse, final Map<String, String> response) {
    if (callback != null) {
      Map<String, Object> rst = new HashMap<>();
      if (wxResponse==null || "-1".equals(wxResponse.statusCode)) {
        rst.put("status", -1);
        rst.put("statusText", "ERR_CONNECT_FAILED");
      } else {
        // parseInt requires a numeric status string; any other text other than "-1" throws
        // NumberFormatException.
        int statusCode = Integer.parseInt(wxResponse.statusCode);
        rst.put("status", statusCode);
        // Example: 204 gives ok true, while 304 and 404 give ok false.
        rst.put("ok", statusCode >= 200 && statusCode <= 299);
        if (wxResponse.originalData == null) {
          rst.put("data", null);
        } else {
          String contentType;
          // Missing headers read as an empty Content-Type.
          if (response != null) {
            contentType = WXStreamModule.getHeader(response, "Content-Type");
          } else {
            contentType = "";
          }
          String msg = WXStreamModule.readAsString(wxResponse.originalData, contentType);
          try {
            rst.put("data", instance.parseData(msg, options.e()));
          } catch (JSONException e) {
            WXLogUtils.e("", e);
            // On a parse failure the status is kept but ok is forced to false and data becomes a
            // fixed error string.
            rst.put("ok", false);
            rst.put("data", "{'err':'Data parse failed!'}");
          }

        }
        rst.put("statusText", StatusTexts.getStatusText(wxResponse.statusCode));
      }
      rst.put("headers", response);
      callback.invoke(rst);
    }
  }
}
