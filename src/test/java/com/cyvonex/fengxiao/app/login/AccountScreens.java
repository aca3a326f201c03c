package com.cyvonex.fengxiao.app.login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyvonex.fengxiao.host.AccountEndpoints;
import com.cyvonex.fengxiao.host.StubServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import unnamed.ApiClient;

import static org.robolectric.Shadows.shadowOf;

/** What the account screens' tests share: a fresh server and session, waiting for answers, typing. */
public final class AccountScreens {

    /**
     * A reset server with no one logged in. The client is rebuilt and its token set to "-1".
     */
    static StubServer freshServer() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        ApiClient.resetRetrofit();
        ApiClient.setToken("-1");
        return server;
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall time. The looper runs before each check, so work already
        // posted is done before the condition is read.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A click, then the looper run so the next debounced click counts. */
    public static void click(View view) {
        // performClick returns true only if a listener took the click, so a click on a view
        // without one fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    /** Answers the image captcha the latest dialog shows with the text the server drew for mobile. */
    static void answerCaptcha(String mobile) throws InterruptedException {
        // The server draws a captcha for this mobile only after the code button is clicked.
        waitFor(() -> AccountEndpoints.kaptchas.containsKey(mobile));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ImageView image = dialog.findViewById(unnamed.R.id.captcha_image);
        // The image loads in the background. Typing before it shows could hit a dialog that is not
        // ready.
        waitFor(() -> image.getDrawable() != null);
        type(dialog.findViewById(unnamed.R.id.captcha_input), AccountEndpoints.kaptchas.get(mobile));
        click(dialog.findViewById(unnamed.R.id.captcha_confirm));
    }

    /** The screen the activity started last, once it has started one. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so the next call sees the screen started
        // after it.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String userConfig(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_config", Context.MODE_PRIVATE)
                .getAll().get(key) + "";
    }
}
