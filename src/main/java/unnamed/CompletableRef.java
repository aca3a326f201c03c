/*
 * Wraps a CompletableOnSubscribe so that creation and subscription pass through Hooks. create and
 * subscribe rethrow a NullPointerException unchanged. Any other Throwable is reported to the hooks
 * and rethrown as an NPE whose cause is the original. EMPTY and NEVER are built with useHook
 * false, so their sources skip the creation hook.
 */
package unnamed;

public class CompletableRef {

    public static final CompletableRef EMPTY = new CompletableRef(new NoOpAction(), false);

    public static final CompletableRef NEVER = new CompletableRef(new EmptyOnSubscribe(), false);

    public final CompletableOnSubscribe onSubscribe;

    /**
     * This form always applies the creation hook; the two-argument form lets the static presets
     * skip it.
     */
    public CompletableRef(CompletableOnSubscribe source) {
        onSubscribe = Hooks.onCompletableCreate(source);
    }

    public CompletableRef(CompletableOnSubscribe onSubscribe, boolean useHook) {
        this.onSubscribe = useHook ? Hooks.onCompletableCreate(onSubscribe) : onSubscribe;
    }

    public static CompletableRef create(CompletableOnSubscribe onSubscribe) {
        requireNonNull(onSubscribe);
        try {
            return new CompletableRef(onSubscribe);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Hooks.onError(ex);
            throw toNpe(ex);
        }
    }

    public static CompletableRef fromObservable(final Observable<?> observable) {
        requireNonNull(observable);
        return create(new ObservableSubscribeFunc(observable));
    }

    public static <T> T requireNonNull(T o) {
        if (o == null) {
            throw new NullPointerException();
        }
        return o;
    }

    /**
     * Wrapping the error in an NPE lets any Throwable leave a method that declares no checked
     * exceptions, and the real error is kept as the cause.
     */
    public static NullPointerException toNpe(Throwable ex) {
        NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
        npe.initCause(ex);
        return npe;
    }

    public interface OnSubscribeTransformer extends Function<CompletableSubscriber, CompletableSubscriber> {
    }

    public interface CompletableOnSubscribe extends SingleArgAction<CompletableSubscriber> {
    }

    public final void subscribe(CompletableSubscriber subscriber) {
        requireNonNull(subscriber);
        try {
            // The subscribe hook may replace onSubscribe for this call only; the stored field
            // stays unchanged.
            Hooks.onCompletableSubscribe(this, onSubscribe).call(subscriber);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Other errors go to ErrorReporter first, then through the error hook. The hook's
            // result is passed to the general error hook and becomes the NPE cause.
            ErrorReporter.report(ex);
            Throwable errorHookResult = Hooks.onCompletableError(ex);
            Hooks.onError(errorHookResult);
            throw toNpe(errorHookResult);
        }
    }
}
