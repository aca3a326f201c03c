/*
 * Drives a LiveActivity under Robolectric through its in-room extras: room messages injected
 * through RoomMessageDispatcher, taps on the activity's views and dialogs, and checks against the
 * group history kept by ILiveRoomManager and the server state in LiveEndpoints. Each test logs in,
 * enters a room through LiveTesting and mostly waits until progress reads 100 before acting. The
 * activity field holds whichever activity was entered last, so the teardown can leave it.
 * RecyclerViews are measured and laid out by hand so that their view holders exist before they are
 * clicked or read.
 */
package com.cyvonex.fengxiao.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.host.LiveEndpoints;
import com.google.gson.JsonObject;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.data.msg.ILiveCustomMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import unnamed.GiftPopupWindow;
import unnamed.RoomMessageDispatcher;

/** The live room's extras, each from LiveActivity: bullet comments, gifts, rank, lesson rating, next class. */
@RunWith(RobolectricTestRunner.class)
public class LiveExtrasTest {
    /**
     * Assigned by loaded or commentShown in every test; leave() passes it to LiveTesting.leave
     * after each test.
     */
    private LiveActivity activity;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each room is entered by the same logged-in student.
        LiveTesting.loggedIn();
    }

    @After
    public void leave() {
        LiveTesting.leave(activity);
    }

    /**
     * Returns only once LiveTesting.progress reads 100, so callers never act on a half-loaded
     * room.
     */
    private LiveActivity loaded(String roomId, String courseId, String lessonId) {
        activity = LiveTesting.enter(roomId, courseId, lessonId).get();
        LiveTesting.waitFor("the room loaded", () -> LiveTesting.progress(activity) == 100);
        return activity;
    }

    /**
     * Decodes the newest entry of a group's history as JSON; it assumes that entry is an
     * ILiveCustomMessage, and an empty history throws on index -1.
     */
    private static JSONObject lastSent(String group) throws Exception {
        List<ILiveMessage> history = ILiveRoomManager.getInstance().getGroupHistory(group);
        return new JSONObject(new String(((ILiveCustomMessage) history.get(history.size() - 1)).getData()));
    }

    /** The teacher's comment comes over the room and is drawn on the danmaku view; returns the texts drawn so far, which go on growing. */
    private List<String> teacherCommentShows(String content) {
        // Filled by the danmaku view's callback as each item is drawn, so the list keeps growing
        // after it is returned and callers can later wait on it for further comments.
        List<String> shown = new ArrayList<>();
        // Installed before the message is dispatched, so the first drawing of the comment is not
        // missed.
        activity.mDanmuView.setCallback(new DrawHandler.Callback() {
            @Override public void prepared() { }
            @Override public void danmakuShown(BaseDanmaku danmaku) { shown.add(danmaku.text.toString()); }
            @Override public void drawingFinished() { }
        });

        // The JSON is built by concatenation, so content must hold no quote or backslash; the type
        // barrage and the sender name come from the message itself.
        RoomMessageDispatcher.getInstance().onNewMessage(new ILiveCustomMessage(
                ("{\"type\":\"barrage\",\"uname\":\"老师\",\"content\":\"" + content + "\"}").getBytes(), ""));
        LiveTesting.waitFor("the teacher's comment", () -> {
            // Each poll advances the main looper by one second so the danmaku view's scheduled
            // drawing can run; the drawn text is the sender name, a full-width colon, then the
            // content.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shown.contains("老师：" + content);
        });
        return shown;
    }

    /**
     * Measures at a fixed 1200-pixel width with height at most 800, then lays out at the measured
     * height; without a layout a RecyclerView has no holders and findViewHolderForAdapterPosition
     * returns null.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1200, view.getMeasuredHeight());
        return view;
    }

    /** The teacher's comment comes over the room and shows; the student's own goes out once the teacher allows, a banned word does not. */
    @Test
    public void danmakuShownAndSent() throws Exception {
        loaded("3001", "21", "101");
        List<String> shown = teacherCommentShows("大家好");

        // The banned-word check below depends on the presenter's filterWords being filled, so the
        // test waits for it first.
        LiveTesting.waitFor("the banned words", () -> !activity.mPresenter.filterWords.isEmpty());
        // Turns on the bullet screen as the teacher's allowance would; the send button does
        // nothing useful before this.
        activity.enableBulletScreen("");
        activity.findViewById(R.id.danmu_btn).performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message);
        input.setText("笨蛋");
        ShadowDialog.getLatestDialog().findViewById(R.id.confrim_btn).performClick();
        // The banned word is refused with a toast and nothing reaches the group.
        assertEquals("输入内容不合法", ShadowToast.getTextOfLatestToast());

        // Counted before the second send so the wait below is for exactly one new message.
        int before = ILiveRoomManager.getInstance().getGroupHistory("3001").size();
        activity.findViewById(R.id.danmu_btn).performClick();
        input = ShadowDialog.getLatestDialog().findViewById(R.id.et_input_message);
        input.setText("老师好");
        ShadowDialog.getLatestDialog().findViewById(R.id.confrim_btn).performClick();
        LiveTesting.waitFor("the comment sent", () -> ILiveRoomManager.getInstance().getGroupHistory("3001").size() == before + 1);
        assertEquals("老师好", lastSent("3001").getString("content"));
        // A sent comment leaves the state machine with input locked.
        assertTrue(activity.classRoomStateMachine.isInputLocked());
        // The student's own comment is drawn too, under the student's name instead of the
        // teacher's.
        LiveTesting.waitFor("the own comment", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return shown.contains("学生1234：老师好");
        });
    }

    /** In the three-part layout the chat panel's own input row opens the input; the comment lists under the student's name. */
    @Test
    public void chatRowSendsAComment() {
        loaded("3002", "21", "102");
        activity.enableBulletScreen("");
        // In this room's three-part layout the chat fragment's rl_damu row opens
        // mInputTextMsgDialog instead of the danmu button.
        activity.chatFragment.getView().findViewById(R.id.rl_damu).performClick();
        assertTrue(activity.mInputTextMsgDialog.isShowing());
        activity.mInputTextMsgDialog.messageText.setText("老师好");
        activity.mInputTextMsgDialog.findViewById(R.id.confrim_btn).performClick();

        // The sent comment is expected as the first row of the chat list.
        View row = laidOut(activity.chatFragment.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("学生1234", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("老师好", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
    }

    /** The teacher praises the class, then a student: each popup names whom, from the signal's fields. */
    @Test
    public void praiseNamesWhomItPraises() {
        loaded("3001", "21", "101");
        // praiseClass builds the popup text from className; praisePopWindow stays null until the
        // first praise arrives.
        RoomMessageDispatcher.getInstance().onNewMessage(new ILiveCustomMessage(
                "{\"type\":\"praiseClass\",\"smallClassroomId\":\"3001\",\"className\":\"一班\",\"teacher\":\"王\"}".getBytes(), ""));
        LiveTesting.waitFor("the class praised", () -> activity.praisePopWindow != null);
        assertEquals("老师表扬了一班", activity.praisePopWindow.textView.getText().toString());
        // praisePerson reuses the same popup, so the wait reads its text view until the student's
        // uname replaces the class name.
        RoomMessageDispatcher.getInstance().onNewMessage(new ILiveCustomMessage(
                "{\"type\":\"praisePerson\",\"uid\":\"fx-9\",\"uname\":\"小明\"}".getBytes(), ""));
        LiveTesting.waitFor("the student praised", () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return "老师表扬了小明".equals(activity.praisePopWindow.textView.getText().toString());
        });
    }

    /** Two flowers from the gift window: the server takes their worth and the room shows the coins left. */
    @Test
    public void giftSentLowersTheBalance() throws Exception {
        loaded("3001", "21", "101");
        // Shows the gift button; giftPopWindow is created by the click that follows.
        activity.showBarrageGift("");
        activity.giftBtn.performClick();
        GiftPopupWindow gifts = activity.giftPopWindow;
        // The gift list and the balance arrive from the server separately, so both are awaited:
        // two gifts and 100 coins.
        LiveTesting.waitFor("the gifts and the coins", () -> gifts.gifts.size() == 2 && gifts.getBalance() == 100);

        RecyclerView list = (RecyclerView) laidOut(gifts.getContentView()).findViewById(R.id.giftListRecycler);
        // Picks the first gift, raises its count from 1 to 2 with the add button, then confirms.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        gifts.addButton.performClick();
        gifts.confirmButton.performClick();

        int account = LiveEndpoints.state().account(LiveTesting.MOBILE);
        // 100 coins less two flowers leaves 80, so each flower costs 10; the server's balance is
        // checked to agree with the label.
        LiveTesting.waitFor("the coins left", () -> "80".equals(activity.balanceTV.getText().toString()));
        assertEquals(80, (int) LiveEndpoints.state().balances.get(account));
        // The gift also goes out to the group, with its count written as a string.
        JSONObject sent = lastSent("3001");
        assertEquals("鲜花", sent.getJSONObject("gift").getString("name"));
        assertEquals("2", sent.getJSONObject("gift").getString("count"));
    }

    /** The rank panel's own row: the student's rank and points among the class. */
    @Test
    public void rankShowsTheOwnRow() {
        // Points are set before entering so the rank load sees them: 50, 30 and the student's 40
        // put the student second.
        LiveEndpoints.State live = LiveEndpoints.state();
        LiveEndpoints.Room room = live.rooms.get("3001");
        room.points.put(live.account("13900000001"), 50);
        room.points.put(live.account("13900000002"), 30);
        room.points.put(live.account(LiveTesting.MOBILE), 40);
        loaded("3001", "21", "101");

        activity.findViewById(R.id.live_show_rank).performClick();
        LiveTesting.waitFor("the own row and the class's rows", () -> {
            // Each poll advances four seconds; the count of 4 is the own row plus the three rows
            // of the class.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            RecyclerView ranks = activity.rankFragment.recyclerView;
            // The fragment's RecyclerView is null until its view exists, so the check tolerates
            // that.
            RecyclerView.ViewHolder own = ranks == null ? null : laidOut(ranks).findViewHolderForAdapterPosition(0);
            return own != null && "40".equals(((TextView) own.itemView.findViewById(R.id.tvPointItem)).getText().toString())
                    && ranks.getAdapter().getItemCount() == 4;
        });
        View own = laidOut(activity.rankFragment.recyclerView).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2", ((TextView) own.findViewById(R.id.tvNumberItem)).getText().toString());
        assertEquals(4, activity.rankFragment.recyclerView.getAdapter().getItemCount());
    }

    private CommentFragment commentShown(String nextRoom) {
        // The room's appraisal makes entry show the rating with a next class; loaded is not used
        // because the rating appears without waiting for full progress.
        LiveEndpoints.state().rooms.get("3001").appraisal = "{\"kind\":\"nextClass\",\"roomId\":\"" + nextRoom + "\",\"courseId\":\"21\",\"lessonId\":\"102\"}";
        activity = LiveTesting.enter("3001", "21", "101").get();
        LiveTesting.waitFor("the rating tags", () -> activity.commentFragment != null && activity.commentFragment.arrayList != null
                && !activity.commentFragment.arrayList.isEmpty());
        return activity.commentFragment;
    }

    /** A lesson rated at entry: stars and a tag in each row, posted to the server. */
    @Test
    public void ratingPosted() {
        CommentFragment comment = commentShown("3002");
        View view = comment.getView();
        // One star per row; the second row's star_imageview24 is expected to post as level 4.
        for (int row : new int[]{R.id.star_imageview5, R.id.star_imageview24, R.id.star_imageview33}) {
            view.findViewById(row).performClick();
        }
        // Taps the first tag in each of the three tag lists.
        for (RecyclerView tags : new RecyclerView[]{comment.recyclerView, comment.recyclerView2, comment.recyclerView3}) {
            laidOut(tags).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagText).performClick();
        }
        comment.submitBtn.performClick();

        List<JsonObject> posted = LiveEndpoints.state().rooms.get("3001").comments;
        LiveTesting.waitFor("the rating posted", () -> !posted.isEmpty());
        // The first row's tagId is posted as a JSON array text holding "510", not as a bare
        // number.
        assertEquals("[\"510\"]", posted.get(0).getAsJsonArray("tagIds").get(0).getAsJsonObject().get("tagId").toString());
        assertEquals(4, posted.get(0).getAsJsonArray("tagIds").get(1).getAsJsonObject().get("level").getAsInt());
        // contentRL2 becomes visible once the rating is posted.
        LiveTesting.waitFor("the thanks", () -> comment.contentRL2.getVisibility() == View.VISIBLE);
    }

    /** Closing the rating goes on to the next class: its room is entered and loads, in the three-part layout. */
    @Test
    public void nextClassEntered() {
        CommentFragment comment = commentShown("3002");
        // Closing the rating moves on to the next class named in the appraisal.
        comment.getView().findViewById(R.id.close_iv).performClick();

        LiveTesting.waitFor("the next class loaded", () -> "3002".equals(activity.liveAttribute.getRoomId()) && LiveTesting.progress(activity) == 100);
        // The next room is entered exactly once, and the rating fragment is gone from the manager.
        assertEquals(1, LiveEndpoints.state().rooms.get("3002").entered.size());
        assertNotNull(activity.chatFragment);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CommentFragment));
    }

    /** The teacher's rating at the end of a class goes on to the next class, whose comments show as the first class's did. */
    @Test
    public void nextClassAfterTheRatingShowsItsComments() {
        // The next room is set to FULL_SCREEN, unlike the three-part layout of the previous test.
        LiveEndpoints.state().rooms.get("3002").screenType = "FULL_SCREEN";
        loaded("3001", "21", "101");
        // A studentRating message carries the same next-class fields as the appraisal, but arrives
        // mid-class.
        RoomMessageDispatcher.getInstance().onNewMessage(new ILiveCustomMessage(
                "{\"type\":\"studentRating\",\"kind\":\"nextClass\",\"roomId\":\"3002\",\"courseId\":\"21\",\"lessonId\":\"102\"}".getBytes(), ""));
        LiveTesting.waitFor("the rating", () -> activity.commentFragment != null && activity.commentFragment.getView() != null);
        activity.commentFragment.getView().findViewById(R.id.close_iv).performClick();
        LiveTesting.waitFor("the next class loaded", () -> "3002".equals(activity.liveAttribute.getRoomId()) && LiveTesting.progress(activity) == 100);
        // teacherCommentShows reads activity.mDanmuView again, so this checks the next room's
        // danmaku view draws comments.
        teacherCommentShows("下节课好");
    }
}
