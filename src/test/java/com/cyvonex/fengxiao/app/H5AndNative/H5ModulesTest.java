package com.cyvonex.fengxiao.app.H5AndNative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.base.bean.ClassLessonInfo;
import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;
import com.cyvonex.fengxiao.host.StubServer;
import com.cyvonex.libraryeva.SpeechEvaluationTest.Tone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.AudioRecorder;
import unnamed.AudioTestService;
import unnamed.HyperHelper;
import unnamed.RemoteAudioPlayer;

/** The home pages' bridge modules, each driven by the message its page sends. */
@RunWith(RobolectricTestRunner.class)
public class H5ModulesTest {

    private StubServer server;
    private Activity activity;
    private BridgePage page;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        HyperHelper.init(RuntimeEnvironment.getApplication(), true);
        HyperHelper.registerModule(NativeCommonModule.class);
        HyperHelper.registerModule(PayModule.class);
        HyperHelper.registerModule(ClassRoomModule.class);
        HyperHelper.registerModule(SettingModule.class);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new BridgePage(activity);
    }

    /** nativecommon/openwebview opens the in-app web screen on the page's URL, title and cookies. */
    @Test
    public void openwebviewOpensTheInAppPage() throws Exception {
        // The stored token is what becomes the user-token cookie checked at the end.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit().putString("token", "tk-7").commit();
        // The url in the JSON is already percent-encoded, and BridgePage.param encodes the whole
        // param again. The web screen still ends up loading the plain https address.
        String param = new JSONObject().put("url", "https%3A%2F%2Fm.webapp.example%2Forder%3Fid%3D3").put("title", "订单").toString();

        page.call("nativecommon", "openwebview", BridgePage.param("param", param));

        assertEquals(200, page.answer("openwebview").getInt("code"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewFoAllActivity.class.getName(), intent.getComponent().getClassName());
        // Only create is run, which is enough for the toolbar title to be set and the URL loaded
        // into hyperView.
        WebViewFoAllActivity web = Robolectric.buildActivity(WebViewFoAllActivity.class, intent).create().get();
        assertEquals("订单", ((TextView) web.findViewById(R.id.tv_toolbar_title)).getText().toString());
        assertEquals("https://m.webapp.example/order?id=3", shadowOf(web.hyperView).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie("https://m.webapp.example/");
        assertTrue(cookies, cookies.contains("user-token=tk-7") && cookies.contains("isFromApp=1"));
    }

    /** pay/intercept answers at once when the channel's app is missing, naming that app. */
    @Test
    public void interceptWithoutTheChannelsAppAnswersThePage() throws Exception {
        // No WeChat is installed here, so the answer comes at once with result 3 and the reason
        // text.
        page.call("pay", "intercept", BridgePage.param("channel", "wechat"));

        JSONObject data = page.answer("intercept").getJSONObject("data");
        assertEquals(3, data.getInt("result"));
        assertEquals("未安装微信", data.getString("reason"));
    }

    /** classroom/audiotest answers the page once the test sound has played to its end. */
    @Test
    public void audiotestAnswersOnceTheSoundHasPlayed() throws Exception {
        AppContext.register(AudioTestService.class, new RemoteAudioPlayer());
        String url = "https://www.app.example/vos/test.mp3";
        // Gives the shadow player a 2000 ms media for this URL, so the sound has a known length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));

        page.call("classroom", "audiotest", BridgePage.param("url", url));
        // At 1000 ms the sound is still playing and no answer has loaded. Another 1500 ms passes
        // the 2000 ms end, and then the answer is expected.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(page.answer("audiotest"));
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        assertEquals(200, page.answer("audiotest").getInt("code"));
    }

    /** classroom/networktest downloads the page's file and, when the time is up, answers its speed. */
    @Test
    public void networktestAnswersTheBytesReadInTheTime() throws Exception {
        // The answer's size is checked as 40000; with time=2 the speed checked is 40000 / 2 =
        // 20000.
        page.call("classroom", "networktest", BridgePage.param("url", "https://www.app.example/speedtest/40000") + "&time=2");
        // The download runs off the main thread, and its "download success" log marks the end. The
        // 2 seconds of main-looper time that follow let the timed answer fire.
        waitUntil(() -> ShadowLog.getLogsForTag("DOWNLOAD").stream().anyMatch(log -> "download success".equals(log.msg)));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        JSONObject data = page.answer("networktest").getJSONObject("data");
        assertEquals(40000, data.getInt("size"));
        assertEquals(20000, data.getInt("speed"));
    }

    /** setting/openwebview hands the page's URL to the system browser. */
    @Test
    public void settingOpenwebviewOpensTheBrowser() throws Exception {
        page.call("setting", "openwebview", BridgePage.param("url", "https://m.school.example/help") + "&title=help");

        assertEquals(200, page.answer("openwebview").getInt("code"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://m.school.example/help", intent.getDataString());
    }

    /** classroom/audioevaluating records the device test of a lesson; audioend answers its score and audio. */
    @Test
    public void deviceTestAnswersTheScoreOfTheSpokenWords() throws Exception {
        // Recording needs the audio permission. ShadowAudioRecord reads its samples from the Tone
        // source, whose byte count is watched below.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Tone tone = new Tone();
        ShadowAudioRecord.setSource(tone);
        try {
            // refType and coreType are sent empty. The lesson manager is then expected to hold
            // lessonId L9 with no classroom id.
            page.call("classroom", "audioevaluating", "userId=7&refType=&lessonId=L9&rank=100&questionID=q1&startTime=0&coreType=&"
                    + BridgePage.param("refText", "good morning"));
            assertEquals(200, page.answer("audioevaluating").getInt("code"));
            ClassLessonInfo lesson = AppContext.getInstance().getLessonManager().lessonInfo;
            assertEquals("L9", lesson.getLessonId());
            assertNull(lesson.getClassroomId());
            // Waits until the tone source has handed out more than 16000 * 2 = 32000 bytes before
            // the recording is ended.
            waitUntil(() -> tone.bytes > 16000 * 2);

            page.call("classroom", "audioend", "");
            waitUntil(() -> page.answer("audioend") != null);
            JSONObject data = page.answer("audioend").getJSONObject("data");
            assertTrue(data.toString(), data.getInt("score") > 0);
            assertTrue(data.toString(), data.getString("url").startsWith("https://cloud.example/vos/files/"));
        } finally {
            // Done in finally, so recorder state and the shadow's audio source do not carry into
            // other tests even when an assert fails.
            AudioRecorder.reset();
            ShadowAudioRecord.clearSource();
        }
    }

    /**
     * Retries check until it holds, idling the main looper and sleeping 10 ms between tries. It
     * fails with "timed out" after 20 seconds of wall time.
     */
    private static void waitUntil(Check check) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!check.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private interface Check {
        boolean ok() throws Exception;
    }
}
