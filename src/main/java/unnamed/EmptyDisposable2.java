/*
 * Shared singleton DisposableBase, reached through INSTANCE or getInstance().
 */
package unnamed;

public final class EmptyDisposable2 extends DisposableBase {

    public static final EmptyDisposable2 INSTANCE = new EmptyDisposable2();

    public static DisposableBase getInstance() {
        return INSTANCE;
    }
}
