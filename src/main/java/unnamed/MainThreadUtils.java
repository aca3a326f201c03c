/*
 * Tells whether the caller is on the Android main thread by comparing the current Looper with the
 * main Looper, routed through AutoDispose's plugin hook so that a check installed there can take
 * its place.
 */
package unnamed;

import android.os.Looper;
import androidx.annotation.RestrictTo;
import com.uber.autodispose.android.AutoDisposeAndroidPlugins;
import io.reactivex.functions.BooleanSupplier;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MainThreadUtils {
    public static final BooleanSupplier mainThreadCheck = () -> Looper.myLooper() == Looper.getMainLooper();
    public static boolean isOnMainThread() {
        return AutoDisposeAndroidPlugins.onCheckMainThread(mainThreadCheck);
    }
}
