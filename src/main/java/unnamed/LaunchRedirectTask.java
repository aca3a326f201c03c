/*
 * Reads the is_login flag from user_config and sends a logged-in user to the main tab screen.
 * Otherwise the stored login mode in the temp preferences picks either the password login screen
 * or the default login screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.cyvonex.fengxiao.app.LaunchActivity;
import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;

/**
 * 根据登录状态，进入不同的页面
 */
public class LaunchRedirectTask implements Runnable {
    public final LaunchActivity activity;

    public LaunchRedirectTask(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // A missing flag counts as logged out.
        boolean isLogin = activity.getSharedPreferences("user_config", Context.MODE_PRIVATE)
                .getBoolean("is_login", false);
        if (isLogin) {
            activity.startActivity(new Intent(activity, MainCardViewTabLayoutActivity.class));
        } else {
            // 上次选择的登录方式为 0 时进入密码登录
            boolean lastLoginIsPasswordOnly =
                    0 == activity.getSharedPreferences("temp", Context.MODE_PRIVATE)
                            .getInt("is_password_login", 1);
            if (lastLoginIsPasswordOnly) {
                activity.startActivity(new Intent(activity, PasswordLoginActivity.class));
            } else {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        }
        // Finishing after starting the next screen happens in every branch, so Back does not
        // return to the launch screen.
        activity.finish();
    }
}
