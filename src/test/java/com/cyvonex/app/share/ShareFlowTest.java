package com.cyvonex.app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.cyvonex.app.framework.activity.BaseActivity;
import com.cyvonex.app.share.controller.Share2WeChatActivity;
import com.cyvonex.app.share.controller.ShareEntryActivity;
import com.cyvonex.app.share.module.ShareModule;
import com.cyvonex.app.share_sdk.R;
import com.cyvonex.app.wxapi.WXEntryActivity;
import com.cyvonex.libs.hyper.webview.HyperWebView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import unnamed.HyperHelper;
import unnamed.ShareUtils;

/** A page's share call: the picker, the message handed to WeChat, and the answer back to the page. */
@RunWith(RobolectricTestRunner.class)
public class ShareFlowTest {

    /**
     * The query is percent-encoded. The title decodes to "Lesson 1" and the link to the https
     * address checked later. The thumbnail is empty, yet thumbData still arrives non-empty. The
     * fragment cb5 is the callback id the answer carries.
     */
    private static final String SHARE_CALL = "hyper://share/info?title=Lesson%201&description=Come%20and%20learn"
            + "&thumbnail=&link=https%3A%2F%2Fwww.learning-service.example%2Fshare%2F1#cb5";

    private BaseActivity page;
    private HyperWebView webView;

    @Before
    public void setUp() {
        // The bridge is set up with only the share module registered before any page exists, so
        // the share call has a handler.
        HyperHelper.init(RuntimeEnvironment.getApplication(), true);
        HyperHelper.registerModule(ShareModule.class);
        // Its WeChat API keeps the context of the test that made it.
        ShareUtils.instance = null;
        page = Robolectric.buildActivity(BaseActivity.class).setup().get();
        webView = new HyperWebView(page);
        page.setContentView(webView);
    }

    @Test
    public void weChatFriendGetsThePageAndThePageGetsTheResult() throws Exception {
        installWeChat();
        ShareEntryActivity picker = openPicker(SHARE_CALL);

        picker.findViewById(R.id.share_weixin_friend_button).performClick();
        // The picker starts Share2WeChatActivity for a result, and building that activity from
        // this intent is what sends the message to WeChat.
        Intent target = shadowOf(picker).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(Share2WeChatActivity.class, target).setup();

        // The extras of the intent WeChat received are turned back into the request, so the scene,
        // text, link and thumbnail can be checked.
        SendMessageToWX.Req sent = new SendMessageToWX.Req(awaitWeChatIntent().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.scene);
        assertEquals("Lesson 1", sent.message.title);
        assertEquals("Come and learn", sent.message.description);
        assertEquals("https://www.learning-service.example/share/1",
                ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertTrue(sent.message.thumbData.length > 0);

        // WeChat's reply arrives through WXEntryActivity. ERR_OK here becomes result 0 with
        // channel wechat in the page's answer.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);

        JSONObject data = pageAnswer().getJSONObject("data");
        assertEquals(0, data.getInt("result"));
        assertEquals("wechat", data.getString("channel"));
    }

    @Test
    public void weChatNotInstalledFailsTheShare() throws Exception {
        ShareEntryActivity picker = openPicker(SHARE_CALL);

        picker.findViewById(R.id.share_weixin_friend_button).performClick();

        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
        JSONObject data = pageAnswer().getJSONObject("data");
        assertEquals(1, data.getInt("result"));
        assertEquals("wechat", data.getString("channel"));
    }

    private ShareEntryActivity openPicker(String call) {
        // Passing the URL to shouldOverrideUrlLoading is how a page's bridge call arrives. The
        // module then starts the picker from the hosting activity.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, call);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareEntryActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShareEntryActivity.class, intent).setup().get();
    }

    /** WeChat as installed, signed as the open SDK checks. */
    public static void installWeChat() throws Exception {
        // Reads the signature the open SDK compares against from its own private field, so the
        // fake package passes that check without the value appearing here.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The thumbnail loads on a worker thread; the message then leaves from the main thread. */
    public static Intent awaitWeChatIntent() throws InterruptedException {
        // Polls up to 500 rounds of 20 ms, about 10 seconds. Each round idles the main looper so
        // the send posted after the thumbnail loads can run. Started intents not aimed at WeChat
        // are taken off the queue and skipped.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && "com.tencent.mm".equals(intent.getComponent().getPackageName())) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing was sent to WeChat");
    }

    private JSONObject pageAnswer() throws Exception {
        String url = shadowOf(webView).getLastLoadedUrl();
        assertNotNull(url);
        // The answer is the JSON between this prefix and the closing parenthesis. Its code is
        // checked to be 200 even when the share result is a failure.
        String prefix = "javascript:window.hyper&&window.hyper.callback(\"cb5\",";
        assertTrue(url, url.startsWith(prefix));
        JSONObject answer = new JSONObject(url.substring(prefix.length(), url.length() - 1));
        assertEquals(200, answer.getInt("code"));
        return answer;
    }
}
