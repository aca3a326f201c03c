/*
 * Keeps each value as it arrives; an error clears it, stores the error and calls countDown.
 */
package unnamed;

public final class FL<T> extends DL<T> {
  @Override
  public void onNext(T value) {
    this.a = value;
  }

  @Override
  public void onError(Throwable error) {
    this.a = null;
    this.b = error;
    countDown();
  }
}
