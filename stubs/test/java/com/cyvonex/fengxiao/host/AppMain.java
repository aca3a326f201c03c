/*
 * main runs the one test method start through JUnitCore and exits 0 only if it passed, so
 * Robolectric's runner prepares the app before start executes. start builds the launcher from the
 * launch intent, advances the main looper 2000 ms, builds the activity started next, and dump
 * prints each view recursively, naming only ids whose top byte is 0x7f.
 */
package com.cyvonex.fengxiao.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The program's start on its host, Robolectric: starts the stand-in servers, boots the app from its
 * manifest (MyApplication, then the launcher activity LaunchActivity), lets the 2 s redirect run,
 * opens the screen it asks for and prints that screen with its view tree.
 * {@code -Dstart.loggedIn=true} starts as a user who logged in before (a session the server knows).
 */
@RunWith(RobolectricTestRunner.class)
public class AppMain {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppMain.class, "start"));
        result.getFailures().forEach(f -> f.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        if (Boolean.getBoolean("start.loggedIn")) {
            String mobile = "13800000000";
            server.passwords.put(mobile, "abc123");
            app.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit()
                    .putString("token", server.issueToken(mobile)).putString("mobile", mobile)
                    .putBoolean("is_login", true).commit();
        }
        System.out.println("Application: " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        print(launcher);

        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        System.out.println("After 2 s: " + (next == null ? "no screen started" : next.getComponent().getClassName())
                + (launcher.isFinishing() ? "; " + launcher.getClass().getSimpleName() + " finished" : ""));
        if (next != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            ShadowLooper.idleMainLooper();
            print(screen);
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "  ");
    }

    private static void dump(View view, String indent) {
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        String shown = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " (gone)" : " (invisible)";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
