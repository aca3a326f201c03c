/*
 * Bridge lookup by reflection. findMethod picks the public @BridgeMethod whose set of @ParamName
 * names equals the page's keys. buildArgs then fills each named parameter from the string map and
 * gives the JSCallback to a callback-typed parameter. Parameters without @ParamName take no part
 * in the match.
 */
package unnamed;

import com.cyvonex.libs.hyper.HyperModule;
import com.taobao.weex.bridge.JSCallback;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Finds a module's @BridgeMethod by name and by the names of its @ParamName parameters, and turns
 * the page's string values into that method's arguments.
 */
public class HyperMethodFinder {

    /**
     * Overloads differ by their parameter names, so the one whose names are exactly the given
     * keys is chosen; null when there is none.
     */
    public Method findMethod(HyperModule module, String name, Set<String> keys) {
        // getMethods() lists public methods, inherited ones included, in no fixed order; if two
        // methods match, either may be returned.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(name)
                    && method.isAnnotationPresent(BridgeMethod.class)
                    && paramNames(method).equals(keys)) {
                return method;
            }
        }
        return null;
    }

    public Object[] buildArgs(Method method, Map<String, String> params, JSCallback callback) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        // A slot that is neither named nor callback-typed is left null.
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            ParamName paramName = paramName(annotations[i]);
            if (paramName != null) {
                // A missing key gives a null value. For an int parameter, Integer.parseInt(null)
                // then throws; a String parameter just receives null. For example, {"count":"3"}
                // becomes the int 3.
                args[i] = convert(params.get(paramName.value()), types[i]);
            } else if (types[i].isAssignableFrom(JSCallback.class)) {
                args[i] = callback;
            }
        }
        return args;
    }

    private static Set<String> paramNames(Method method) {
        // A HashSet drops repeats, so two parameters with the same name count as one.
        Set<String> names = new HashSet<>();
        for (Annotation[] annotations : method.getParameterAnnotations()) {
            ParamName paramName = paramName(annotations);
            if (paramName != null) {
                names.add(paramName.value());
            }
        }
        return names;
    }

    private static ParamName paramName(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof ParamName) {
                return (ParamName) annotation;
            }
        }
        return null;
    }

    // 页面传来的都是字符串，按参数类型转换；格式不对时抛出 NumberFormatException
    private static Object convert(String value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(value);
        }
        if (type == double.class || type == Double.class) {
            return Double.parseDouble(value);
        }
        if (type == boolean.class || type == Boolean.class) {
            // Only "true", in any letter case, gives true; any other text, or null, gives false.
            return Boolean.parseBoolean(value);
        }
        // Other types get the raw string as it came from the page.
        return value;
    }
}
