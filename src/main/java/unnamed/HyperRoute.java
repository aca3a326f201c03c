/*
 * Turns a URL into a call on a named module method and runs it by reflection. parse maps the host
 * to the module name, the joined path segments to the method name and the query string to a
 * parameter map, and keeps the fragment. invoke looks up the module and method, binds the module
 * to the web view, builds the arguments from the parameters and the invocation, and calls the
 * method.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.cyvonex.libs.hyper.HyperModule;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HyperRoute {

    public String moduleName;
    public String methodName;
    public String fragment;
    public Map<String, String> params = new HashMap<>();

    public static HyperRoute parse(String url) {
        Uri uri = Uri.parse(url);
        HyperRoute route = new HyperRoute();
        route.moduleName = uri.getHost();
        // For example, host device with path /info/get and query a=1 gives module device, method
        // info/get and params {a=1}.
        route.methodName = TextUtils.join("/", uri.getPathSegments());
        route.fragment = uri.getFragment();
        Set<String> arguments = uri.getQueryParameterNames();
        for (String name : arguments) {
            // Android's getQueryParameter returns the first value, so a repeated name keeps only
            // its first value.
            String value = uri.getQueryParameter(name);
            route.params.put(name, value);
        }
        return route;
    }


    public void invoke(HyperWebView webView) {

        HyperMethodFinder mf = HyperHelper.getMethodFinder();
        HyperModule module = JsScripts.findModule(moduleName);
        if (module == null) {
            Log.w("hyper", "can`t find moduleName：" + moduleName);
            return;
        }
        // The method is matched by its name together with the set of query parameter names.
        Method method = mf.findMethod(module, methodName, params.keySet());
        if (method == null) {
            Log.w("hyper", "can`t find " + methodName + " in " + moduleName);
            return;
        }
        try {
            // Caller and web view are set on the module before the call so the invoked method can
            // use them.
            module.setCaller(HyperModule.Caller.WEBVIEW);
            module.setWebView(webView);
            HyperInvocation invocation = new HyperInvocation(webView, fragment);
            Object[] args = mf.buildArgs(method, params, invocation);
            method.invoke(module, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

}
