package unnamed;

import android.app.Application;
import android.util.Log;

import com.cyvonex.libs.hyper.HyperContainer;
import com.cyvonex.libs.hyper.HyperModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Set-up of the H5 bridge: the modules pages may call (by their @HyperModuleInfo name), the
 * global URL interceptors, the containers that are open, and the user-agent mark that tells a
 * page it runs inside the app.
 */
public class HyperHelper {

    /**
     * The leading space keeps the mark apart from the agent text it follows.
     */
    public static final String USER_AGENT_SUFFIX = " Hyper";

    public static Application application;
    public static boolean appClientUI;
    public static HyperInitListener listener;
    /**
     * The function from getDefaultInterceptor reads this list on every call, so interceptors added
     * later still run, in the order they were added.
     */
    public static final List<TransformFunction> interceptors = new ArrayList<>();
    public static final Map<String, Class<? extends HyperModule>> controllerMap = new HashMap<>();
    public static final Map<String, HyperContainer> containers = new HashMap<>();
    public static final HyperMethodFinder methodFinder = new HyperMethodFinder();

    /**
     * @param application 应用
     * @param appClientUI 页面是否以 App 客户端界面显示（在 userAgent 中标明）
     */
    public static void init(Application application, boolean appClientUI) {
        HyperHelper.application = application;
        HyperHelper.appClientUI = appClientUI;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setListener(HyperInitListener listener) {
        HyperHelper.listener = listener;
    }

    public static void addInterceptor(TransformFunction interceptor) {
        interceptors.add(interceptor);
    }

    /**
     * The added interceptors in order, stopping at the first that denies the URL; null when none
     * was added.
     */
    public static TransformFunction getDefaultInterceptor() {
        // Null, not an empty chain, when nothing was added; callers must check for it.
        if (interceptors.isEmpty()) {
            return null;
        }
        return url -> {
            for (TransformFunction interceptor : interceptors) {
                url = interceptor.transform(url);
                // A denied URL is returned as this interceptor left it, and later interceptors
                // never see it.
                if (!url.isAllowed()) {
                    break;
                }
            }
            return url;
        };
    }

    /**
     * Makes a module callable from web pages under its @HyperModuleInfo name.
     */
    public static void registerModule(Class<? extends HyperModule> clazz) {
        HyperModuleInfo info = clazz.getAnnotation(HyperModuleInfo.class);
        // A module without the annotation, or not marked forWebView, is only logged and stays
        // uncallable from pages.
        if (info == null || !info.forWebView()) {
            Log.w("hyper", "not a web module: " + clazz.getName());
            return;
        }
        controllerMap.put(info.name(), clazz);
    }

    public static Map<String, Class<? extends HyperModule>> getControllerMap() {
        return controllerMap;
    }

    public static HyperMethodFinder getMethodFinder() {
        return methodFinder;
    }

    public static String getUserAgentSuffix() {
        // Empty when appClientUI is false, so the page sees no app mark.
        return appClientUI ? USER_AGENT_SUFFIX : "";
    }

    public static void bindContainer(String id, HyperContainer container) {
        // One container per id; binding the same id again replaces the earlier container.
        containers.put(id, container);
    }

    public static void unbindContainer(String id) {
        containers.remove(id);
    }
}
