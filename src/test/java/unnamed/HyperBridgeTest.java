package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebViewClient;

import com.cyvonex.fengxiao.app.H5AndNative.IpadcommonModule;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** A page's bridge message reaches the registered module and its answer comes back to the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HyperBridgeTest {

    private HyperWebView webView;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        // Every test starts from a fresh bridge setup with only the ipadcommon module registered.
        HyperHelper.init((Application) RuntimeEnvironment.getApplication(), true);
        HyperHelper.registerModule(IpadcommonModule.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new HyperWebView(activity);
        // The view is attached to the activity's content before any message is sent.
        activity.setContentView(webView);
        shadow = shadowOf(webView);
    }

    @Test
    public void bridgeUrlReachesModuleAndAnswersPageCallback() throws Exception {
        WebViewClient client = shadow.getWebViewClient();

        // Returning true means the view intercepted the bridge URL and did not load it.
        assertTrue(client.shouldOverrideUrlLoading(webView, "hyper://ipadcommon/postHeartbeat#cb7"));

        assertAnswer("cb7", shadow.getLastLoadedUrl());
    }

    @Test
    public void fetchedMessagesReachModule() throws Exception {
        // The fetch URL is not dispatched itself; it makes the view run the script that reads the
        // page's message queue.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, JsScripts.FETCH_URL);
        assertEquals(JsScripts.fetchMessageScript(), shadow.getLastEvaluatedJavascript());

        // The page answers with a JSON string holding its queue, as evaluateJavascript hands it on.
        String queue = new org.json.JSONArray().put("hyper://ipadcommon/postHeartbeat#cb8").toString();
        // evaluateJavascript hands back its result JSON-encoded, so the queue's JSON text is
        // quoted once more, just as the page would return it.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(JSONObject.quote(queue));

        assertAnswer("cb8", shadow.getLastLoadedUrl());
    }

    @Test
    public void fetchedCallOfUnknownModuleIsDropped() {
        String message = "{\"module\":\"nosuch\",\"method\":\"postHeartbeat\",\"data\":{}}";
        // The callback is built directly, with a message already in module, method and data form.
        new FetchMessageCallback(webView).onReceiveValue(JSONObject.quote(message));

        assertFalse(HyperDispatcher.instance.handlers.containsKey("nosuch"));
        // Nothing is loaded, so the page gets no callback for the dropped message.
        assertNull(shadow.getLastLoadedUrl());
    }

    /**
     * Strips the callback prefix and the closing parenthesis, then parses what is left as JSON:
     * for example, the call to callback("cb7",{...}) must yield an object with code 200.
     */
    private static void assertAnswer(String callbackId, String url) throws Exception {
        String prefix = "javascript:window.hyper&&window.hyper.callback(\"" + callbackId + "\",";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        JSONObject result = new JSONObject(url.substring(prefix.length(), url.length() - 1));
        assertEquals(200, result.getInt("code"));
    }
}
