/*
 * Runs spoken answers end to end against a stub server and a simulated microphone. The Tone source
 * feeds AudioRecorder with real-time 16-bit PCM, and the tests poll with waitUntil, which also
 * drains the main looper, until callbacks arrive. They check that the scored bytes, the uploaded
 * WAV and the local recording match byte for byte, that a TV page can start and stop an evaluation
 * through the bridge, and how server and licence refusals end. Teardown waits for
 * EvaluationManager to return to status 0, so the next test never meets a busy manager.
 */
package com.cyvonex.libraryeva;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebViewClient;

import com.cyvonex.fengxiao.app.H5AndNative.TVSpeechevaModule;
import com.cyvonex.fengxiao.host.SpeechEndpoints;
import com.cyvonex.fengxiao.host.StubServer;
import com.cyvonex.libraryeva.exception.EvException;
import com.cyvonex.libraryeva.listener.EvaluateCallback;
import com.cyvonex.libraryeva.model.EvError;
import com.cyvonex.libraryeva.model.EvMessageType;
import com.cyvonex.libraryeva.model.EvResult;
import com.cyvonex.libraryeva.model.EvaluateParam;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import rx.observers.TestSubscriber;
import unnamed.AudioRecorder;
import unnamed.EvaluateManager;
import unnamed.EvaluateResult;
import unnamed.EvaluationManager;
import unnamed.HyperHelper;
import unnamed.RemoteAudioPlayer;
import unnamed.TaskInfo;
import unnamed.UploadCallback;

/** Spoken answers: recorded from the microphone, scored by the speech cloud, uploaded, handed back. */
@RunWith(RobolectricTestRunner.class)
public class SpeechEvaluationTest {

    /**
     * This one instance is the microphone for every test in the class, and its byte count is what
     * the tests wait on.
     */
    private final Tone tone = new Tone();

    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        // Recording is refused without this permission.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(tone);
    }

    @After
    public void tearDown() {
        // The recorder is reset before waiting, so a recording that is still open cannot keep the
        // manager busy past the wait.
        AudioRecorder.reset();
        waitUntil(() -> EvaluationManager.getInstance().getStatus() == 0);
        ShadowAudioRecord.clearSource();
    }

    /** A spoken answer is recorded, streamed, scored from its audio, uploaded, handed back, and can be replayed. */
    @Test
    public void spokenAnswerIsRecordedScoredUploadedAndReplayable() throws Exception {
        Calls calls = new Calls();
        // One Calls object serves as both the evaluation callback and the upload callback.
        AudioRecorder.start(new EvaluateParam("good morning"), calls, calls);
        // 16000 samples a second at 2 bytes each means this waits for more than one second of
        // audio.
        waitUntil(() -> tone.bytes > 16000 * 2);
        AudioRecorder.stop();
        // The result and the upload URL come back on different callbacks, so the wait needs both.
        waitUntil(() -> calls.result != null && calls.uploadedUrl != null);

        EvResult result = calls.result;
        assertTrue(calls.started && calls.stopped);
        assertTrue(result.getScore() > 0);
        // the socket scored every recorded byte; the CDN holds them as WAV under the score's URL
        byte[] recorded = Files.readAllBytes(result.getRecordFile().toPath());
        // The local file holds exactly the bytes the tone produced, with no header.
        assertEquals(tone.bytes, recorded.length);
        assertArrayEquals(recorded, SpeechEndpoints.scored.get(result.getScoreID()));
        byte[] wav = SpeechEndpoints.files.get(result.getScoreID());
        // Skipping the standard 44-byte WAV header leaves the raw PCM, which must equal the
        // recording.
        assertArrayEquals(recorded, Arrays.copyOfRange(wav, 44, wav.length));
        assertEquals(result.getAudioUrl(), calls.uploadedUrl);
        // Saving the URL against the score happens after the upload callback, so it needs its own
        // wait.
        waitUntil(() -> result.getAudioUrl().equals(SpeechEndpoints.saved.get(result.getScoreID())));

        boolean[] replayed = {false};
        // Replay passes when the player calls back for the local file.
        new RemoteAudioPlayer().playLocalAudio(RuntimeEnvironment.getApplication(), result.getRecordFile().getPath(), player -> replayed[0] = true);
        waitUntil(() -> replayed[0]);
    }

    /** A TV page starts and stops an evaluation through the bridge; the score and the audio's URL reach the page. */
    @Test
    public void tvPageEvaluationReachesThePage() throws Exception {
        TvRoom room = new TvRoom();
        EventBus.getDefault().register(room);
        try {
            HyperHelper.init(RuntimeEnvironment.getApplication(), true);
            HyperHelper.registerModule(TVSpeechevaModule.class);
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            HyperWebView webView = new HyperWebView(activity);
            WebViewClient client = shadowOf(webView).getWebViewClient();

            // The reference text travels as URL-encoded JSON in the reftest query parameter.
            String reftest = URLEncoder.encode("{\"text\":\"good morning\"}", "UTF-8");
            client.shouldOverrideUrlLoading(webView, "hyper://speecheva/start?reftest=" + reftest + "&type=1#s1");
            waitUntil(() -> tone.bytes > 16000 * 2);
            client.shouldOverrideUrlLoading(webView, "hyper://speecheva/stop#s2");
            waitUntil(() -> room.result != null);

            JSONObject result = room.result.getExtras();
            assertTrue(result.toString(), result.getDouble("score") > 0);
            // The message text is the full result JSON, so a failure shows what the page received.
            assertTrue(result.toString(), result.getString("url").startsWith("https://cloud.example/vos/files/"));
        } finally {
            EventBus.getDefault().unregister(room);
        }
    }

    /** A refusal of the scoring server reaches the caller as its error, and the manager is free again. */
    @Test
    public void serverRefusalReachesTheCallerAndFreesTheManager() {
        Calls calls = new Calls();
        Map<String, String> tags = new HashMap<>();
        // A blank reference text is what the stub scoring server refuses; the refusal arrives as
        // error code -1008.
        tags.put("refText", " ");
        AudioRecorder.start(tags, calls, calls);
        waitUntil(() -> calls.error != null);

        assertEquals(-1008, calls.error.getCode());
        waitUntil(() -> EvaluationManager.getInstance().getStatus() == 0);
    }

    /** The vendor engine is created only with a licence; the refusal ends the evaluation as an error. */
    @Test
    public void vendorEngineStopsAtItsLicenceCheck() {
        // the refused session is cleared: the second run starts and is refused again, not answered as busy
        for (int run = 0; run < 2; run++) {
            TestSubscriber<EvaluateResult> subscriber = new TestSubscriber<>();
            // The evaluation is subscribed through rx; awaitTerminalEvent waits up to five seconds
            // for its error.
            EvaluateManager.getInstance().evaluate(new EvaluateParam("good morning"), null).subscribe(subscriber);
            subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);

            // Even a refused run emits a started message before the error.
            assertEquals(EvMessageType.started, subscriber.getOnNextEvents().get(0).getType());
            subscriber.assertError(EvException.class);
        }
    }

    /**
     * Polls the condition every 10 ms, running tasks posted to the main looper between polls so
     * callbacks delivered there can fire, and fails the test after 20 seconds.
     */
    private static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the wait fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The microphone: a 440 Hz tone, in real time (16-bit samples at 16 kHz). */
    public static final class Tone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Counts bytes produced so far; it is written on the recording thread and read by the
         * tests' polling, hence volatile.
         */
        public volatile long bytes;

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            // The samples are written into the caller's array as little-endian 16-bit PCM.
            ByteBuffer pcm = ByteBuffer.wrap(data, offset, size).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = 0; i < size / 2; i++) {
                // Using bytes / 2 + i as the sample index keeps the sine wave continuous across
                // reads; the amplitude is 6000 out of the 16-bit range.
                pcm.putShort((short) (6000 * Math.sin(2 * Math.PI * 440 * (bytes / 2 + i) / 16000)));
            }
            try {
                // At 32 bytes per millisecond this paces reads in real time: a 3200-byte read
                // sleeps 100 ms.
                Thread.sleep(size / 32);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, so the recording thread can still see that it
                // was interrupted.
                Thread.currentThread().interrupt();
            }
            bytes += size;
            return size;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++) {
                data[offset + i] = (short) (6000 * Math.sin(2 * Math.PI * 440 * (bytes / 2 + i) / 16000));
            }
            try {
                // Shorts are two bytes each, so 16 samples per millisecond gives the same
                // real-time pace as the byte path.
                Thread.sleep(size / 16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The count stays in bytes even on the short path, so the waits on bytes hold for
            // either read method.
            bytes += 2L * size;
            return size;
        }
    }

    public static class TvRoom {
        volatile TaskInfo result;

        @Subscribe
        public void onTask(TaskInfo task) {
            // Only the speech result task is kept; the bridge may post other tasks on the same
            // bus.
            if ("speechResult".equals(task.getTitle())) {
                result = task;
            }
        }
    }

    /**
     * Records every callback in volatile fields, because they are written on background threads
     * and read by waitUntil.
     */
    static final class Calls implements EvaluateCallback, UploadCallback {
        volatile boolean started;
        volatile boolean stopped;
        volatile EvResult result;
        volatile EvError error;
        volatile String uploadedUrl;

        @Override public void onRecordStart() { started = true; }
        @Override public void onRecordStop() { stopped = true; }
        @Override public void onVolume(float volume) { }
        @Override public void onResult(EvResult result) { this.result = result; }
        @Override public void onError(EvError error) { this.error = error; }
        @Override public void onUploadCompleted(String url) { uploadedUrl = url; }
        @Override public void onUploadFailed() { }
    }
}
