/*
 * Transform function holding an activity; it returns each intercepted URL unchanged.
 */
package unnamed;

import android.app.Activity;

public class UrlInterceptor implements TransformFunction {
    public final Activity activity;

    public UrlInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public InterceptedUrl transform(InterceptedUrl url) {
        return url;
    }
}
