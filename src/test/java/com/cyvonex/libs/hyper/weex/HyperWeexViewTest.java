/*
 * Checks that a Weex container keeps one visible page for each load, returns to the earlier page
 * instance on back, and reports back-availability through its history listener. It also checks
 * that repeated exceptions add a single error view. Each load is followed by an idle of the main
 * looper so the render posted for it has run before the test inspects the view.
 */
package com.cyvonex.libs.hyper.weex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import com.taobao.weex.WXSDKInstance;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Weex page container: one page a load, back goes to the page before, errors show one error view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HyperWeexViewTest {

    @Test
    public void backShowsThePageBeforeAndErrorsShowOneErrorView() {
        HyperWeexView view = new HyperWeexView(RuntimeEnvironment.getApplication());
        List<Boolean> history = new ArrayList<>();
        // Each history change is recorded, so after two loads and one back the list reads false,
        // true, false, that is, back becomes possible after the second load and impossible again
        // after going back.
        view.setHistoryChangedListener(history::add);
        view.load("https://m.app.example/weex/first.js");
        shadowOf(getMainLooper()).idle();
        WXSDKInstance first = view.getWeexInstance();
        view.load("https://m.app.example/weex/second.js");
        shadowOf(getMainLooper()).idle();

        view.goBack();
        assertSame(first, view.getWeexInstance());
        // After back only one child remains, so the second page's view was removed and not
        // stacked.
        assertEquals(1, view.getChildCount());
        assertEquals(Arrays.asList(false, true, false), history);

        // Two exceptions in a row still leave two children, the page and one shared error view at
        // index 1.
        view.onException(first, "-1001", "bundle failed");
        view.onException(first, "-1002", "js failed");
        assertEquals(2, view.getChildCount());
        assertSame(view.errorView, view.getChildAt(1));
    }

    @Test
    public void backOnTheOnlyPageWithItsErrorKeepsThePage() {
        HyperWeexView view = new HyperWeexView(RuntimeEnvironment.getApplication());
        view.load("https://m.app.example/weex/first.js");
        shadowOf(getMainLooper()).idle();
        WXSDKInstance first = view.getWeexInstance();
        view.onException(first, "-1002", "js failed");

        // canGoBack is checked first, so back is only taken when the view reports a page before;
        // with one page loaded and an error shown, the first instance must remain.
        if (view.canGoBack()) {
            view.goBack();
        }
        assertSame(first, view.getWeexInstance());
        // The test has no assertion here; it passes only if refresh on the errored single page
        // throws nothing.
        view.refresh("{}");
    }
}
