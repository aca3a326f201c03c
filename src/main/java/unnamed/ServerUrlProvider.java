package unnamed;

import java.util.ArrayList;

/**
 * 服务地址提供者
 */

public class ServerUrlProvider implements UrlProvider {
    public String getPre() {
        return null;
    }

    public ArrayList<String> getMutiPre() {
        return new ArrayList<>();
    }

    public String getOnline() {
        return null;
    }

    public ArrayList<String> getMutiOnline() {
        new ArrayList<>();
        return null;
    }

    @Override
    public String getTest(String environmentName) {
        return null;
    }

    @Override
    public ArrayList<String> getMutiTest(String environmentName) {
        new ArrayList<>();
        return null;
    }

    @Override
    public String getUrl() {
        String environment = EnvironmentManager.getInstance().getEnvironment();
        // Switch on a string throws if the environment is null.
        switch (environment) {
            case "pre":
                return getPre();
            case "online":
            // "default" is treated the same as online.
            case "default":
                return getOnline();
            // Any other name is passed on as a test environment.
            default:
                return getTest(environment);
        }
    }

    @Override
    public ArrayList<String> getMutiUrl() {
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
