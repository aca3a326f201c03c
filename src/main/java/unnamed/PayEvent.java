/*
 * Carries a payment request from a page or its result back: the request constructor stores type,
 * url, data and the JavaScript callback, the result constructor stores type, code and data, and
 * the getters read these fields under several names, such as getAction for type and getResult for
 * code.
 */
package unnamed;

import com.taobao.weex.bridge.JSCallback;

public class PayEvent {
    public String type = "pay";
    public int code;
    public String message;
    public String data;
    public String url;//支付地址
    public JSCallback callback;

    /**
     * Code keeps its default of 0 for requests.
     */
    public PayEvent(String type, String url, String data, JSCallback callback) {
        this.type = type;
        this.url = url;
        this.data = data;
        this.callback = callback;
    }

    public JSCallback getCallback() {
        return callback;
    }

    public String getUrl() {
        return url;
    }

    public String getData() {
        return data;
    }

    public String getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getAction() {
        return type;
    }

    /** PayModule's "pay" and "intercept" events carry the channel in url. */
    public String getChannel() {
        return url;
    }

    public String getPayUrl() {
        return url;
    }

    public int getResult() {
        return code;
    }

    /** The Ping++ charge of a "pay" event, the page's data. */
    public String getCharge() {
        return data;
    }

    /**
     * Url and callback stay null for results built here, so getCallback returns null for them.
     */
    public PayEvent(String type, int code, String data) {
        this.type = type;
        this.code = code;
        this.data = data;
    }
}
