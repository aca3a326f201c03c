package unnamed;

/**
 * Marks something that can be invoked; Invoker declares how.
 */
public interface Invocable {
}
