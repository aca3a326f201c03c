/*
 * Keeps one process-wide map from module name to its UrlProvider; providers are registered, then a
 * module's URL list is read from its provider. Both methods lock the instance, so the map is only
 * touched under that lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 各模块的服务地址，按模块名登记其 UrlProvider
 */
public class UrlConfigManager {

    private static final UrlConfigManager instance = new UrlConfigManager();

    private final Map<String, UrlProvider> providers = new HashMap<>();

    public static UrlConfigManager getInstance() {
        return instance;
    }

    public synchronized void register(String model, UrlProvider provider) {
        // A second register for the same module replaces the earlier provider.
        providers.put(model, provider);
    }

    /**
     * 当前环境下该模块的地址列表；模块未登记时为 null
     */
    public synchronized ArrayList<String> getUrls(String model) {
        UrlProvider provider = providers.get(model);
        return provider == null ? null : provider.getMutiUrl();
    }
}
