/*
 * Recycles Glide resources on the main thread and postpones any recycle asked for while another is
 * still running.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public class SafeDispatcher {

    /**
     * Only the main thread touches this, as dispatch asserts, so it needs no locking.
     */
    public boolean dispatching;

    /**
     * The handler is bound to the main looper, so postponed recycles also run on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), new MainThreadCallback());

    public void dispatch(final Resource<?> resource) {
        Util.assertMainThread();
        if (dispatching) {
            // Called re-entrantly: recycle later through the main thread's queue instead.
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            dispatching = true;
            // Recycling may call dispatch again; the flag sends that nested call to the queue.
            resource.recycle();
            dispatching = false;
        }
    }

    private static final class MainThreadCallback implements Handler.Callback{

        public MainThreadCallback(){}
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                Resource<?> resource = (Resource<?>) message.obj;
                resource.recycle();
                return true;
            }

            // Returning false leaves message codes other than 1 to the handler's default handling.
            return false;
        }
    }
}
