/*
 * Base RxJava subscriber for network calls that return a BaseResponse. It drives a BaseView's
 * loading indicator and error display, and it reports outcomes through SensorsTracker. onStart
 * shows loading, and onNext hides it: a status of "1" goes to the subclass's onSuccess, and any
 * other status goes to view.showError with the server message. onError sorts the throwable into an
 * internal code, which handleErrorCode turns into a user message. Both onError and onComplete end
 * with disposeSafely, and each view call is null-checked, so a null view only suppresses UI while
 * tracking still runs.
 */
package unnamed;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.tencent.bugly.crashreport.CrashReport;
import com.cyvonex.fengxiao.base.net.BaseResponse;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends BaseResponse> extends BaseSubscriber<T> {
    /**
     * Codes understood by handleErrorCode; any value outside 1001–1006 passed to it is ignored.
     */
    private static final int PARSE_ERROR = 1001;
    private static final int HTTP_ERROR = 1002;
    private static final int CONNECT_ERROR = 1003;
    private static final int TIMEOUT_ERROR = 1004;
    private static final int NETWORK_WARNING = 1005;
    private static final int UNFINISHED_WORK_ERROR = 1006;

    /**
     * Optional UI target, null when the no-argument constructor is used; every use in this class
     * checks for null first.
     */
    public BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public BaseObserver() {
        super();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading is shown before the request runs; onNext, onError and onComplete each hide it
        // again.
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        if (view != null) {
            view.hideLoading();
        }
        //1、先判断请求成功与否：status
        try {
            if (t == null) {
                handleErrorCode(PARSE_ERROR);
                SensorsTracker.trackAndroidLog("parse_error", true, "t is null");
            }
            String status = t.getStatus();
            // The status match ignores case, and only "1" counts as success. A null status or, for
            // example, "0" takes the server-error branch and shows t.getMessage().
            if (status != null && status.equalsIgnoreCase("1")) {
                SensorsTracker.trackAndroidLog("net_success", false, "msg:\t" + t.getMessage());
                //返回成功
                onSuccess(t);
            } else {
                SensorsTracker.trackAndroidLogObject("server_error", true,
                        new JSONObject().put("error_code", t.getStatus())
                                .put("error_msg", t.getMessage()));
                //返回失败
                if (view != null) {
                    view.showError(t.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // String.valueOf turns a null message into the text "null" instead of passing null to the
        // log call.
        Log.i("Observer.java", String.valueOf(e.getMessage()));
        if (view != null) {
            view.hideLoading();
        }
        //返回失败
        if (e instanceof HttpException) {
            // Shows the generic HTTP message, then records the status code and message; a
            // JSONException while building the event is only printed.
            handleErrorCode(HTTP_ERROR);
            HttpException httpException = (HttpException) e;
            try {
                SensorsTracker.trackAndroidLogObject("http_error", true,
                        new JSONObject().put("error_code", httpException.code())
                                .put("error_msg", httpException.getLocalizedMessage())
                                .put("error_kind", httpException.getClass().getName()));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException) {
            handleErrorCode(CONNECT_ERROR);
            try {
                SensorsTracker.trackAndroidLogObject("connect_error", true,
                        new JSONObject().put("error_msg", e.getLocalizedMessage())
                                .put("error_kind", e.getClass().getName()));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (e instanceof InterruptedIOException) {
            // Reached only by InterruptedIOException subtypes other than SocketTimeoutException,
            // because the connect branch above already takes that subclass. This branch logs under
            // the same "connect_error" event name.
            handleErrorCode(TIMEOUT_ERROR);
            try {
                SensorsTracker.trackAndroidLogObject("connect_error", true,
                        new JSONObject().put("error_msg", e.getLocalizedMessage())
                                .put("error_kind", e.getClass().getName()));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else if (e instanceof JsonParseException
                || e instanceof com.alibaba.fastjson.JSONException
                || e instanceof ParseException) {
            // Gson, fastjson and java.text parse failures all end up with the same parse message.
            handleErrorCode(PARSE_ERROR);
            try {
                SensorsTracker.trackAndroidLogObject("parse_error", true,
                        new JSONObject().put("error_msg", e.getLocalizedMessage())
                                .put("error_kind", e.getClass().getName()));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } else {
            if (e != null) {
                // A throwable matching none of the known kinds shows its own toString() text
                // instead of a mapped message.
                showErrorMessage(e.toString());
            } else {
                onError(new Throwable("未知错误"));
                try {
                    SensorsTracker.trackAndroidLogObject("unknown_error", true,
                            new JSONObject().put("error_msg", e.getLocalizedMessage())
                                    .put("error_kind", e.getClass().getName()));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    CrashReport.postCatchedException(ex);
                }
            }
        }
        // Every error path ends here, disposing the subscription unless it is already disposed.
        disposeSafely();
    }

    /**
     * Called from onNext only for a success status; anything it throws is routed to onError.
     */
    public abstract void onSuccess(T t);

    /**
     * Maps an internal code to UI feedback. Parse, HTTP, connect and timeout codes go to
     * showErrorMessage, the two warning codes go to the overridable hooks below, and unknown codes
     * do nothing. Because this method is final, subclasses customise behaviour only through those
     * hooks and showErrorMessage.
     */
    public final void handleErrorCode(int errorCode) {
        switch (errorCode) {
            case NETWORK_WARNING:
                onNetworkWarning("正在使用非wifi网络，将产生流量费用");
                break;

            case PARSE_ERROR:
                showErrorMessage("解析数据失败");
                break;

            case HTTP_ERROR:
                showErrorMessage("网络问题");
                break;

            case CONNECT_ERROR:
                showErrorMessage("连接错误");
                break;

            case TIMEOUT_ERROR:
                showErrorMessage("连接超时");
                break;
            case UNFINISHED_WORK_ERROR:
                onUnfinishedWarning("还有题目没有完成，请确认是否提交");
                break;
            default:
                break;
        }
    }

    public void showErrorMessage(String errorMsg) {
        if (view != null) {
            view.showError(errorMsg);
        }
    }

    /**
     * Empty hooks that subclasses override to react to the non-wifi and unfinished-work codes.
     */
    public void onNetworkWarning(String errorMsg) {
    }

    public void onUnfinishedWarning(String errorMsg) {

    }

    /**
     * Lets onError and onComplete both end the subscription without calling dispose on one that is
     * already disposed.
     */
    public final void disposeSafely() {
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
        disposeSafely();
    }
}
