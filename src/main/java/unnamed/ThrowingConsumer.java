package unnamed;

public interface ThrowingConsumer<T> {

  /**
   * Unlike a plain consumer, it may throw checked exceptions.
   */
  void accept(T t) throws Exception;
}
