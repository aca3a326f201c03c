/*
 * Handler bound to the main looper and shared as one instance, created by a nested holder class
 * the first time getInstance is called, so posted work runs on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程的Handler
 * <p>
 * <pre>
 *     MainHandler.getInstance().post(runnable);
 * </pre>
 */
public class MainHandler extends Handler {
    /**
     * 单例模式
     *
     * @return {@link MainHandler}
     */
    public static MainHandler getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The public constructor can still create separate handlers on the same main looper, apart
     * from the shared instance.
     */
    public MainHandler() {
        super(Looper.getMainLooper());
    }

    /*****************************************************单例模式Holder实现**************************************************************************/
    private static final class SingletonHolder {
        public static final MainHandler INSTANCE = new MainHandler();

        public static MainHandler getInstance() {
            return INSTANCE;
        }
    }
}
