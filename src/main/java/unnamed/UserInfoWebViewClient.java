package unnamed;

import com.cyvonex.fengxiao.app.UserInfoActivity;

/**
 * The web client of the user-info page: the container's client, kept with its screen.
 */
public class UserInfoWebViewClient extends VKWebViewClient {
    /**
     * Holding the screen keeps it alive as long as this client lives.
     */
    public final UserInfoActivity activity;

    public UserInfoWebViewClient(UserInfoActivity activity) {
        this.activity = activity;
    }
}
