/*
 * Checks that course signals from a live room reach its PPTLayout. Each test enters room 3001 on
 * the ZIYAN line through a stub server and waits until the room reports full progress. It then
 * injects remote app data through the room's VKAppObserver as if sent from the teacher side, and
 * asserts what the slide board or the web courseware container does. Errors reported through the
 * layout's ViewStateListener are collected in a shared list, and the room is left after every
 * test.
 */
package com.cyvonex.sdk.ppt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;

import com.cyvonex.fengxiao.app.live.LiveActivity;
import com.cyvonex.fengxiao.app.live.LiveTesting;
import com.cyvonex.fengxiao.app.live.VLSRoomHelper;
import com.cyvonex.fengxiao.host.LiveEndpoints;
import com.cyvonex.fengxiao.host.StubServer;
import com.cyvonex.sdk.LivePlayer;
import com.cyvonex.sdk.chinook.ChinookWrapper;
import com.cyvonex.sdk.observer.VKAppObserver;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Courseware in the live room: the room's course signals reach its PPTLayout through the live sdk. */
@RunWith(RobolectricTestRunner.class)
public class CoursewareTest {

    /**
     * Stub backend returned by the login; it records requests so the tests can check which slide
     * URLs were fetched and from which host.
     */
    private StubServer server;
    private LiveActivity activity;
    private PPTLayout layout;
    private VKAppObserver room;
    /**
     * Collects every code passed to onError; the tests compare it with an empty list or a single
     * expected code.
     */
    private final List<Integer> errors = new ArrayList<>();

    /** A class entered from the course page on the ZIYAN line, with its courseware view. */
    @Before
    public void enterRoom() throws Exception {
        server = LiveTesting.loggedIn();
        // Forcing the vendor before entering makes the room use the ZIYAN line, which the observer
        // lookup below depends on.
        LiveEndpoints.state().rooms.get("3001").forceVendor = "ZIYAN";
        activity = LiveTesting.enter("3001", "21", "101").get();
        // The layout and the controller are only read after progress reaches 100, so the room's
        // views and player exist when they are looked up.
        LiveTesting.waitFor("the room loaded on ZIYAN", () -> LiveTesting.progress(activity) == 100);
        layout = activity.findViewById(com.cyvonex.fengxiao.R.id.ppt_layout);
        layout.setViewStateListener(new ViewStateListener() {
            @Override public void onLoading() { }
            @Override public void onLoadingDismiss() { }
            @Override public void onError(int error) { errors.add(error); }
            @Override public void onSucc() { }
        });
        // Reaches the app observer through the room controller's wrapper, so the tests can call
        // onRemoteAppData directly without a network.
        room = ((ChinookWrapper) ((LivePlayer<?>) VLSRoomHelper.INSTANCE.controller).wrapper).appObserver;
    }

    @After
    public void leaveRoom() {
        LiveTesting.leave(activity);
    }

    @Test
    public void aPresentedSlideShowsWithTheLinesDrawnOnIt() throws Exception {
        room.onRemoteAppData("BOARD_PPT_PRESENTATION", 0, "{\"uuid\":\"c1\",\"slideCount\":5,\"currentPage\":2,\"id\":7}");
        // The line is sent under the student's own platform id, with LINECOLOR FF0000 in the
        // message.
        room.onRemoteAppData("BOARD_PPT_DRAW_LINE", 0, "{\"uid\":\"" + activity.liveAttribute.getPlatformId() + "\",\"LINECOLOR\":\"FF0000\",\"PATH\":[\"10\",\"20\",\"30\",\"40\"]}");
        WhiteBoard board = layout.layout_ppt;
        // Slide images finish loading asynchronously, so the loop idles the main looper and
        // sleeps, at most 200 rounds of 25 ms (about 5 s), until the board has a drawable.
        for (int i = 0; i < 200 && board.screen.mDrawable == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertNotNull(board.screen.mDrawable);
        // The request path is built from the uuid and the current page: uuid c1 and page 2 give
        // /c1/slide-2.jpg.
        assertEquals("lesson-tx.slides.example", server.calls("/c1/slide-2.jpg").get(0).host);
        assertEquals(View.VISIBLE, board.getVisibility());
        assertEquals(View.GONE, layout.layout_web_ppt.getVisibility());
        // the student's own line, in the student's colour
        assertEquals(1, board.drawingBoard.paths.get(activity.liveAttribute.getPlatformId()).size());
        assertEquals(Color.parseColor("#0F8CE8"), board.drawingBoard.paints.get(activity.liveAttribute.getPlatformId()).getColor());
    }

    @Test
    public void aSlideShownWhileTheLastOneFailsToLoadStaysOnTheBoard() throws Exception {
        // slide 3 is missing on the host; the teacher moves on to slide 2 before its load fails
        room.onRemoteAppData("BOARD_PPT_PRESENTATION", 0, "{\"uuid\":\"c1\",\"slideCount\":5,\"currentPage\":3,\"id\":7}");
        room.onRemoteAppData("BOARD_PPT_PRESENTATION", 0, "{\"uuid\":\"c1\",\"slideCount\":5,\"currentPage\":2,\"id\":7}");
        WhiteBoard board = layout.layout_ppt;
        // Waits until slide 2 has a drawable and the request for slide 3 has been made, so the
        // failing load really is in flight.
        for (int i = 0; i < 200 && (board.screen.mDrawable == null || server.calls("/c1/slide-3.jpg").isEmpty()); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }
        // About another second (40 rounds of 25 ms) lets the late failure of slide 3 be delivered
        // before the assertions.
        for (int i = 0; i < 40; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertNotNull(board.screen.mDrawable);
        // The failure of the earlier slide must not replace the board image or report an error,
        // because a later slide has already been shown.
        assertEquals(new ArrayList<Integer>(), errors);
    }

    @Test
    public void webCoursewareLoadsItsContainerAndTalksToThePage() throws Exception {
        List<String> sent = new ArrayList<>();
        // The presenter's own listener is kept, so the wrapper below can record each outgoing JSON
        // and still pass it on to the room.
        RetrieveStatusListener toRoom = layout.webPPTShowPrestener.retrieveStatusListener;
        layout.setRetrieveStatusListener(json -> {
            sent.add(json);
            toRoom.onRetrieve(json);
        });
        // A presentation with slideCount 0 is expected to switch the layout to the web courseware
        // container.
        room.onRemoteAppData("BOARD_PPT_PRESENTATION", 0, "{\"uuid\":\"d9\",\"slideCount\":0}");
        DynamicCourseView view = layout.findViewById(R.id.dynamic_view);
        ShadowWebView page = shadowOf(view);

        assertEquals(View.VISIBLE, layout.layout_web_ppt.getVisibility());
        // The container URL carries uuid d9 as sn, 3001 as classid and roomid, and the account id
        // as userid.
        assertEquals("https://portal-a.example/#/courseware/interactive?role=6&sn=d9&classid=3001&userid="
                + activity.liveAttribute.getAccountId() + "&roomid=3001", page.getLastLoadedUrl());

        // the page asks the room for a status; the room's answer goes back to that request
        CommonWebView.NativeInterface bridge = (CommonWebView.NativeInterface) page.getJavascriptInterface(VkHybridge.NATIVE_NAME);
        // A data request from the page with id q1 and callback cb2; its content is a JSON string
        // nested inside the outer JSON.
        bridge.call("room/callback", "{\"type\":\"data\",\"id\":\"q1\",\"content\":\"{\\\"data\\\":\\\"s1\\\",\\\"msgtype\\\":\\\"64\\\"}\"}", "cb2");
        shadowOf(getMainLooper()).idle();
        JSONObject asked = new JSONObject(sent.get(sent.size() - 1));
        assertEquals("SEND_VKDC_STATUS", asked.getString("cmds"));
        // The ack is matched to the request by reqtimestamp, copied from the ts of the last JSON
        // the layout sent.
        room.onRemoteAppData("VKDC_SERVER_ACK", 0, "{\"reqtimestamp\":\"" + asked.getString("ts") + "\",\"result\":[0,\"on page 3\"]}");
        // The answer returns to callback cb2 with q1 as ancestor, and its text is form-encoded, so
        // spaces become plus signs: "on page 3" becomes "on+page+3".
        assertEquals("javascript:window.vkHybridge&&window.vkHybridge.onCallback(\"cb2\",{\"ancestor\":\"q1\",\"content\":\"on+page+3\"})",
                page.getLastEvaluatedJavascript());

        // the teacher's course data reaches the page; a status-set goes to the other container only
        room.onRemoteAppData("VKDC_STATUS", 0, "{\"msg\":\"next\"}");
        String invoked = page.getLastEvaluatedJavascript();
        // The message is passed to the page through onInvoke as a data object whose content is
        // "next".
        assertTrue(invoked, invoked.contains(".onInvoke(") && invoked.contains("{\"type\":\"data\",\"content\":\"next\"}"));
        room.onRemoteAppData("BOARD_PPT_STATUSSET", 0, "{\"s\":1}");
        // The last evaluated javascript is unchanged, so the status-set signal never reached this
        // page.
        assertEquals(invoked, page.getLastEvaluatedJavascript());

        // a course the page cannot play is reported to the host
        bridge.call("room/callback", "{\"type\":\"error\",\"id\":\"q2\",\"content\":\"bad\"}", "cb3");
        shadowOf(getMainLooper()).idle();
        // An error-type callback from the page must add exactly one STATUS_CODE_LOAD_COURSE_ERROR
        // to the collected codes.
        assertEquals(Arrays.asList(PPTStatusCode.STATUS_CODE_LOAD_COURSE_ERROR), errors);
    }
}
