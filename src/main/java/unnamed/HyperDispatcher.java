/*
 * Routes a call, given a module name and a method name, to one controller object per module and
 * invokes that method with a JSONObject by reflection. The controller class comes from
 * HyperHelper.getControllerMap() on every call. Instances are cached in handlers on the shared
 * static instance, so later calls for the same name reuse the same object. Any failure is printed
 * or logged, and the call returns with no result.
 */
package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HyperDispatcher {

    public static HyperDispatcher instance = new HyperDispatcher();
    public Map<String, Object> handlers = new HashMap<>();

    /**
     * @param name   模块名称
     * @param method 函数名称
     * @param params 调用参数
     */
    public void dispatch(String name, String method, JSONObject params) {
        Class<?> webControllerClazz = HyperHelper.getControllerMap().get(name);
        // The controller is created only on the first dispatch for a name and needs an accessible
        // no-arg constructor; if creation fails, nothing is stored and the null check below ends
        // the call.
        if (!handlers.containsKey(name) && webControllerClazz != null) {
            try {
                handlers.put(name, webControllerClazz.newInstance());
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        Object instance = handlers.get(name);
        if (instance == null) {
            Log.e("hyper", "dispatch: cannot crate object");
            return;
        }
        try {
            // Only a method declared directly on the controller class, taking exactly one
            // JSONObject, matches here; getDeclaredMethod does not find inherited methods.
            Method declaredMethod = webControllerClazz.getDeclaredMethod(method, new Class[]{JSONObject.class});
            if (declaredMethod != null) {
                declaredMethod.setAccessible(true);
            }
            declaredMethod.invoke(instance, params);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
