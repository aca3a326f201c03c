package unnamed;

import com.uber.autodispose.OutsideScopeException;

/**
 * Factory methods in order to produce appropriate transformers for applying the provided lifecycle
 * in the AutoDispose flows.
 */
public final class AutoDisposeFactory {

    /**
     * The scope is requested lazily, once per subscription, so an OutsideScopeException surfaces
     * when the stream is subscribed, not when the converter is built.
     */
    public static <T> ScopeConverter<T> fromProvider(final ScopeSupplier provider) {
        ScopeUtil.checkNotNull(provider, "provider == null");
        return fromScope(ScopeCompletable.defer(() -> {
            try {
                return provider.requestScope();
            } catch (OutsideScopeException e) {
                // Ask the registered handler first; without one the error is passed on
                ThrowingConsumer currenterrorHandler = ScopePlugins.getOutsideScopeHandler();
                if (currenterrorHandler != null) {
                    currenterrorHandler.accept(e);
                    // After the handler has seen the exception, the scope completes at once, so
                    // the stream is disposed immediately instead of failing.
                    return ScopeCompletable.complete();
                }
                return ScopeCompletable.error(e);
            }
        }));
    }

    public static <T> ScopeConverter<T> fromScope(final ScopeSource scope) {
        ScopeUtil.checkNotNull(scope, "scope == null");
        return new SourceScopeConverter(scope);
    }
}
