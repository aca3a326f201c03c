/*
 * Exercises the sdk controller and its remote-video routing, with the engine's native side
 * replaced. A JKConfig built like the app's own is given a null line URL; starting the controller
 * must then report ERROR_LOAD_ROOM to the callback and never report any classroom state. A second
 * test calls the engine handler's onRemoteFrame by reflection, as the engine library would. It
 * checks that the frame reaches the consumer that RemoteVideoSink holds for that user index, with
 * width, height and rotation kept.
 */
package com.cyvonex.sdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import com.calberix.RemoteVideoSink;
import com.cyvonex.sdk.config.JKConfig;
import com.cyvonex.sdk.constant.Role;
import com.cyvonex.sdk.interfaces.IJKController;
import com.cyvonex.sdk.jk.IJKCallback;
import com.cyvonex.sdk.media.VideoPlayer;
import com.cyvonex.sdk.model.AppData;
import com.cyvonex.sdk.model.ChatMsg;
import com.cyvonex.sdk.model.ErrorInfo;
import com.cyvonex.sdk.model.sig.UserEnterRoom;
import com.cyvonex.sdk.player.views.GlVideoView;
import com.vellaLix.RtcEngineEventHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.vkrtc.VideoRenderer;

/** The ZIYAN line's sdk over the chinook engine (its native side stood in): a line it cannot authorise, remote frames. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RaptorTest {

    /** What the room layer hears, as unnamed.LiveRoomCallback does. */
    private final List<String> states = new ArrayList<>();
    /**
     * Every callback except classroom state is appended here in arrival order, so a test can read
     * the first event by index.
     */
    private final List<Object> events = new ArrayList<>();
    private final IJKCallback room = new IJKCallback() {
        @Override public void onAppDataCallback(AppData appData) { events.add(appData); }
        @Override public void onEvent(int eventType) { events.add(eventType); }
        @Override public void onChatListCallback(List<ChatMsg> chatMsgList) { events.addAll(chatMsgList); }
        @Override public void onUserRoomEnter(UserEnterRoom userEnterRoom) { events.add(userEnterRoom); }
        @Override public void onClassroomState(String state) { states.add(state); }
        @Override public void onError(ErrorInfo errorInfo) { events.add(errorInfo); }
    };

    /** The config as VLSRoomHelper.initSdk and setConfig build it. */
    private JKConfig config(String lineUrl) {
        JKConfig config = new JKConfig();
        VideoPlayer teacher = new VideoPlayer();
        VideoPlayer student = new VideoPlayer();
        // Both players get the student role; they differ only by uid and view.
        student.role = teacher.role = Role.STUDENT;
        teacher.uid = "0";
        // Each player renders through its own GlVideoView's play target.
        teacher.iPlay = new GlVideoView(RuntimeEnvironment.getApplication()).getIPlayT();
        student.uid = "1";
        student.iPlay = new GlVideoView(RuntimeEnvironment.getApplication()).getIPlayT();
        config.videoPlayers = Arrays.asList(teacher, student);
        config.callback = room;
        config.liveVendor = 1;
        config.url = lineUrl;
        config.line = 4;
        return config;
    }

    @Test
    public void aCoreThatCannotAuthoriseTheLineIsALoadError() {
        // With no line URL the controller cannot authorise the line, which is the failure under
        // test.
        IJKController controller = Raptor.getJkController(config(null));
        controller.start();
        // Controller work is posted to the main looper, so the callbacks only appear after idling
        // it.
        shadowOf(getMainLooper()).idle();

        assertTrue(states.isEmpty());
        assertEquals(ErrorInfo.ERROR_LOAD_ROOM, ((ErrorInfo) events.get(0)).code);
        // Release is also posted, so it is idled as well before the test ends.
        controller.release();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void remoteFramesReachTheRendererOfTheirUser() {
        List<VideoRenderer.I420Frame> first = new ArrayList<>();
        List<VideoRenderer.I420Frame> second = new ArrayList<>();
        // Two consumers are registered in order under "0"; the frame below names user 1 and must
        // reach the second one only.
        new RemoteVideoSink().addObserver("0", first::add, second::add);
        // as the engine library calls it: channel, data, width, height, rotation, stride, format, user
        ReflectionHelpers.callInstanceMethod(new RtcEngineEventHandler(), "onRemoteFrame",
                from(String.class, "r1"), from(byte[].class, new byte[4 * 2 * 3 / 2]), from(int.class, 4),
                from(int.class, 2), from(int.class, 90), from(int.class, 4), from(int.class, 0), from(int.class, 1));

        assertTrue(first.isEmpty());
        // The delivered frame keeps the sender's width, height and rotation.
        assertEquals(Arrays.asList(4, 2, 90), Arrays.asList(second.get(0).width, second.get(0).height, second.get(0).rotationDegree));
    }
}
