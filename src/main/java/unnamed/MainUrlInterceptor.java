/*
 * Hands each intercepted URL back unchanged, so the course tab's web view loads every address as
 * requested.
 */
package unnamed;

import com.cyvonex.fengxiao.app.main.MainFragment;

/**
 * Loads the course tab's URLs unchanged.
 */
public class MainUrlInterceptor implements TransformFunction {
    public final MainFragment fragment;

    public MainUrlInterceptor(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public InterceptedUrl transform(InterceptedUrl url) {
        return url;
    }
}
