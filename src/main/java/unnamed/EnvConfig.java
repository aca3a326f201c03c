/*
 * One environment read from the debug file; params keeps its keys in the order they were added.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个服务环境：环境名及其参数
 */
public class EnvConfig {
    public final String name;
    public final Map<String, String> params = new LinkedHashMap<>();

    public EnvConfig(String name) {
        this.name = name;
    }
}
