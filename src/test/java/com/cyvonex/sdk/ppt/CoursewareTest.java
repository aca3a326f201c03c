package com.cyvonex.sdk.ppt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.cyvonex.fengxiao.app.live.VLSRoomHelper;
import com.cyvonex.fengxiao.host.StubServer;
import com.cyvonex.sdk.LivePlayer;
import com.cyvonex.sdk.chinook.ChinookWrapper;
import com.cyvonex.sdk.config.JKConfig;
import com.cyvonex.sdk.observer.VKAppObserver;
import com.cyvonex.sdk.player.views.GlVideoView;
import com.cyvonex.sdk.ppt.interfaces.RetrieveStatusListener;
import com.cyvonex.sdk.ppt.interfaces.ViewStateListener;
import com.cyvonex.sdk.ppt.state.PPTStatusCode;
import com.cyvonex.sdk.ppt.view.PPTLayout;
import com.cyvonex.sdk.ppt.view.dynamic.DynamicCourseView;
import com.cyvonex.sdk.ppt.view.ppt.WhiteBoard;
import com.cyvonex.vkhybridge.VkHybridge;
import com.cyvonex.vkhybridge.appBrigdgeContainer.CommonWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import unnamed.QoEManager;

/** Courseware in the live room: the room's course signals reach PPTLayout through the live sdk. */
@RunWith(RobolectricTestRunner.class)
public class CoursewareTest {

    private StubServer server;
    private PPTLayout layout;
    private VKAppObserver room;
    private final List<Integer> errors = new ArrayList<>();

    /** The ZIYAN room as the live room enters it, with its courseware view. */
    @Before
    public void enterRoom() throws Exception {
        server = StubServer.start();
        server.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new PPTLayout(activity);
        activity.setContentView(layout);
        layout.setViewStateListener(new ViewStateListener() {
            @Override public void onLoading() { }
            @Override public void onLoadingDismiss() { }
            @Override public void onError(int error) { errors.add(error); }
            @Override public void onSucc() { }
        });

        VLSRoomHelper.INSTANCE.setView(new GlVideoView(activity), new GlVideoView(activity));
        VLSRoomHelper.INSTANCE.setCourseView(layout);
        VLSRoomHelper.INSTANCE.initSdk(1, "https://line.example/auth?roomId=r1&userId=u7", 4, true, null, new QoEManager());
        // the room's ids for the web courseware (the live room does not hand them to the sdk yet)
        JKConfig config = VLSRoomHelper.INSTANCE.config;
        config.uid = "u7";
        config.roomId = "r1";
        config.classId = "c3";
        config.parentId = "p5";
        shadowOf(getMainLooper()).idle();
        room = ((ChinookWrapper) ((LivePlayer<?>) VLSRoomHelper.INSTANCE.controller).wrapper).appObserver;
    }

    @After
    public void leaveRoom() {
        VLSRoomHelper.INSTANCE.release(null);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aPresentedSlideShowsWithTheLinesDrawnOnIt() throws Exception {
        room.onRemoteAppData("BOARD_PPT_PRESENTATION", 0, "{\"uuid\":\"c1\",\"slideCount\":5,\"currentPage\":2,\"id\":7}");
        room.onRemoteAppData("BOARD_PPT_DRAW_LINE", 0, "{\"uid\":\"u7\",\"LINECOLOR\":\"FF0000\",\"PATH\":[\"10\",\"20\",\"30\",\"40\"]}");
        WhiteBoard board = layout.layout_ppt;
        for (int i = 0; i < 200 && board.screen.mDrawable == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertNotNull(board.screen.mDrawable);
        assertEquals("lesson-tx.slides.example", server.calls("/c1/slide-2.jpg").get(0).host);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(View.GONE, layout.layout_web_ppt.getVisibility());
        // the student's own line, in the student's colour
        assertEquals(1, board.drawingBoard.paths.get("u7").size());
        assertEquals(Color.parseColor("#0F8CE8"), board.drawingBoard.paints.get("u7").getColor());
    }

    @Test
    public void webCoursewareLoadsItsContainerAndTalksToThePage() throws Exception {
        List<String> sent = new ArrayList<>();
        RetrieveStatusListener toRoom = layout.webPPTShowPrestener.retrieveStatusListener;
        layout.setRetrieveStatusListener(json -> {
            sent.add(json);
            toRoom.onRetrieve(json);
        });
        room.onRemoteAppData("BOARD_PPT_PRESENTATION", 0, "{\"uuid\":\"d9\",\"slideCount\":0}");
        DynamicCourseView view = layout.findViewById(R.id.dynamic_view);
        ShadowWebView page = shadowOf(view);

        assertEquals(View.VISIBLE, layout.layout_web_ppt.getVisibility());
        assertEquals("https://portal-a.example/#/courseware/interactive?role=6&sn=d9&classid=c3&userid=p5&roomid=r1",
                page.getLastLoadedUrl());

        // the page asks the room for a status; the room's answer goes back to that request
        CommonWebView.NativeInterface bridge = (CommonWebView.NativeInterface) page.getJavascriptInterface(VkHybridge.NATIVE_NAME);
        bridge.call("room/callback", "{\"type\":\"data\",\"id\":\"q1\",\"content\":\"{\\\"data\\\":\\\"s1\\\",\\\"msgtype\\\":\\\"64\\\"}\"}", "cb2");
        shadowOf(getMainLooper()).idle();
        JSONObject asked = new JSONObject(sent.get(sent.size() - 1));
        assertEquals("SEND_VKDC_STATUS", asked.getString("cmds"));
        room.onRemoteAppData("VKDC_SERVER_ACK", 0, "{\"reqtimestamp\":\"" + asked.getString("ts") + "\",\"result\":[0,\"on page 3\"]}");
        assertEquals("javascript:window.vkHybridge&&window.vkHybridge.onCallback(\"cb2\",{\"ancestor\":\"q1\",\"content\":\"on+page+3\"})",
                page.getLastEvaluatedJavascript());

        // the teacher's course data reaches the page; a status-set goes to the other container only
        room.onRemoteAppData("VKDC_STATUS", 0, "{\"msg\":\"next\"}");
        String invoked = page.getLastEvaluatedJavascript();
        assertTrue(invoked, invoked.contains(".onInvoke(") && invoked.contains("{\"type\":\"data\",\"content\":\"next\"}"));
        room.onRemoteAppData("BOARD_PPT_STATUSSET", 0, "{\"s\":1}");
        assertEquals(invoked, page.getLastEvaluatedJavascript());

        // a course the page cannot play is reported to the host
        bridge.call("room/callback", "{\"type\":\"error\",\"id\":\"q2\",\"content\":\"bad\"}", "cb3");
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(PPTStatusCode.STATUS_CODE_LOAD_COURSE_ERROR), errors);
    }
}
