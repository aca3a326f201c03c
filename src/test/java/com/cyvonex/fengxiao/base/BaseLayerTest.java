/*
 * Checks two shared services used across screens. First, a bridge URL sent through a HyperWebView
 * reaches the TV video module, which posts a TaskInfo on EventBus's default bus, and a subscriber
 * registered there receives it. Second, the Retrofit client built by ApiClient sends a logout
 * request to a stub server, with a token read from the "user_config" preferences. Each test starts
 * from a reset stub server and a freshly built client, so no calls or tokens carry over from
 * earlier tests.
 */
package com.cyvonex.fengxiao.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.cyvonex.fengxiao.app.H5AndNative.TVVideoModule;
import com.cyvonex.fengxiao.host.StubServer;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import unnamed.ApiClient;
import unnamed.HyperHelper;
import unnamed.TaskInfo;

/** The base layer the screens stand on: one event bus, and the API client with its token. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The stub server is started here and reset straight away, so calls and issued tokens from
        // earlier tests are not seen.
        server = StubServer.start();
        server.reset();
        // The client is rebuilt after the reset, so later calls to getRetrofit build it again
        // under the current setup.
        ApiClient.resetRetrofit();
        ApiClient.setToken("-1");
    }

    /** TVVideoModule posts where the TV room's subscribers listen: greenrobot's default bus. */
    @Test
    public void busCarriesAPagesVideoCommandToSubscribers() {
        TvRoom tvRoom = new TvRoom();
        // Registering on the default bus is what lets the module's post reach this subscriber;
        // unregistering in the finally block keeps the shared bus clean for other tests.
        EventBus.getDefault().register(tvRoom);
        try {
            HyperHelper.init(RuntimeEnvironment.getApplication(), true);
            HyperHelper.registerModule(TVVideoModule.class);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            HyperWebView webView = new HyperWebView(activity);
            // The URL carries the module, the method and, after '#', the page callback id; the
            // WebViewClient intercepts it instead of loading it.
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "hyper://video/pause#c1");

            // The video command reaches the subscriber as a TaskInfo whose title is the method
            // name.
            assertEquals(List.of("pause"), tvRoom.received);
        } finally {
            EventBus.getDefault().unregister(tvRoom);
        }
    }

    public static class TvRoom {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onTask(TaskInfo task) {
            received.add(task.getTitle());
        }
    }

    /** AuthInterceptor puts the saved token on the request; the server logs that session out. */
    @Test
    public void apiClientCarriesTheSavedTokenToTheServer() throws Exception {
        // The server returns a token for this phone number and keeps it among its live tokens
        // until logout.
        String token = server.issueToken("13800000000");
        // commit() writes synchronously, so the token is already stored when the interceptor reads
        // it for the request below.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();

        // The path is joined onto the client's base URL; the server records the call under
        // /api/gw/, so the base URL must end with that prefix.
        Request request = new Request.Builder().url(ApiClient.getRetrofit().baseUrl() + "api/v1/account/logout").build();
        try (Response response = ApiClient.getRetrofit().callFactory().newCall(request).execute()) {
            assertEquals("1", new JSONObject(response.body().string()).getString("status"));
        }
        assertEquals(token, server.calls("/api/gw/api/v1/account/logout").get(0).header("Authorization"));
        // The logout must have removed the session on the server side, not just answered with
        // status "1".
        assertFalse(server.tokens.containsKey(token));
        // Besides the token, each request must carry a non-empty log_fx_id header.
        assertTrue(server.calls("/api/gw/api/v1/account/logout").get(0).header("log_fx_id").length() > 0);
    }
}
