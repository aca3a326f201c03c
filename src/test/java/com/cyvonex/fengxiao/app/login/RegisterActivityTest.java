/*
 * Tests the register screen against a freshly reset stub server; setUp opens the screen with the
 * mobile already typed. The main test asks for a code, solves the captcha and sends the code the
 * server recorded. It then drives the set-password screen built from the started intent, and
 * checks that home opens with the upload-student flag, that the server kept the password and that
 * the saved token maps to this mobile. The other tests check that a wrong code shows the server's
 * message and that an emptied mobile stops with the loading dialog closed.
 */
package com.cyvonex.fengxiao.app.login;

import static com.cyvonex.fengxiao.app.login.AccountScreens.answerCaptcha;
import static com.cyvonex.fengxiao.app.login.AccountScreens.click;
import static com.cyvonex.fengxiao.app.login.AccountScreens.nextStarted;
import static com.cyvonex.fengxiao.app.login.AccountScreens.type;
import static com.cyvonex.fengxiao.app.login.AccountScreens.userConfig;
import static com.cyvonex.fengxiao.app.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;
import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;
import com.cyvonex.fengxiao.host.AccountEndpoints;
import com.cyvonex.fengxiao.host.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register: a code (after the captcha), checked, then the password set makes the account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String MOBILE = "13800000003";
    private StubServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.freshServer();
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Typed here so every test starts with the mobile filled; the emptying test clears it
        // again.
        type(activity.findViewById(R.id.number_et), MOBILE);
    }

    @Test
    public void checkedCodeThenPasswordMakesTheAccountAndOpensHome() throws Exception {
        click(activity.findViewById(R.id.get_verify_code_btn));
        answerCaptcha(MOBILE);
        // The server holds a code only after the captcha was accepted and the code request
        // handled, so the test waits before reading it.
        waitFor(() -> AccountEndpoints.codes.containsKey(MOBILE));
        // On this screen edt_pass takes the SMS code, which the server then checks before the
        // password step.
        type(activity.findViewById(R.id.edt_pass), AccountEndpoints.codes.get(MOBILE));
        click(activity.findViewById(R.id.sure_btn));

        Intent setPassword = nextStarted(activity);
        assertEquals(SetPasswordActivity.class.getName(), setPassword.getComponent().getClassName());
        // Type 0 marks the set-password screen as part of registration; the default -1 makes a
        // missing extra fail.
        assertEquals(0, setPassword.getIntExtra("type", -1));
        // Robolectric does not start the next activity itself, so the test builds it from the
        // captured intent to go on with the flow.
        SetPasswordActivity next = Robolectric.buildActivity(SetPasswordActivity.class, setPassword).setup().get();
        // On the set-password screen verifyCode is the field for the new password and loginBtn
        // sends it.
        type(next.findViewById(R.id.verifyCode), "abc123");
        click(next.findViewById(R.id.loginBtn));

        Intent home = nextStarted(next);
        assertEquals(MainCardViewTabLayoutActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("showUploadStudent", false));
        assertEquals("abc123", server.passwords.get(MOBILE));
        assertEquals(MOBILE, server.tokens.get(userConfig("token")));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() throws Exception {
        // No code was requested in this test after the reset, so the server has nothing to match
        // this against and must refuse it.
        type(activity.findViewById(R.id.edt_pass), "000000");
        click(activity.findViewById(R.id.sure_btn));

        TextView error = activity.findViewById(R.id.error_msg_tv);
        waitFor(() -> error.getText().length() > 0);
        assertEquals("验证码错误", error.getText().toString());
    }

    @Test
    public void emptiedMobileIsAskedForAndTheLoadingEnds() {
        type(activity.findViewById(R.id.edt_pass), "1234");
        type(activity.findViewById(R.id.number_et), "");
        click(activity.findViewById(R.id.sure_btn));

        assertEquals("请输入您的手机号", ((TextView) activity.findViewById(R.id.error_msg_tv)).getText().toString());
        // The loading dialog shown for the click must be gone, even though validation stopped
        // before any request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
