/*
 * Identity transform for intercepted URLs, built with a TVRoomActivity. transform returns the same
 * object it receives.
 */
package unnamed;

import com.cyvonex.fengxiao.app.tv.TVRoomActivity;

public class PassThroughTransformer implements TransformFunction {
    public final TVRoomActivity activity;

    public PassThroughTransformer(TVRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public InterceptedUrl transform(InterceptedUrl url) {
        return url;
    }
}
