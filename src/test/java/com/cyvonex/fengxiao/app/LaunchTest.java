/*
 * Checks app startup under Robolectric by asserting the application class and its registered
 * controller names. It then starts the launch screen three times as saved preferences change,
 * comparing the class of the activity it opens each time. Preferences written between runs
 * persist, so the step order matters.
 */
package com.cyvonex.fengxiao.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import unnamed.HyperHelper;

/** The start: the manifest's application boots, and the launch screen redirects by the saved login. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void appBootsAndLaunchRedirectsByTheSavedLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // Both sides are turned into sets, so the map's key order does not matter.
        assertEquals(new TreeSet<>(Arrays.asList("audio", "classroom", "ipadcommon", "nativecommon", "pay", "setting",
                "share", "speecheva", "video", "webview")), new TreeSet<>(HyperHelper.getControllerMap().keySet()));

        // With no saved preferences the launch screen goes to LoginActivity, and each later step
        // adds one preference to the earlier ones.
        assertEquals(LoginActivity.class.getName(), redirect());
        prefs("temp").putInt("is_password_login", 0).commit();
        assertEquals(PasswordLoginActivity.class.getName(), redirect());
        prefs("user_config").putBoolean("is_login", true).commit();
        assertEquals(MainCardViewTabLayoutActivity.class.getName(), redirect());
    }

    private static String redirect() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Runs two seconds of the main looper so the delayed redirect fires before the started
        // intent is read.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertTrue(launch.isFinishing());
        // getNextStartedActivity returns null when nothing was started, so a missing redirect
        // fails here with an exception.
        return next.getComponent().getClassName();
    }

    private static SharedPreferences.Editor prefs(String name) {
        // Callers commit synchronously so the next launch reads the value.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }
}
