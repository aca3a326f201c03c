package unnamed;

import android.util.Log;

import com.cyvonex.libs.hyper.HyperModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The bridge's words with the page. A page calls a module by loading
 * {@code hyper://module/method?name=value#callbackId}, or queues such URLs and loads
 * {@code hyper://__fetch__} so that native fetches them with {@code window.hyper.fetchMessage()}.
 * Native calls page methods with {@code window.hyper.invoke(namespace, method, params, callbackId)}
 * and answers a module call with {@code window.hyper.callback(callbackId, result)}.
 */
public class JsScripts {

    public static final String SCHEME = "hyper";
    public static final String FETCH_URL = SCHEME + "://__fetch__";
    public static final String JS_OBJECT = "window.hyper";

    // 模块实例按名称保留，页面的多次调用落在同一个实例上
    private static final Map<String, HyperModule> modules = new HashMap<>();

    public static String format(String script) {
        return "javascript:" + script;
    }

    public static boolean isBridgeUrl(String url) {
        return url != null && url.startsWith(SCHEME + "://");
    }

    public static String buildInvokeScript(String namespace, String method, JSONObject params, String callbackId) {
        // The window.hyper guard makes the script do nothing, instead of throwing, on a page
        // without the bridge object. Null params go as {}.
        return JS_OBJECT + "&&" + JS_OBJECT + ".invoke(" + quote(namespace) + "," + quote(method) + ","
                + (params == null ? "{}" : params.toString()) + "," + quote(callbackId) + ")";
    }

    public static String buildCallbackScript(String callbackId, Object result) {
        // result is put in as raw script text, so it must already be JSON, e.g. {"code":0}.
        return JS_OBJECT + "&&" + JS_OBJECT + ".callback(" + quote(callbackId) + "," + result + ")";
    }

    public static String fetchMessageScript() {
        return JS_OBJECT + "&&" + JS_OBJECT + ".fetchMessage()";
    }

    /**
     * synchronized so that two threads never create two instances of one module.
     */
    public static synchronized HyperModule findModule(String name) {
        HyperModule module = modules.get(name);
        if (module == null) {
            Class<? extends HyperModule> clazz = HyperHelper.getControllerMap().get(name);
            if (clazz == null) {
                return null;
            }
            try {
                // Needs a public no-argument constructor; a failure is logged, nothing is cached,
                // and the next call tries again.
                module = clazz.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                Log.e("hyper", "can`t create module " + name, e);
                return null;
            }
            modules.put(name, module);
        }
        return module;
    }

    private static String quote(String value) {
        // Escapes and wraps in double quotes, e.g. a"b becomes "a\"b"; null becomes the bare word
        // null.
        return value == null ? "null" : JSONObject.quote(value);
    }
}
