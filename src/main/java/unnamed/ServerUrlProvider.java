/*
 * Resolves the server address for the current environment named by EnvironmentManager. "pre" picks
 * the pre list, "online" and "default" pick the online list, and any other name goes to the test
 * lookup with that name. Each single-address getter takes the first entry of its list. The lists
 * built here are all empty, so every single address here is null unless a subclass supplies the
 * lists.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 服务地址提供者
 */

public class ServerUrlProvider implements UrlProvider {
    public String getPre() {
        return first(getMutiPre());
    }

    public ArrayList<String> getMutiPre() {
        // A fresh empty list on every call, so the single-address form here is null.
        return new ArrayList<>();
    }

    public String getOnline() {
        return first(getMutiOnline());
    }

    public ArrayList<String> getMutiOnline() {
        return new ArrayList<>();
    }

    @Override
    public String getTest(String environmentName) {
        return first(getMutiTest(environmentName));
    }

    @Override
    public ArrayList<String> getMutiTest(String environmentName) {
        return new ArrayList<>();
    }

    /**
     * 单个地址取该环境地址列表的第一个；列表为空时为 null
     */
    public static String first(ArrayList<String> urls) {
        return urls == null || urls.isEmpty() ? null : urls.get(0);
    }

    @Override
    public String getUrl() {
        // A null environment name makes the String switch throw a NullPointerException.
        String environment = EnvironmentManager.getInstance().getEnvironment();
        switch (environment) {
            case "pre":
                return getPre();
            case "online":
            case "default":
                return getOnline();
            default:
                // Any unrecognised name counts as a test environment and is passed through for the
                // test lookup.
                return getTest(environment);
        }
    }

    @Override
    public ArrayList<String> getMutiUrl() {
        // The same mapping as getUrl, so both forms always refer to one environment.
        String environment = EnvironmentManager.getInstance().getEnvironment();
        switch (environment) {
            case "pre":
                return getMutiPre();
            case "online":
            case "default":
                return getMutiOnline();
            default:
                return getMutiTest(environment);
        }
    }
}
