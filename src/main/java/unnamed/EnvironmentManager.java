/*
 * Process-wide holder of the current environment name. It is created eagerly and changed directly
 * through its public field.
 */
package unnamed;

/**
 * 当前服务环境："online"（"default" 同 online）、"pre"，其余为测试环境的标签
 */
public class EnvironmentManager {

    private static final EnvironmentManager instance = new EnvironmentManager();

    /**
     * Starts as "default", which is read the same as online.
     */
    public String environment = "default";

    public static EnvironmentManager getInstance() {
        return instance;
    }

    public String getEnvironment() {
        return environment;
    }
}
