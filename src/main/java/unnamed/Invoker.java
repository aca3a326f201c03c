/*
 * Invocable whose invoke takes any number of arguments and returns a typed R.
 */
package unnamed;

public interface Invoker<R> extends Invocable {

    R invoke(Object... args);
}
