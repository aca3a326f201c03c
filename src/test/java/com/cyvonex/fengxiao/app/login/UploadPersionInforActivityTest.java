/*
 * Tests the student profile form against a freshly reset stub server. Each test waits for the
 * server's city list to fill the picker items before touching the form. The first test stores a
 * token for the mobile and picks a grade from the wheel dialog. It then confirms the city dialog,
 * clicks a row, types a name and submits, and checks the shown grade and city and the fields the
 * server stored for that mobile. The second submits with no token and expects the login prompt as
 * a toast.
 */
package com.cyvonex.fengxiao.app.login;

import static com.cyvonex.fengxiao.app.login.AccountScreens.click;
import static com.cyvonex.fengxiao.app.login.AccountScreens.type;
import static com.cyvonex.fengxiao.app.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.login.activity.UploadPersionInforActivity;
import com.cyvonex.fengxiao.host.AccountEndpoints;
import com.cyvonex.fengxiao.host.StubServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The student profile form: pickers fed by the server's city list, saved for the signed-in account. */
@RunWith(RobolectricTestRunner.class)
public class UploadPersionInforActivityTest {
    private static final String MOBILE = "13800000005";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.freshServer();
    }

    @Test
    public void pickedProfileIsSavedForTheSignedInStudent() throws Exception {
        // The token is stored before the activity is built, so the screen starts with a session
        // the server maps to this mobile.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_config", 0).edit()
                .putString("token", server.issueToken(MOBILE)).commit();
        UploadPersionInforActivity activity = Robolectric.buildActivity(UploadPersionInforActivity.class).setup().get();
        // options1Items fills once the city list comes back from the server; waiting keeps the
        // pickers from opening with no items.
        waitFor(() -> !activity.options1Items.isEmpty());

        click(activity.findViewById(R.id.f_layout_3));
        Dialog grades = ShadowDialog.getLatestDialog();
        ((LoopView) grades.findViewById(R.id.wheel)).setCurrentItem(2);
        click(grades.findViewById(R.id.commit_btn));
        click(activity.findViewById(R.id.f_layout_5));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        click(activity.findViewById(R.id.item_relative_2));
        type(activity.findViewById(R.id.et_name), "小明");
        click(activity.findViewById(R.id.btn_sure));
        // The screen finishing marks a successful save.
        waitFor(activity::isFinishing);

        assertEquals("二年级", ((TextView) activity.findViewById(R.id.tv_grade)).getText().toString());
        assertEquals("北京市 东城区", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        // The server keeps the saved profile under the mobile that the token maps to.
        JsonObject saved = AccountEndpoints.students.get(MOBILE);
        assertEquals("小明", saved.get("zhName").getAsString());
        assertEquals("2", saved.get("currentGrade").getAsString());
        assertEquals("3", saved.get("division").getAsString());
        assertEquals("2", saved.get("gender").getAsString());
    }

    @Test
    public void refusedProfileIsShown() throws Exception {
        // no session: the server asks for a login
        UploadPersionInforActivity activity = Robolectric.buildActivity(UploadPersionInforActivity.class).setup().get();
        waitFor(() -> !activity.options1Items.isEmpty());
        click(activity.findViewById(R.id.btn_sure));

        // The refusal reaches the user only as a toast, so the latest toast text is polled until
        // it matches.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
