package unnamed;

import android.app.Application;

import com.cyvonex.android.router.Router;

/**
 * Registers the paths the app navigates to with the Router.
 */
public class ARouterInitializer {

    public static void init(Application application) {
        Router router = Router.getInstance();
        router.register("/share/selector", "com.cyvonex.app.share.controller.ShareEntryActivity");
        router.register("/share/wechat", "com.cyvonex.app.share.controller.Share2WeChatActivity");
        router.register("/share/qzone", "com.cyvonex.app.share.controller.Share2QzoneActivity");
        router.register("/share/sina", "com.cyvonex.app.share.controller.Share2SinaActivity");
    }
}
