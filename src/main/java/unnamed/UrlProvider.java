/*
 * Gives one or several service addresses, for the current environment or for a named one.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 按当前环境给出服务地址
 */
public interface UrlProvider {

    String getUrl();

    ArrayList<String> getMutiUrl();

    String getTest(String environmentName);

    ArrayList<String> getMutiTest(String environmentName);
}
