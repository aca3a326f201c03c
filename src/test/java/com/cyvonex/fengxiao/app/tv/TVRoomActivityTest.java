package com.cyvonex.fengxiao.app.tv;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.H5AndNative.TVVideoModule;
import com.cyvonex.fengxiao.app.tv.ijkplayer.media.IjkVideoView;
import com.cyvonex.libs.hyper.webview.HyperWebView;

import java.net.URLEncoder;
import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import unnamed.HyperHelper;
import unnamed.TaskInfo;

/** The TV room: its page, loaded over the video, drives the video through the "video" bridge module. */
@RunWith(RobolectricTestRunner.class)
public class TVRoomActivityTest {

    private static final String PAGE = "https://www.live-class.example/tvshow/?cid=7&onlineClassId=42";
    private static final String VIDEO = "https://video.example/tvshow/42.mp4";

    @Test
    public void pageOpensAndItsVideoCallsReachThePlayer() throws Exception {
        // 1 h 15 min 15 s
        ShadowMediaMetadataRetriever.addMetadata(VIDEO, METADATA_KEY_DURATION, "4515000");
        HyperHelper.init(RuntimeEnvironment.getApplication(), true);
        HyperHelper.registerModule(TVVideoModule.class);
        Bundle page = new Bundle();
        page.putString(TVRoomActivity.WebView_URL, PAGE);
        page.putString(TVRoomActivity.WebView_Title, "TV");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVRoomActivity.class)
                .putExtra(TVRoomActivity.WebView_Bundle_Name, page);
        // setup() runs the activity through create, start and resume, so the page is already
        // loaded when the views are looked up.
        ActivityController<TVRoomActivity> room = Robolectric.buildActivity(TVRoomActivity.class, intent).setup();
        TVRoomActivity activity = room.get();
        HyperWebView web = activity.findViewById(R.id.wv_web);
        IjkVideoView video = activity.findViewById(R.id.ijkPlayerView);
        TextView elapsed = activity.findViewById(R.id.elapsedText);
        TextView total = activity.findViewById(R.id.totalTimeText);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());

        // The video URL is URL-encoded because it is passed as a query value inside another URL.
        pageCalls(web, "setUrl?url=" + URLEncoder.encode(VIDEO, "UTF-8") + "&autoPlay=true");
        // Preparing and starting are queued on the main looper, so the test idles it before
        // checking that the video plays and that the total time shows 4515 s as 1:15:15.
        shadowOf(getMainLooper()).idle();
        assertTrue(video.isPlaying());
        assertEquals("1:15:15", total.getText().toString());

        // Pause takes effect without idling the looper, so the next assertion sees the player
        // already stopped.
        pageCalls(web, "pause");
        assertFalse(video.isPlaying());
        pageCalls(web, "seek?time=900");
        pageCalls(web, "play");
        // After a seek to 900 s (0:15:00) and 1.5 s of idle time, the elapsed text shows whole
        // seconds, 0:15:01, and vProgress is expected to be 901 within 0.01.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(video.isPlaying());
        assertEquals("0:15:01", elapsed.getText().toString());
        assertEquals(901f, activity.vProgress, 0.01f);

        // a spoken answer's score goes on to the page; the page's end closes the room
        TaskInfo speech = new TaskInfo("speechResult");
        speech.setExtras(new JSONObject().put("score", 87));
        EventBus.getDefault().post(speech);
        // The score must appear in the last loaded javascript URL as an invoke of "speecheva" with
        // "result" and the score object.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains(".invoke(\"speecheva\",\"result\",{\"score\":87}"));
        EventBus.getDefault().post(new TaskInfo("tvFinish"));
        assertTrue(activity.isFinishing());
        assertFalse(video.isPlaying());
        room.destroy();
    }

    @Test
    public void roomLeftWhileItsVideoPreparesPlaysNothing() throws Exception {
        HyperHelper.init(RuntimeEnvironment.getApplication(), true);
        HyperHelper.registerModule(TVVideoModule.class);
        Bundle page = new Bundle();
        page.putString(TVRoomActivity.WebView_URL, PAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TVRoomActivity.class)
                .putExtra(TVRoomActivity.WebView_Bundle_Name, page);
        ActivityController<TVRoomActivity> room = Robolectric.buildActivity(TVRoomActivity.class, intent).setup();
        HyperWebView web = room.get().findViewById(R.id.wv_web);
        IjkVideoView video = room.get().findViewById(R.id.ijkPlayerView);

        pageCalls(web, "setUrl?url=" + URLEncoder.encode(VIDEO, "UTF-8") + "&autoPlay=true");
        // The room is paused, stopped and destroyed before the looper runs, so any queued prepare
        // result only arrives after the room is gone.
        room.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
        assertFalse(video.isPlaying());
    }

    private static void pageCalls(HyperWebView web, String call) {
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "hyper://video/" + call + "#cb"));
    }
}
