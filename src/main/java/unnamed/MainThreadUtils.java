package unnamed;

import android.os.Looper;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MainThreadUtils {
    /**
     * True only when the calling thread's looper is the main looper; a thread without a looper
     * gives false.
     */
    public static final BooleanSupplierThrows mainThreadCheck = () -> Looper.myLooper() == Looper.getMainLooper();
    public static boolean isOnMainThread() {
        return SupplierUtils.getBoolean(mainThreadCheck);
    }
}
