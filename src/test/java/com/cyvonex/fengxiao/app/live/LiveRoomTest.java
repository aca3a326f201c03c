/*
 * Enters classes through LiveTesting and checks how LiveActivity picks, loads, switches and leaves
 * a line: TX on the Tencent ILive SDK, or ZIYAN on the in-house engine reached through
 * VLSRoomHelper. The server state in LiveEndpoints steers each case: forceVendor picks the line,
 * lineDown and capacity make loading fail, and lineLog records each line's init. Loading is read
 * from LiveTesting.progress, where 100 means loaded; a non-empty IM group id means the Tencent
 * room is joined, and an empty one after leaving means it was quit. Robolectric shadows drive
 * network changes and catch dialogs and toasts.
 */
package com.cyvonex.fengxiao.app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.host.LiveEndpoints;
import com.cyvonex.fengxiao.host.engine.ShadowQoESDKEntrance;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import unnamed.LinePopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;



/** The live room: a class entered through the card flow opens LiveActivity, which loads on its line and leaves. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    /**
     * Assigned in each test so the teardown can leave whatever room was entered.
     */
    private LiveActivity activity;

    @Before
    public void setUp() throws Exception {
        LiveTesting.loggedIn();
    }

    @After
    public void leave() {
        LiveTesting.leave(activity);
    }

    @Test
    public void txLineLoadsToTheEndAndLeaves() {
        // With no forceVendor set the room loads on TX.
        activity = LiveTesting.enter("3001", "21", "101").get();

        LiveTesting.waitFor("the room loaded", () -> LiveTesting.progress(activity) == 100);
        assertEquals("TX", activity.getWhichLine());
        assertEquals("3001", ILiveRoomManager.getInstance().getIMGroupId());
        // The chosen vendor is also stored in the user_config preferences.
        assertEquals("TX", RuntimeEnvironment.getApplication().getSharedPreferences("user_config", Context.MODE_PRIVATE).getString("vendor", ""));
        assertEquals("线路1", activity.lineText.getText().toString());
        // its line log reaches the server in this test, not in the next one
        LiveTesting.waitFor("the line logged", () -> !LiveEndpoints.state().rooms.get("3001").lineLog.isEmpty());

        // Leaving clears the IM group id, showing the Tencent room was quit.
        LiveTesting.leave(activity);
        assertEquals("", ILiveRoomManager.getInstance().getIMGroupId());
    }

    /** ZIYAN forced: the in-house engine loads the room; a switch goes to TX and locks the picker for 5 s. */
    @Test
    public void ziyanLineLoadsThenSwitchesToTx() {
        // Forces the in-house engine for this room before entering.
        LiveEndpoints.state().rooms.get("3001").forceVendor = "ZIYAN";
        activity = LiveTesting.enter("3001", "21", "101").get();

        LiveTesting.waitFor("the room loaded on ZIYAN", () -> LiveTesting.progress(activity) == 100);
        assertEquals("ZIYAN", activity.getWhichLine());
        // The QoE reporter records vls as the vendor while on ZIYAN.
        assertEquals("vls", ((ShadowQoESDKEntrance.Reporter) activity.qoeHandler.qoESDKEntrance).values.get("vendor"));

        activity.switchLine.performClick();
        LinePopupWindow picker = activity.mWindow;
        // Entry 0 of the picker is TX.
        picker.list.getChildAt(0).performClick();
        LiveTesting.waitFor("the room loaded on TX", () -> "TX".equals(activity.getWhichLine()) && LiveTesting.progress(activity) == 100);
        // The Tencent room stays joined across the switch.
        assertEquals("3001", ILiveRoomManager.getInstance().getIMGroupId());
        LiveTesting.waitFor("both lines logged", () -> LiveEndpoints.state().rooms.get("3001").lineLog.size() >= 2);
        // The log keeps init order: ZIYAN first, then TX.
        assertEquals(List.of("INIT:ZIYAN", "INIT:TX"), LiveEndpoints.state().rooms.get("3001").lineLog);

        activity.switchLine.performClick();
        // A tap within five seconds of a switch keeps the same mWindow instance, so no new picker
        // is built.
        assertSame("locked for 5 s after a switch", picker, activity.mWindow);
        // Once five seconds pass, the next tap builds and shows a new picker.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        activity.switchLine.performClick();
        assertNotSame(picker, activity.mWindow);
        assertTrue(activity.mWindow.isShowing());

        // Back quits the Tencent room and stops the heartbeat
        LiveTesting.leave(activity);
        assertEquals("", ILiveRoomManager.getInstance().getIMGroupId());
        // Leaving also turns off the QoE heartbeat.
        assertFalse(((ShadowQoESDKEntrance.Reporter) activity.qoeHandler.qoESDKEntrance).heartBeat);
    }

    /** Back from a class on ZIYAN also quits the Tencent room entered beside it. */
    @Test
    public void ziyanLineLeavesItsTencentRoom() {
        LiveEndpoints.state().rooms.get("3001").forceVendor = "ZIYAN";
        activity = LiveTesting.enter("3001", "21", "101").get();
        LiveTesting.waitFor("the room loaded on ZIYAN", () -> LiveTesting.progress(activity) == 100);
        // On ZIYAN the Tencent IM group is joined too.
        assertEquals("3001", ILiveRoomManager.getInstance().getIMGroupId());

        LiveTesting.leave(activity);
        assertEquals("", ILiveRoomManager.getInstance().getIMGroupId());
    }

    /** A class on ZIYAN sent to the background and back is in its Tencent room again, and a switch then loads on TX. */
    @Test
    public void ziyanLineBackFromTheBackgroundSwitchesToTx() {
        LiveEndpoints.state().rooms.get("3001").forceVendor = "ZIYAN";
        ActivityController<LiveActivity> controller = LiveTesting.enter("3001", "21", "101");
        activity = controller.get();
        LiveTesting.waitFor("the room loaded on ZIYAN", () -> LiveTesting.progress(activity) == 100);
        // A full trip through the background and back.
        controller.pause().stop().restart().resume();
        // The in-house engine's controller is rebuilt on return before the room reloads.
        LiveTesting.waitFor("the in-house engine again", () -> VLSRoomHelper.INSTANCE.controller != null);
        LiveTesting.waitFor("the room loaded on ZIYAN again", () -> LiveTesting.progress(activity) == 100);
        assertEquals("3001", ILiveRoomManager.getInstance().getIMGroupId());

        activity.switchLine.performClick();
        // Entry 0 again, so TX.
        activity.mWindow.list.getChildAt(0).performClick();
        LiveTesting.waitFor("the room loaded on TX", () -> "TX".equals(activity.getWhichLine()) && LiveTesting.progress(activity) == 100);
        assertEquals("3001", ILiveRoomManager.getInstance().getIMGroupId());
    }

    /** The failed line's retry/switch dialog: switch (the dialog closes), then pick the line at that place. */
    private void switchFromTheDialog(int line) {
        // Only a MaterialDialog with switch_line_switch in its view counts; any other dialog is
        // skipped.
        LiveTesting.waitFor("the switch-line dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.switch_line_switch) != null);
        assertTrue(LiveTesting.progress(activity) < 100);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getCustomView().findViewById(R.id.switch_line_switch).performClick();
        // Switching closes the dialog before the picker is used.
        assertFalse(dialog.isShowing());
        // Picker position: 0 is TX, 1 is ZIYAN.
        activity.mWindow.list.getChildAt(line).performClick();
    }

    /** A line that fails offers the retry/switch dialog; switching from it reaches the other line. */
    @Test
    public void failedLineOffersTheSwitchDialog() {
        // Logging out of ILive after the card is built makes the default line fail.
        Intent card = LiveTesting.card("3001", "21", "101");
        ILiveLoginManager.getInstance().iLiveLogout();
        activity = Robolectric.buildActivity(LiveActivity.class, card).setup().get();

        // Position 1, so ZIYAN.
        switchFromTheDialog(1);
        LiveTesting.waitFor("the room loaded on ZIYAN", () -> "ZIYAN".equals(activity.getWhichLine()) && LiveTesting.progress(activity) == 100);
    }

    /** A second class whose ZIYAN line fails, after a first on ZIYAN: switching to TX leaves the failed line and loads. */
    @Test
    public void secondClassSwitchesFromAFailedZiyanLine() {
        LiveEndpoints.Room room = LiveEndpoints.state().rooms.get("3001");
        room.forceVendor = "ZIYAN";
        ActivityController<LiveActivity> first = LiveTesting.enter("3001", "21", "101");
        LiveTesting.waitFor("the first class loaded", () -> LiveTesting.progress(first.get()) == 100);
        // The first class is left and destroyed before the second is entered.
        LiveTesting.leave(first.get());
        // its permission request is not the next class's card
        shadowOf(first.get()).clearNextStartedActivities();
        first.pause().stop().destroy();

        // lineDown makes ZIYAN fail for the second entry only.
        room.lineDown = true;
        activity = LiveTesting.enter("3001", "21", "101").get();
        // Position 0, so TX.
        switchFromTheDialog(0);
        LiveTesting.waitFor("the room loaded on TX", () -> "TX".equals(activity.getWhichLine()) && LiveTesting.progress(activity) == 100);
    }

    /** WiFi lost and back within the second: no network-error dialog; lost for longer: the dialog, which its button closes. */
    @Test
    public void wifiBackWithinASecondShowsNoNetworkError() {
        activity = LiveTesting.enter("3001", "21", "101").get();
        LiveTesting.waitFor("the room loaded", () -> LiveTesting.progress(activity) == 100);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Both mobile and WiFi are disconnected, leaving no network at all.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, false, NetworkInfo.State.DISCONNECTED));
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idles without advancing the clock, so WiFi comes back within the second.
        ShadowLooper.idleMainLooper();

        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);

        // A short loss never creates the dialog, so the field stays null.
        assertNull(activity.customDialog);

        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Two seconds without WiFi counts as a lasting loss.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue("a lasting loss shows the dialog", activity.customDialog.isShowing());
        // The rl_confirm button closes the network-error dialog.
        activity.customDialog.findViewById(R.id.rl_confirm).performClick();
        assertFalse(activity.customDialog.isShowing());
    }

    /** A room the server refuses shows its answer and does not load. */
    @Test
    public void fullRoomShowsTheServersRefusal() {
        // A capacity of 0 makes the server refuse entry.
        LiveEndpoints.state().rooms.get("3001").capacity = 0;
        activity = LiveTesting.enter("3001", "21", "101").get();

        LiveTesting.waitFor("the refusal", () -> "进教室的小朋友太多啦～请再试一次～".equals(ShadowToast.getTextOfLatestToast()));
        // Progress stops at 10 after the refusal.
        assertEquals(10, LiveTesting.progress(activity));
    }
}
