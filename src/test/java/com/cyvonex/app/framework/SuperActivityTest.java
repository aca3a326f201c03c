/*
 * Checks SuperActivity's error views through a minimal subclass that counts retries. After the
 * network error is shown, its view is visible. Its refresh text calls onRetry, after which that
 * view is gone and loading shows. A server error then hides loading, and its refresh button calls
 * onRetry a second time.
 */
package com.cyvonex.app.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.cyvonex.app.framework.activity.SuperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** SuperActivity's error state covers the page, and its retry asks the screen to load again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SuperActivityTest {

    public static class Screen extends SuperActivity {
        /**
         * Counts onRetry calls. It is 1 after the first refresh click and 2 after the second.
         */
        int retries;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lib_framework_layout_pull_loading);
        }

        @Override
        public void onRetry() {
            retries++;
            showLoadingView(false);
        }
    }

    @Test
    public void networkErrorShowsAndItsRetryReloads() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();

        screen.showNetworkErrorView();
        assertTrue(screen.mNetworkErrorView.isShown());

        screen.findViewById(R.id.webview_error_hint_refresh_textview).performClick();
        assertEquals(1, screen.retries);
        assertEquals(View.GONE, screen.mNetworkErrorView.getVisibility());
        assertTrue(screen.isLoadingShown());

        screen.showServerErrorView();
        // Showing the server error turns loading off again, so the second retry starts from an
        // error state.
        assertFalse(screen.isLoadingShown());
        screen.findViewById(R.id.refresh).performClick();
        assertEquals(2, screen.retries);
    }
}
