package com.cyvonex.fengxiao.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.webkit.CookieManager;

import com.alipay.sdk.util.H5PayResultModel;
import com.cyvonex.app.share.ShareFlowTest;
import com.cyvonex.app.share.controller.Share2WeChatActivity;
import com.cyvonex.app.share.controller.ShareEntryActivity;
import com.cyvonex.app.wxapi.WXEntryActivity;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.MyApplication;
import com.cyvonex.fengxiao.app.login.AccountScreens;
import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;
import com.cyvonex.fengxiao.host.AccountEndpoints;
import com.cyvonex.fengxiao.host.StubServer;
import com.cyvonex.libs.hyper.webview.HyperWebView;
import com.pingplusplus.android.PaymentActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AlipayChecker;
import unnamed.PayResultCallback;

/** The home screen: its three web tabs, and what their pages ask of it through the bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class HomeScreenTest {

    private StubServer server;
    /**
     * The token of the saved session, kept to check cookies, request headers and its removal on
     * logout.
     */
    private String token;
    /**
     * Kept so tearDown can destroy the activity; stays null when a test never opens home.
     */
    private ActivityController<MainCardViewTabLayoutActivity> controller;
    private MainCardViewTabLayoutActivity home;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        ApiClient.resetRetrofit();
        // The same reset the login tests get from freshServer, done inline.
        ApiClient.setToken("-1");
        // issueToken makes the server map this token to the mobile, so calls carrying it can be
        // tied to that user.
        token = server.issueToken("13800000000");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit()
                .putString("token", token).putString("mobile", "13800000000").putInt("accountId", 7).commit();
        // bindService reaches the real MediaService; the device plays any sound it is given
        System.setProperty("robolectric.bindRealServices", "true");
        // MediaInfo(5000, 0) gives every source a 5000 ms duration and no preparation delay, so
        // any URL a page plays can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @After
    public void tearDown() {
        // home leaves the bus, so no later test has two homes entering its class
        if (controller != null) controller.pause().stop().destroy();
        // The logout test swaps the io scheduler; resetting here keeps the swap from reaching
        // later tests.
        RxJavaPlugins.reset();
        System.clearProperty("robolectric.bindRealServices");
    }

    private void open(Intent intent) {
        // setup() runs create, start and resume; the looper idle that follows runs posted work
        // such as the first page loads before any check.
        controller = Robolectric.buildActivity(MainCardViewTabLayoutActivity.class, intent).setup();
        home = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private void open() {
        // Opens home with a plain intent and no extras.
        open(new Intent(RuntimeEnvironment.getApplication(), MainCardViewTabLayoutActivity.class));
    }

    /** The page of a tab calls module/method; the answer comes back to that page. */
    private static JSONObject call(HyperWebView page, String module, String method, String query) throws Exception {
        ShadowWebView shadow = shadowOf(page);
        // The URL is handed to the page's WebViewClient, which is how a bridge call arrives here
        // without any real page script.
        shadow.getWebViewClient().shouldOverrideUrlLoading(page, "hyper://" + module + "/" + method + (query.isEmpty() ? "" : "?" + query) + "#" + method);
        // Idling runs whatever the call posted, so its reply has been loaded before it is read.
        ShadowLooper.idleMainLooper();
        return answer(page, method);
    }

    private static JSONObject answer(HyperWebView page, String method) throws Exception {
        // A reply is a javascript: URL calling window.hyper.callback with the method and a JSON
        // object. The JSON starts after this prefix and ends before the final ")", so
        // ...callback("setUrl",{"code":200}) yields {"code":200}.
        String prefix = "javascript:window.hyper&&window.hyper.callback(\"" + method + "\",";
        String url = shadowOf(page).getLastLoadedUrl();
        // Any other last URL gives null, so a call with no reply makes the caller's getInt or
        // getJSONObject throw.
        return url.startsWith(prefix) ? new JSONObject(url.substring(prefix.length(), url.length() - 1)) : null;
    }

    @Test
    public void tabsLoadTheirPagesWithTheUsersCookies() {
        open();

        // The sell and main tabs load on open; the person tab is checked only after it is
        // selected.
        assertEquals("https://m.school.example/mobile/", shadowOf(home.sellFragment.hyperWebView).getLastLoadedUrl());
        assertEquals("https://m.kidclass.example/mobile/courselist", shadowOf(home.mainFragment.hyperWebView).getLastLoadedUrl());
        // The cookie for the sell host must carry the saved token as user-token.
        assertTrue(CookieManager.getInstance().getCookie("https://m.school.example/").contains("user-token=" + token));
        // Selecting the third tab, index 2, loads the person page; idling lets that load run.
        home.tableLayout.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(2, home.selectPage);
        assertEquals("https://m.kidclass.example/mobile/user/personal", shadowOf(home.personFragment.hyperView).getLastLoadedUrl());
    }

    @Test
    public void setPasswordExtraOpensTheForcedPasswordScreen() {
        // setpassword with a mobile must send home straight on to the set-password screen in type
        // 2, even with showUploadStudent also set.
        open(new Intent(RuntimeEnvironment.getApplication(), MainCardViewTabLayoutActivity.class)
                .putExtra("setpassword", true).putExtra("mobile", "13800000000").putExtra("showUploadStudent", true));

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
        assertEquals("13800000000", next.getStringExtra("mobile"));
    }

    @Test
    public void pageSoundPlaysThroughTheMediaServiceAndStops() throws Exception {
        String url = "https://www.app.example/vos/word.mp3";
        List<MediaPlayer> players = new ArrayList<>();
        // The create listener collects each player the app makes, the only handle the test gets on
        // the one the media service creates.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        open();
        HyperWebView page = home.mainFragment.hyperWebView;

        // autoPlay=true should start playback at once; 200 is the code the bridge must answer
        // with.
        assertEquals(200, call(page, "audio", "setUrl", "url=" + url + "&autoPlay=true").getInt("code"));
        // The first player made in this test is taken as the one the call used.
        MediaPlayer player = players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());

        // cancel must leave that same player stopped.
        assertEquals(200, call(page, "audio", "cancel", "").getInt("code"));
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
    }

    @Test
    public void payGoesThroughPingppAndItsResultReachesThePage() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = AlipayChecker.ALIPAY_PACKAGE;
        // Installs a package under AlipayChecker's name, so the app finds the payment app present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        open();
        HyperWebView page = home.sellFragment.hyperWebView;

        // The charge JSON is URL-encoded into the data parameter and carries only an id.
        call(page, "pay", "pingpp", "channel=alipay&data=" + android.net.Uri.encode("{\"id\":\"ch_1\"}"));
        // The payment screen is started for a result, so it is read from the for-result queue.
        Intent payment = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // The payment activity is set up from the captured intent, and whatever result it sets is
        // fed back to home as that activity's result.
        Activity ping = Robolectric.buildActivity(PaymentActivity.class, payment).setup().get();
        shadowOf(home).receiveResult(payment, shadowOf(ping).getResultCode(), shadowOf(ping).getResultIntent());

        JSONObject data = answer(page, "pingpp").getJSONObject("data");
        // With no payment made, the page must be told PAY_FAIL under result.
        assertEquals(MainCardViewTabLayoutActivity.PAY_FAIL, data.getInt("result"));
    }

    @Test
    public void interceptTurnsOnTheShopsAlipayInterceptionAndItsResultReachesThePage() throws Exception {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = AlipayChecker.ALIPAY_PACKAGE;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        open();
        HyperWebView page = home.sellFragment.hyperWebView;

        call(page, "pay", "intercept", "channel=alipay");
        // The intercept call turns interception on in the sell tab's WebViewClient.
        assertTrue(home.sellFragment.webViewClient.intercepting);

        H5PayResultModel result = new H5PayResultModel();
        result.setResultCode("9000");
        // PayResultCallback wraps the sell tab's client and hands it a result with code 9000,
        // which home is expected to report as PAY_SUCCESS.
        new PayResultCallback(home.sellFragment.webViewClient).onPayResult(result);
        // Idling delivers the posted reply to the page before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(MainCardViewTabLayoutActivity.PAY_SUCCESS, answer(page, "intercept").getJSONObject("data").getInt("result"));
    }

    @Test
    public void trackedShareFromATabOpensThePickerOverHomeAndItsResultReachesThePage() throws Exception {
        ShareFlowTest.installWeChat();
        open();
        HyperWebView page = home.mainFragment.hyperWebView;

        // track=1 asks for the share's result to come back to the page; the link is URL-encoded.
        call(page, "share", "info", "title=Lesson&description=&thumbnail=&track=1&link=https%3A%2F%2Fm.kidclass.example%2F");
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(ShareEntryActivity.class.getName(), picker.getComponent().getClassName());
        ShareEntryActivity entry = Robolectric.buildActivity(ShareEntryActivity.class, picker).setup().get();
        entry.findViewById(R.id.share_weixin_timeline_button).performClick();
        // The picker starts the sharing activity for a result; it is built from that intent so the
        // share request is sent.
        Robolectric.buildActivity(Share2WeChatActivity.class, shadowOf(entry).getNextStartedActivityForResult().intent).setup();
        // The extras of the intent sent out must decode to a request for the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, new SendMessageToWX.Req(ShareFlowTest.awaitWeChatIntent().getExtras()).scene);
        // A default response given to the entry activity finishes the share.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(new SendMessageToWX.Resp());

        JSONObject data = answer(page, "info").getJSONObject("data");
        // The page must get result 0 with channel moments for the timeline share.
        assertEquals(0, data.getInt("result"));
        assertEquals("moments", data.getString("channel"));
    }

    @Test
    public void logoutClosesHomeClearsTheSessionAndOpensLogin() throws Exception {
        open();

        call(home.mainFragment.hyperWebView, "setting", "loginout", "");

        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(PasswordLoginActivity.class.getName(), next.getComponent().getClassName());
        // The default is empty, so this passes whether the token was removed or stored as empty.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).getString("token", ""));
        // The logout request runs on another thread, so the server's token table is polled for up
        // to 10000 ms before the check.
        long deadline = System.currentTimeMillis() + 10000;
        while (server.tokens.containsKey(token) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertFalse(server.tokens.containsKey(token));
    }

    @Test
    public void logoutAfterALoginInThisRunSendsThatUsersToken() throws Exception {
        // no saved session: the user logs in with a password in this run
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit().clear().commit();
        // The account and password let the login succeed, so this run saves a token of its own.
        AccountEndpoints.accounts.put("13800000001", 9);
        server.passwords.put("13800000001", "abc123");
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        AccountScreens.type(login.findViewById(R.id.number_et), "13800000001");
        AccountScreens.type(login.findViewById(R.id.edt_pass), "abc123");
        AccountScreens.click(login.findViewById(R.id.sure_btn));
        // Waiting until home is started means the login has stored its token before it is read.
        AccountScreens.nextStarted(login);
        String session = RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).getString("token", "");
        open();

        // the request thread starts only after the page has cleared the session, as it may
        TestScheduler io = new TestScheduler();
        // Every io scheduler now resolves to the test scheduler, so the logout request waits until
        // triggerActions.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        call(home.mainFragment.hyperWebView, "setting", "loginout", "");
        // Runs the queued logout request only now, after the page has already cleared the session.
        io.triggerActions();

        // The first logout call must carry this run's login token in Authorization, not the
        // cleared value.
        assertEquals(session, server.calls("/api/gw/api/v1/account/logout").get(0).header("Authorization"));
        assertFalse(server.tokens.containsKey(session));
    }

    @Test
    public void activityFinishClosesTheScreenOfTheCallingPage() throws Exception {
        open();

        // tag=main names the main tab, the one whose page makes the call.
        assertEquals(200, call(home.mainFragment.hyperWebView, "setting", "activityFinish", "tag=main").getInt("code"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void reloadAndClearHistoryBringTheTabsBackToTheirPages() throws Exception {
        open();
        HyperWebView sell = home.sellFragment.hyperWebView;
        // Both tabs move off their start pages, so reload and clearHistory have something to undo.
        sell.loadUrl("https://m.school.example/mobile/item/3");
        home.mainFragment.hyperWebView.loadUrl("https://m.kidclass.example/mobile/lesson/9");

        // A reload from the sell page must bring the main tab back to its course list.
        call(sell, "setting", "reload", "");
        assertEquals("https://m.kidclass.example/mobile/courselist", shadowOf(home.mainFragment.hyperWebView).getLastLoadedUrl());

        sell.loadUrl("https://m.school.example/mobile/item/4");
        // After clearHistory with tag=sell, the next back key must load the sell start page and
        // reset clearSell.
        call(sell, "setting", "clearHistory", "tag=sell");
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("https://m.school.example/mobile/", shadowOf(sell).getLastLoadedUrl());
        assertFalse(home.clearSell);
    }

    @Test
    public void uploadlogSendsTheLogFileToTheLogServer() throws Exception {
        // The log file is written under external storage, in the folder the upload is expected to
        // read.
        File dir = new File(android.os.Environment.getExternalStorageDirectory(), "io.agora.openlive");
        dir.mkdirs();
        Files.write(new File(dir, "agorasdk.log").toPath(), "engine log line".getBytes());
        open();

        assertEquals(200, call(home.mainFragment.hyperWebView, "setting", "uploadlog", "").getInt("code"));
        long deadline = System.currentTimeMillis() + 10000;
        // The upload runs off the main thread, so the server's calls are polled for up to 10000
        // ms.
        while (server.calls("/api/upload").isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        StubServer.Call upload = server.calls("/api/upload").get(0);
        // The upload must carry the saved token and the file's text in its body.
        assertEquals(token, upload.header("Authorization"));
        assertTrue(upload.text().contains("engine log line"));
    }
}
