package unnamed;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.AutoDisposePlugins;
import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.ScopeProvider;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;

/**
 * Factory methods in order to produce appropriate transformers for applying the provided lifecycle
 * in the AutoDispose flows.
 */
public final class AutoDisposeFactory {

    /**
     * The scope is requested lazily, once per subscription, so an OutsideScopeException surfaces
     * when the stream is subscribed, not when the converter is built.
     */
    public static <T> AutoDisposeConverter<T> fromProvider(final ScopeProvider provider) {
        ObjectHelper.requireNonNull(provider, "provider == null");
        return fromScope(Completable.defer(() -> {
            try {
                return provider.requestScope();
            } catch (OutsideScopeException e) {
                // Ask the registered handler first; without one the error is passed on
                Consumer currenterrorHandler = AutoDisposePlugins.getOutsideScopeHandler();
                if (currenterrorHandler != null) {
                    currenterrorHandler.accept(e);
                    // After the handler has seen the exception, the scope completes at once, so
                    // the stream is disposed immediately instead of failing.
                    return Completable.complete();
                }
                return Completable.error(e);
            }
        }));
    }

    public static <T> AutoDisposeConverter<T> fromScope(final CompletableSource scope) {
        ObjectHelper.requireNonNull(scope, "scope == null");
        return AutoDispose.autoDisposable(scope);
    }
}
