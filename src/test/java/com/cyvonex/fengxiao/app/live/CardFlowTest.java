/*
 * Robolectric tests that drive MainCardViewModel.loadCards against the stub server and check the
 * CardData it posts. Setup logs in, builds the view model on the test application and collects
 * every posted card into a list. load() starts a request, waits until a card arrives and returns
 * the first one. Because of that, a test that loads several times clears the list between loads.
 * One test checks a live class's attributes against the stub server's state; the other covers
 * playback, a TV class and two error cards.
 */
package com.cyvonex.fengxiao.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvonex.fengxiao.app.main.model.RoomClassType;
import com.cyvonex.fengxiao.app.main.viewModel.MainCardViewModel;
import com.cyvonex.fengxiao.host.LiveEndpoints;
import com.cyvonex.fengxiao.host.StubServer;
import com.google.gson.internal.LinkedTreeMap;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardData;

/** Entering a class from the home screen: MainCardViewModel.loadCards through CardRequest to the card the screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CardFlowTest {
    /**
     * Holds every card emitted by the view model, in the order they arrive.
     */
    private final List<CardData> cards = new ArrayList<>();
    private MainCardViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        LiveTesting.loggedIn();
        viewModel = new MainCardViewModel(RuntimeEnvironment.getApplication());
        // observeForever receives emissions without a lifecycle owner, and each card is appended
        // to cards.
        viewModel.getCards().observeForever(cards::add);
    }

    private CardData load(String roomId, String courseId, String lessonId, boolean isBack) {
        viewModel.loadCards(roomId, courseId, lessonId, isBack);
        // Returns index 0, so any card left over from an earlier load would be returned instead of
        // the new one.
        LiveTesting.waitFor("a card", () -> !cards.isEmpty());
        return cards.get(0);
    }

    /** A live class: the room is entered on the server, the student logs in to Tencent, the LiveAttribute carries the room. */
    @Test
    public void liveClassGivesTheRoomsAttributesAfterTheTencentLogin() {
        // With isBack false, the request is for the live class.
        CardData card = load("3001", "21", "101", false);

        assertEquals(RoomClassType.TYPE_FX_CLASS, card.getType());
        LiveAttribute attr = (LiveAttribute) card.getData();
        assertEquals("3001", attr.getRoomId());
        assertEquals("21", attr.getCourseId());
        assertEquals("101", attr.getLessonId());
        // The account id is read from the stub server's state for the test login. It must equal
        // the attribute's account and be the only entry in the room's entered list.
        int account = LiveEndpoints.state().account(LiveTesting.MOBILE);
        assertEquals(account, attr.getAccountId());
        assertEquals(LiveEndpoints.TLS_APP_ID, attr.getTxID());
        assertEquals(List.of(account), LiveEndpoints.state().rooms.get("3001").entered);
        // The Tencent login identity is the account prefixed with "android-".
        assertEquals("android-" + account, ILiveLoginManager.getInstance().getMyUserId());
    }

    /** Playback gives the recorded streams; a TV class gives the TV page for the show; an unknown room or a refused Tencent signature the server's error. */
    @Test
    public void playbackTvClassAndErrorCards() {
        // With isBack true, the same room gives the playback card. Its data is a Gson
        // LinkedTreeMap, hence the cast.
        CardData playback = load("3001", "21", "101", true);
        assertEquals(RoomClassType.TYPE_FX_CLASS_BACK, playback.getType());
        assertEquals("FULL_SCREEN", ((LinkedTreeMap) playback.getData()).get("screenType"));

        // Cleared so that load() returns the card of the next request.
        cards.clear();
        CardData tv = load("3003", "22", "201", false);
        assertEquals(RoomClassType.TYPE_TV_CLASS, tv.getType());
        // The URL is the assertion message, so a failure shows what was built.
        assertTrue(tv.getUrl(), tv.getUrl().startsWith("https://www.live-class.example/tvshow/?cid=tv201&onlineClassId=3003&"));

        cards.clear();
        // Room 9999 is unknown to the stub server, so the card carries the server's error message.
        CardData error = load("9999", "21", "101", false);
        assertEquals(RoomClassType.TYPE_ERROR, error.getType());
        assertEquals("课程不存在", error.getErrorMsg());

        cards.clear();
        // The signature route is changed to answer status false with a message. Room 3001 is
        // otherwise valid, so the error card comes from the signature step.
        StubServer.get().route("/api/gw/api/v1/live/signature", call -> StubServer.status(false, "签名失败", null));
        CardData refused = load("3001", "21", "101", false);
        assertEquals(RoomClassType.TYPE_ERROR, refused.getType());
        assertEquals("签名失败", refused.getErrorMsg());
    }
}
