/*
 * Request handler that runs each chain through a new CachedCall, built from the shared request
 * cache and the loader's client, and returns its result.
 */
package unnamed;

public class CachedRequestHandler implements RequestHandler {
    public final RequestLoader loader;
    public final RequestCache requestCache;

    public CachedRequestHandler(RequestLoader loader, RequestCache requestCache) {
        this.loader = loader;
        this.requestCache = requestCache;
    }

    @Override
    public RequestResult handle(final RequestChain chain) {
        return new CachedCall(requestCache, loader.client).execute(chain);
    }
}
