package unnamed;

/**
 * Base of the disposables; EmptyDisposable2 is its shared empty instance.
 */
public class DisposableBase {
}
