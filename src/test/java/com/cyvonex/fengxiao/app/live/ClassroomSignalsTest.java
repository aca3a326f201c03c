package com.cyvonex.fengxiao.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.webkit.CookieManager;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyvonex.fengxiao.app.live.cmd.CMDHandler;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;
import com.cyvonex.fengxiao.classroom.R;
import com.cyvonex.fengxiao.classroom.core.bean.AnswerState;
import com.cyvonex.fengxiao.classroom.view.fragment.feedback.QuizFeedBackDialogFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.alert.QuizNotCompleteAlert;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.PaperQuizFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.SingleTopicFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.quiz.content.TopicFragmentAudio;
import com.cyvonex.libraryeva.SpeechEvaluationTest;
import com.cyvonex.fengxiao.classroom.view.fragment.special.GameFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.special.MVPFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizFollowReadingFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizRedPackageFragment;
import com.cyvonex.fengxiao.classroom.view.fragment.special.QuizRedPackageOpenFragment;
import com.cyvonex.fengxiao.host.ClassroomEndpoints;
import com.cyvonex.fengxiao.host.StubServer;
import com.cyvonex.libs.hyper.webview.HyperWebView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AnswerStateSpan;
import unnamed.SignalCenter;

/** Teacher signals in the live room: they reach the classroom and open its quizzes. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomSignalsTest {
    private static final String CHOICE = "{\"type\":\"CHOICE_SINGLE\",\"id\":%d,\"score\":5,\"time\":30,"
            + "\"title\":{\"text\":\"1+1=?\"},\"answer\":[\"12\"],"
            + "\"items\":[{\"cid\":11,\"head\":\"A\",\"field\":{\"text\":\"1\"}},{\"cid\":12,\"head\":\"B\",\"field\":{\"text\":\"2\"}},"
            + "{\"cid\":13,\"head\":\"C\",\"field\":{\"text\":\"3\"}},{\"cid\":14,\"head\":\"D\",\"field\":{\"text\":\"4\"}}]}";

    private static final String BALANCE = "/api/gw/api/v1/live/balance";

    private StubServer server;
    private LiveActivity activity;
    private CMDHandler commands;

    /** The room entered from the course page, loaded; the teacher's commands come through CMDHandler. */
    @Before
    public void setUp() throws Exception {
        server = LiveTesting.loggedIn();
        activity = LiveTesting.enter("3001", "21", "101").get();
        LiveTesting.waitFor("the room loaded with its balance", () -> LiveTesting.progress(activity) == 100 && "100".equals(activity.balanceTV.getText().toString()));
        // the system reports the room as the top activity (quizzes show only there)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = activity.getComponentName();
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        commands = new CMDHandler(RuntimeEnvironment.getApplication());
    }

    @After
    public void leave() {
        LiveTesting.leave(activity);
    }

    /** A command of the room, as RoomManager hands the Tencent IM's custom message on. */
    private void teacherSends(String signal) {
        commands.handleCommand(signal, false);
    }

    /** Taps an option as laid out in its dialog's window, where every option of the topic has room with no scrolling. */
    private static void click(RecyclerView answers, int position) {
        int[] at = new int[2];
        for (int i = 0; i < answers.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder option = answers.findViewHolderForAdapterPosition(i);
            assertNotNull("option " + i + " laid out", option);
            option.itemView.getLocationInWindow(at);
            assertTrue("option " + i + " inside the window", option.itemView.getHeight() > 0
                    && at[1] + option.itemView.getHeight() <= option.itemView.getRootView().getHeight());
        }
        answers.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Lets the room's clock run (animations, timers) until the condition holds. */
    private static void runClock(String what, BooleanSupplier condition) {
        for (int step = 0; !condition.getAsBoolean(); step++) {
            if (step > 600) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The microphone hears the student. */
    private static void studentSpeaks() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowAudioRecord.setSource(new SpeechEvaluationTest.Tone());
    }

    /** The teacher shows a single-choice topic: the student's choice is posted, judged and fed back with the class accuracy; the room shows the coins won. All four options have room. */
    @Test
    public void showTopicOpensSingleChoiceAndChoicePostsAnswer() {
        ClassroomEndpoints.topics.put("101/7", JsonParser.parseString(String.format(CHOICE, 7)).getAsJsonObject());
        teacherSends("{\"type\":\"showTopic\",\"topic\":7,\"order\":\"1\"}");
        LiveTesting.waitFor("the topic", () -> shown(SingleTopicFragment.class) != null);

        SingleTopicFragment topic = shown(SingleTopicFragment.class);
        click(topic.getView().findViewById(R.id.answer_list_drag), 1);

        LiveTesting.waitFor("the feedback", () -> shown(QuizFeedBackDialogFragment.class) != null);
        assertEquals(1, server.calls("/api/gw/api/v1/classroom/answer").size());
        assertEquals(Boolean.TRUE, ClassroomEndpoints.answers.get(7).values().iterator().next());
        LiveTesting.waitFor("the class accuracy", () -> ((TextView) topic.getView().findViewById(R.id.stbb_quiz_statistic)).getText().toString().contains("100%"));
        assertNotNull(shown(QuizFeedBackDialogFragment.class));
        LiveTesting.waitFor("the balance with the topic's coins", () -> "105".equals(activity.balanceTV.getText().toString()));
    }

    /** The teacher starts the in-class test: one topic answered, one left, submitted anyway; the paper's result comes back and the room shows its coins. */
    @Test
    public void paperStartsIsAnsweredAndEndsWithItsResult() {
        JsonObject paper = new JsonObject();
        paper.addProperty("questionType", "LEARNING_IN_TEST");
        paper.addProperty("totalTime", 600);
        JsonArray raws = new JsonArray();
        raws.add("{\"sequence\":1,\"topic\":" + String.format(CHOICE, 8) + "}");
        raws.add("{\"sequence\":2,\"topic\":" + String.format(CHOICE, 9) + "}");
        paper.add("raws", raws);
        ClassroomEndpoints.papers.put("101/LEARNING_IN_TEST", paper);
        teacherSends("{\"type\":\"startTest\"}");
        LiveTesting.waitFor("the paper", () -> shown(PaperQuizFragment.class) != null);

        PaperQuizFragment test = shown(PaperQuizFragment.class);
        assertTrue(test.quizPageAdapter.getItem(0).getView().getHeight() > 0);
        assertTrue(test.getView().findViewById(R.id.mttb_timer).getHeight() > 0);
        click(test.quizPageAdapter.getItem(0).getView().findViewById(R.id.answer_list_drag), 1);
        test.getView().findViewById(R.id.mtbb_next).performClick();
        test.getView().findViewById(R.id.mtbb_next).performClick();
        LiveTesting.waitFor("the not-complete alert", () -> shown(QuizNotCompleteAlert.class) != null);
        shown(QuizNotCompleteAlert.class).getView().findViewById(R.id.pos).performClick();

        LiveTesting.waitFor("the result", () -> shown(QuizFeedBackDialogFragment.class) != null);
        View result = shown(QuizFeedBackDialogFragment.class).getView();
        assertEquals("1", ((TextView) result.findViewById(R.id.feedback_stats_right)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.feedback_stats_default)).getText().toString());
        assertEquals(Boolean.TRUE, ClassroomEndpoints.answers.get(8).get(LiveTesting.MOBILE));
        assertEquals(Boolean.FALSE, ClassroomEndpoints.answers.get(9).get(LiveTesting.MOBILE));
        LiveTesting.waitFor("the balance with the paper's coins", () -> "105".equals(activity.balanceTV.getText().toString()));
    }

    /** A red packet opens and its coins are the student's once; the live room reloads the balance. Taken again, the server keeps the coins. */
    @Test
    public void redPacketOpensAndAddsCoinsOnce() {
        int balanceRequests = server.calls(BALANCE).size();
        for (int round = 0; round < 2; round++) {
            teacherSends("{\"type\":\"openRedPackage\",\"identity\":\"rp1\",\"minLimit\":10,\"maxLimit\":11}");
            LiveTesting.waitFor("the red packet", () -> shown(QuizRedPackageFragment.class) != null);
            shown(QuizRedPackageFragment.class).getView().findViewById(R.id.red_package_open_btn).performClick();
            LiveTesting.waitFor("the coins sent", () -> shown(QuizRedPackageOpenFragment.class) != null);
            if (round == 0) {
                LiveTesting.waitFor("the balance shown", () -> "110".equals(activity.balanceTV.getText().toString()));
            } else {
                LiveTesting.waitFor("the comfort", () -> QuizRedPackageOpenFragment.STUDENT_CARE_TOAST.equals(ShadowToast.getTextOfLatestToast()));
            }
            shown(QuizRedPackageOpenFragment.class).onExit();
        }
        assertEquals(balanceRequests + 1, server.calls(BALANCE).size());
    }

    /** The restore button brings back the topic the room is on, in its answered state, posting nothing again. */
    @Test
    public void restoreShowsTheRoomsTopicAnswered() {
        ClassroomEndpoints.topics.put("101/7", JsonParser.parseString(String.format(CHOICE, 7)).getAsJsonObject());
        ClassroomEndpoints.signals.put("101", "{\"type\":\"showTopic\",\"topic\":7,\"order\":\"1\"}");
        SignalCenter.getInstance().getClient().restore();
        LiveTesting.waitFor("the restored topic", () -> shown(SingleTopicFragment.class) != null);

        View topic = shown(SingleTopicFragment.class).getView();
        assertEquals(View.VISIBLE, topic.findViewById(R.id.quiz_close).getVisibility());
        assertEquals(View.GONE, topic.findViewById(R.id.stbb_submit).getVisibility());
        assertEquals(0, server.calls("/api/gw/api/v1/classroom/answer").size());
    }

    /** Entering while the teacher's spoken topic is open shows it; the student's recording is kept with the server. */
    @Test
    public void enteringWhileASpokenTopicIsOpenShowsItAndKeepsTheRecording() {
        ClassroomEndpoints.topics.put("101/5", JsonParser.parseString("{\"type\":\"AUDIO\",\"id\":5,\"score\":5,\"time\":2,"
                + "\"title\":\"Say it\",\"refText\":\"good morning\"}").getAsJsonObject());
        ClassroomEndpoints.signals.put("101", "{\"type\":\"showTopic\",\"topic\":5,\"order\":\"1\"}");
        studentSpeaks();
        try {
            LiveTesting.leave(activity);
            // the room's permission request is no card
            shadowOf(activity).clearNextStartedActivities();
            activity = LiveTesting.enter("3001", "21", "101").get();
            LiveTesting.waitFor("the open topic", () -> shown(SingleTopicFragment.class) != null);
            LiveTesting.waitFor("the recording kept", () -> ClassroomEndpoints.recordings.getOrDefault(5, Map.of()).containsKey(LiveTesting.MOBILE));
            assertTrue(ClassroomEndpoints.recordings.get(5).get(LiveTesting.MOBILE).startsWith("https://"));
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    /** A command that is no signal, a signal of no known type and a topic the server lacks open nothing. */
    @Test
    public void unknownCommandsAndMissingTopicOpenNothing() {
        teacherSends("hello");
        teacherSends("{\"type\":\"dance\"}");
        teacherSends("{\"type\":\"showTopic\",\"topic\":99,\"order\":\"1\"}");
        LiveTesting.waitFor("the topic request", () -> server.calls("/api/gw/api/v1/classroom/topic").size() == 1);
        LiveTesting.waitFor("the missing topic's answer", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertNull(shown(SingleTopicFragment.class));
    }

    /** The teacher opens the MVP box: the best student's boxes open to their coins with the box sound (through home's sound service), then the balance is reloaded and the box closes. */
    @Test
    public void mvpBoxOpensTheBestStudentsBoxesWithTheirSound() {
        ClassroomEndpoints.answers.put(7, new java.util.concurrent.ConcurrentHashMap<>(Map.of(LiveTesting.MOBILE, true)));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        System.setProperty("robolectric.bindRealServices", "true");
        // the home screen stays under the room and plays its sounds
        ActivityController<MainCardViewTabLayoutActivity> home = Robolectric.buildActivity(MainCardViewTabLayoutActivity.class).setup();
        try {
            int balanceRequests = server.calls(BALANCE).size();
            teacherSends("{\"type\":\"openMVPPackage\",\"fx_id\":\"m1\"}");
            LiveTesting.waitFor("the MVP box", () -> shown(MVPFragment.class) != null);
            MVPFragment box = shown(MVPFragment.class);
            assertEquals(LiveTesting.MOBILE, box.name2TV.getText().toString());

            runClock("the box opened", () -> "+10".equals(box.topRewardTV.getText().toString()));
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
            runClock("the box closed", () -> shown(MVPFragment.class) == null);
            LiveTesting.waitFor("the balance shown", () -> "110".equals(activity.balanceTV.getText().toString()));
            assertEquals(balanceRequests + 1, server.calls(BALANCE).size());
        } finally {
            home.pause().stop().destroy();
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    /** The teacher opens a follow-reading: the student reads aloud; when its time is up the reading is posted, and on the reply the dialog closes, its coins fed back and shown. */
    @Test
    public void followReadingHeardAloudIsPostedWithItsCoins() {
        studentSpeaks();
        try {
            teacherSends("{\"type\":\"openFollow\",\"identity\":\"f1\",\"time\":2}");
            LiveTesting.waitFor("the follow-reading", () -> shown(QuizFollowReadingFragment.class) != null);
            LiveTesting.waitFor("the follow-reading closed", () -> shown(QuizFollowReadingFragment.class) == null);
            assertNotNull("closed on the reply, fed back", shown(QuizFeedBackDialogFragment.class));
            LiveTesting.waitFor("the balance shown", () -> "102".equals(activity.balanceTV.getText().toString()));
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    /** The teacher starts a game: its page loads with the student's token; the page's bridge call closes it. */
    @Test
    public void gamePageOpensAndItsBridgeCallClosesIt() {
        teacherSends("{\"type\":\"gameStart\",\"gameId\":7,\"materialId\":9,\"roomId\":3001}");
        LiveTesting.waitFor("the game", () -> shown(GameFragment.class) != null);
        HyperWebView page = shown(GameFragment.class).hyperView;
        assertEquals("https://www.lessons.example/classroom/game?gameId=7&materialId=9&roomId=3001", shadowOf(page).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie("https://www.lessons.example/").contains("user-token="));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "hyper://webview/close#close");
        LiveTesting.waitFor("the game closed", () -> shown(GameFragment.class) == null);
    }

    /** A spoken-answer topic records the student at once, is scored by the speech service when its time is up, and the score is posted. */
    @Test
    public void spokenTopicIsRecordedScoredAndPosted() {
        ClassroomEndpoints.topics.put("101/5", JsonParser.parseString("{\"type\":\"AUDIO\",\"id\":5,\"score\":5,\"time\":2,"
                + "\"title\":\"Say it\",\"refText\":\"good morning\"}").getAsJsonObject());
        studentSpeaks();
        try {
            teacherSends("{\"type\":\"showTopic\",\"topic\":5,\"order\":\"1\"}");
            LiveTesting.waitFor("the topic", () -> shown(SingleTopicFragment.class) != null);
            LiveTesting.waitFor("the scored answer", () -> ClassroomEndpoints.answers.containsKey(5));
            LiveTesting.waitFor("the feedback", () -> shown(QuizFeedBackDialogFragment.class) != null);

            assertEquals(Boolean.TRUE, ClassroomEndpoints.answers.get(5).get(LiveTesting.MOBILE));
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    /** A reading topic with one of its two blanks filled, rightly, and the other left is fed back as wrong, as the server judges it. */
    @Test
    public void readTopicWithABlankLeftIsFedBackWrong() {
        ClassroomEndpoints.topics.put("101/6", JsonParser.parseString("{\"type\":\"READ\",\"id\":6,\"score\":5,\"time\":30,"
                + "\"title\":\"Fill in\",\"kind\":\"text-2\",\"content\":[{\"type\":\"text\",\"text\":\"I\"},{\"type\":\"point\",\"refIdx\":0},"
                + "{\"type\":\"text\",\"text\":\"a\"},{\"type\":\"point\",\"refIdx\":1}],"
                + "\"items\":[{\"head\":\"A\",\"text\":\"am\",\"score\":1},{\"head\":\"B\",\"text\":\"student\",\"score\":1}],"
                + "\"answer\":[\"A\",\"B\"]}").getAsJsonObject());
        teacherSends("{\"type\":\"showTopic\",\"topic\":6,\"order\":\"1\"}");
        LiveTesting.waitFor("the topic", () -> shown(SingleTopicFragment.class) != null);

        SingleTopicFragment topic = shown(SingleTopicFragment.class);
        TextView passage = topic.getView().findViewById(R.id.topic_content);
        click(topic.getView().findViewById(R.id.answer_list_drag), 0);
        topic.getView().findViewById(R.id.stbb_submit).performClick();

        LiveTesting.waitFor("the feedback", () -> shown(QuizFeedBackDialogFragment.class) != null);
        assertEquals(Boolean.FALSE, ClassroomEndpoints.answers.get(6).get(LiveTesting.MOBILE));
        assertEquals(R.layout.feedback_single_wrong, shown(QuizFeedBackDialogFragment.class).getLayoutId());
        // the passage shows the blank as wrong, then the right answer
        Spanned text = (Spanned) passage.getText();
        List<AnswerState> marks = new ArrayList<>();
        for (AnswerStateSpan span : text.getSpans(0, text.length(), AnswerStateSpan.class)) {
            marks.add(span.state);
        }
        assertEquals(List.of(AnswerState.RIGHT, AnswerState.WRONG, AnswerState.RIGHT), marks);
    }

    /** A multiple-choice topic with more options than fit: after the answer is shown, scrolling the options keeps every option's letter except on the student's right one. */
    @Test
    public void multiChoiceOptionsKeepTheirLettersWhenScrolledAfterTheAnswer() {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            items.append(i == 0 ? "" : ",").append(String.format("{\"cid\":%d,\"head\":\"%d\",\"field\":{\"text\":\"%d\"}}", 11 + i, i + 1, i));
        }
        ClassroomEndpoints.topics.put("101/7", JsonParser.parseString("{\"type\":\"CHOICE_MULTI\",\"id\":7,\"score\":5,\"time\":30,"
                + "\"title\":{\"text\":\"Which is 0?\"},\"answer\":[\"11\"],\"items\":[" + items + "]}").getAsJsonObject());
        teacherSends("{\"type\":\"showTopic\",\"topic\":7,\"order\":\"1\"}");
        LiveTesting.waitFor("the topic", () -> shown(SingleTopicFragment.class) != null);

        SingleTopicFragment topic = shown(SingleTopicFragment.class);
        RecyclerView answers = topic.getView().findViewById(R.id.answer_list_drag);
        answers.findViewHolderForAdapterPosition(0).itemView.performClick();
        topic.getView().findViewById(R.id.stbb_submit).performClick();
        LiveTesting.waitFor("the feedback", () -> shown(QuizFeedBackDialogFragment.class) != null);
        assertEquals(Boolean.TRUE, ClassroomEndpoints.answers.get(7).get(LiveTesting.MOBILE));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("more options than fit", answers.canScrollVertically(1));
        for (int step = 0; answers.canScrollVertically(1); step++) {
            assertTrue(step < 200);
            answers.scrollBy(0, 40);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < answers.getChildCount(); i++) {
                RecyclerView.ViewHolder option = answers.getChildViewHolder(answers.getChildAt(i));
                if (option.getAdapterPosition() == 0) continue;
                assertEquals("letter of option " + (option.getAdapterPosition() + 1), View.VISIBLE,
                        option.itemView.findViewById(R.id.single_choice_answer_head).getVisibility());
            }
        }
    }

    /** The room entered again with its lifecycle in the test's hands, loaded. */
    private ActivityController<LiveActivity> enterAgain() {
        LiveTesting.leave(activity);
        shadowOf(activity).clearNextStartedActivities();
        ActivityController<LiveActivity> room = LiveTesting.enter("3001", "21", "101");
        activity = room.get();
        LiveTesting.waitFor("the room loaded", () -> LiveTesting.progress(activity) == 100);
        return room;
    }

    /** The student leaves the room for a moment while a follow-reading runs: back in the room it is heard, posted once and closes. */
    @Test
    public void followReadingLeftAndReturnedToIsPostedOnceAndCloses() {
        ActivityController<LiveActivity> room = enterAgain();
        studentSpeaks();
        try {
            teacherSends("{\"type\":\"openFollow\",\"identity\":\"f2\",\"time\":2}");
            LiveTesting.waitFor("the follow-reading", () -> shown(QuizFollowReadingFragment.class) != null);
            room.pause().stop().restart().resume();
            LiveTesting.waitFor("the follow-reading closed", () -> shown(QuizFollowReadingFragment.class) == null);
            LiveTesting.waitFor("the balance shown", () -> "102".equals(activity.balanceTV.getText().toString()));
            assertEquals(1, server.calls("/api/gw/api/v1/classroom/follow").size());
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    /** The student leaves the room and comes back to the opened red packet: its coins are taken once, with no comfort. */
    @Test
    public void redPacketLeftAndReturnedToIsTakenOnce() {
        ActivityController<LiveActivity> room = enterAgain();
        teacherSends("{\"type\":\"openRedPackage\",\"identity\":\"rp2\",\"minLimit\":10,\"maxLimit\":11}");
        LiveTesting.waitFor("the red packet", () -> shown(QuizRedPackageFragment.class) != null);
        shown(QuizRedPackageFragment.class).getView().findViewById(R.id.red_package_open_btn).performClick();
        LiveTesting.waitFor("the coins sent", () -> shown(QuizRedPackageOpenFragment.class) != null);
        LiveTesting.waitFor("the balance shown", () -> "110".equals(activity.balanceTV.getText().toString()));
        room.pause().stop().restart().resume();
        LiveTesting.waitFor("the packet closed by its countdown", () -> shown(QuizRedPackageOpenFragment.class) == null);
        assertEquals(1, server.calls("/api/gw/api/v1/classroom/gift").size());
        assertNotEquals(QuizRedPackageOpenFragment.STUDENT_CARE_TOAST, ShadowToast.getTextOfLatestToast());
    }
}
