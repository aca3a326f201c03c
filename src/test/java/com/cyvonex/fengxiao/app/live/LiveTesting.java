package com.cyvonex.fengxiao.app.live;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cyvonex.fengxiao.host.StubServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import unnamed.ApiClient;

/** What the live-room tests share: a logged-in student on a fresh server, and waiting for the network. */
final class LiveTesting {
    static final String MOBILE = "13800001234";

    static StubServer loggedIn() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        ApiClient.resetRetrofit();
        ApiClient.setToken("-1");
        String token = server.issueToken(MOBILE);
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        return server;
    }

    /** Runs the main looper until the condition holds (answers arrive from the io threads). */
    static void waitFor(String what, BooleanSupplier condition) {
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    private LiveTesting() {
    }
}
