package unnamed;

/**
 * A URL on its way to a container, as the interceptors see it; allowed unless an interceptor
 * says otherwise.
 */
public class InterceptedUrl {

    public String url;
    /**
     * Starts allowed; only an interceptor setting this to false stops the URL.
     */
    public boolean allowed = true;

    public static InterceptedUrl create(String url) {
        InterceptedUrl interceptedUrl = new InterceptedUrl();
        interceptedUrl.url = url;
        return interceptedUrl;
    }

    /**
     * Same value as getUrl.
     */
    public String getName() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
