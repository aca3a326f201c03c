/*
 * Runnable that reports an exception to a WeexInstance's render listener. When both the listener
 * and the instance context are non-null it calls onException with the stored code and with prefix
 * and suffix joined as the message; otherwise it does nothing.
 */
package unnamed;

public class FailureNotifier implements Runnable {

  public final WeexInstance weexInstanceImpl;
  public final String prefix;
  public final String suffix;
  public final String code;

  public FailureNotifier(final WeexInstance weexInstanceImpl, final String prefix, final String suffix, final String code) {
    this.weexInstanceImpl = weexInstanceImpl;
    this.prefix = prefix;
    this.suffix = suffix;
    this.code = code;
  }

  @Override
  public void run() {
    if (WeexInstance.getRenderListener(weexInstanceImpl) != null && weexInstanceImpl.context != null) {
      WeexInstance.getRenderListener(weexInstanceImpl).onException(weexInstanceImpl, code, prefix + suffix);
    }
  }
}
