package com.cyvonex.fengxiao.app.live;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import com.cyvonex.fengxiao.host.StubServer;

import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import java.util.function.BooleanSupplier;

import unnamed.ApiClient;

/** What the live-room tests share: a logged-in student on a fresh server, and waiting for the network. */
public final class LiveTesting {
    /**
     * The student logged in for every live-room test. The server keys accounts and balances by it.
     */
    static final String MOBILE = "13800001234";

    public static StubServer loggedIn() throws Exception {
        StubServer server = StubServer.start();
        // The server state is cleared, so one test's rooms, points and logs never reach the next.
        server.reset();
        // The client is rebuilt and its token set to "-1", so nothing from a previous test's
        // session is used.
        ApiClient.resetRetrofit();
        ApiClient.setToken("-1");
        String token = server.issueToken(MOBILE);
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from the io threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 10 s of wall time. Answers come from real io threads, not from the
        // looper's clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more run, so that work posted when the condition became true has run before the
        // test's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The card flow enters the class; its card opens the room as the home screen does. */
    public static ActivityController<LiveActivity> enter(String roomId, String courseId, String lessonId) {
        return Robolectric.buildActivity(LiveActivity.class, card(roomId, courseId, lessonId)).setup();
    }

    /** The course page asks to enter the class; home loads its card and opens the room with it (the intent returned). */
    static Intent card(String roomId, String courseId, String lessonId) {
        ActivityController<MainCardViewTabLayoutActivity> controller = Robolectric.buildActivity(MainCardViewTabLayoutActivity.class).setup();
        MainCardViewTabLayoutActivity home = controller.get();
        HyperWebView page = home.mainFragment.hyperWebView;
        // The course page's enter link, fed to the page's client as if the page had loaded it. The
        // query names are lessonid and roomid in lower case.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "hyper://classroom/enter?courseId=" + courseId + "&lessonid=" + lessonId + "&roomid=" + roomId + "#enter");
        // Home starts the room only after loading the class card from the server.
        waitFor("the class card", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent card = shadowOf(home).getNextStartedActivity();
        // home leaves the bus, so the next test's home is the only one that enters
        controller.pause().stop().destroy();
        return card;
    }

    /** Back leaves the room (quitting its line first). */
    public static void leave(LiveActivity activity) {
        // Skipped when no room was opened or it has already finished, so @After can always call
        // it.
        if (activity != null && !activity.isFinishing()) {
            // A null event is passed; back is judged by the key code alone.
            activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
            waitFor("the room left", activity::isFinishing);
        }
    }

    /**
     * The room's load progress, from 0 to 100.
     */
    public static int progress(LiveActivity activity) {
        return ((ProgressBar) activity.findViewById(R.id.progress_horizontal)).getProgress();
    }

    private LiveTesting() {
    }
}
