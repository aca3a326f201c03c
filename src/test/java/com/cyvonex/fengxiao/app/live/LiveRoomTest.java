package com.cyvonex.fengxiao.app.live;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cyvonex.fengxiao.base.BaseApplication;
import com.cyvonex.fengxiao.host.StubServer;
import com.tencent.ilivesdk.core.ILiveRoomManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;



/** The live room: a class entered through the card flow opens LiveActivity, which loads on its line and leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LiveRoomTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = LiveTesting.loggedIn();
    }

    @Test
    public void txLineLoadsToTheEndAndLeaves() {
        ActivityController<LiveActivity> room = LiveTesting.enter("3001", "21", "101");
        LiveActivity activity = room.get();

        LiveTesting.waitFor("the room loaded", () -> LiveTesting.progress(activity) == 100);
        assertEquals("TX", activity.getWhichLine());
        assertEquals("3001", ILiveRoomManager.getInstance().getIMGroupId());
        assertEquals("TX", RuntimeEnvironment.getApplication().getSharedPreferences("user_config", Context.MODE_PRIVATE).getString("vendor", ""));
        assertEquals("线路1", activity.lineText.getText().toString());

        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        LiveTesting.waitFor("the room left", activity::isFinishing);
        assertEquals("", ILiveRoomManager.getInstance().getIMGroupId());
    }
}
