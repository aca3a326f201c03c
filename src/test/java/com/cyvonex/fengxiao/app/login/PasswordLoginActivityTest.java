/*
 * Tests the password-login screen against a stub server that setUp resets before each test. One
 * test seeds an account and password on the server, logs in, and checks that home opens and that
 * both the login kind and the session are stored. Another follows the three links in turn and
 * checks that the typed mobile reaches code login. The last two check that a server failure and an
 * emptied mobile field are each reported in the screen's error text view.
 */
package com.cyvonex.fengxiao.app.login;

import static com.cyvonex.fengxiao.app.login.AccountScreens.click;
import static com.cyvonex.fengxiao.app.login.AccountScreens.nextStarted;
import static com.cyvonex.fengxiao.app.login.AccountScreens.type;
import static com.cyvonex.fengxiao.app.login.AccountScreens.userConfig;
import static com.cyvonex.fengxiao.app.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.login.activity.RegisterActivity;
import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;
import com.cyvonex.fengxiao.host.AccountEndpoints;
import com.cyvonex.fengxiao.host.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Password login: the session and the login kind are kept, home opens; its links; a failed request. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {
    private static final String MOBILE = "13800000002";
    private StubServer server;
    private PasswordLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.freshServer();
        activity = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
    }

    @Test
    public void rightPasswordSavesSessionAndOpensHome() throws Exception {
        // The server must know the account as well as its password, or the login would be refused.
        AccountEndpoints.accounts.put(MOBILE, 9);
        server.passwords.put(MOBILE, "abc123");
        type(activity.findViewById(R.id.number_et), MOBILE);
        type(activity.findViewById(R.id.edt_pass), "abc123");
        click(activity.findViewById(R.id.sure_btn));

        Intent home = nextStarted(activity);
        assertEquals(MainCardViewTabLayoutActivity.class.getName(), home.getComponent().getClassName());
        // Reads is_password_login with default 1, so the expected 0 fails both when the flag is
        // missing and when it was stored as 1.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("temp", 0).getInt("is_password_login", 1));
        assertEquals("true", userConfig("is_login"));
        assertEquals(MOBILE, server.tokens.get(userConfig("token")));
    }

    @Test
    public void linksOpenResetRegisterAndCodeLogin() throws Exception {
        click(activity.findViewById(R.id.go_reset_password));
        // Each link is checked right after its click: getNextStartedActivity removes the intent it
        // returns, so the next call sees only the following screen.
        assertEquals(ResetPasswordActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        click(activity.findViewById(R.id.go_register));
        assertEquals(RegisterActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        // The mobile is typed only before the code-login link, since that link alone is expected
        // to pass it on as an extra.
        type(activity.findViewById(R.id.number_et), MOBILE);
        click(activity.findViewById(R.id.go_code_login));
        Intent codeLogin = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), codeLogin.getComponent().getClassName());
        assertEquals(MOBILE, codeLogin.getStringExtra("mobile"));
    }

    @Test
    public void failedRequestIsShown() throws Exception {
        // The login route now answers 500 with an empty body, so the request fails after reaching
        // the server; the screen should still show its network-failure text.
        server.route("/api/gw/api/v1/account/login", call -> new StubServer.Reply(500, "text/plain", new byte[0]));
        type(activity.findViewById(R.id.number_et), MOBILE);
        type(activity.findViewById(R.id.edt_pass), "abc123");
        click(activity.findViewById(R.id.sure_btn));

        TextView error = activity.findViewById(R.id.error_msg_tv);
        // The error arrives after a round trip handled on other threads, so the test waits for any
        // text before comparing it.
        waitFor(() -> error.getText().length() > 0);
        assertEquals("请求超时，请检查您的网络", error.getText().toString());
    }

    @Test
    public void emptiedMobileIsAskedForAndTheLoadingEnds() {
        type(activity.findViewById(R.id.number_et), MOBILE);
        type(activity.findViewById(R.id.edt_pass), "abc123");
        // Emptying the field after typing makes the mobile blank at the moment of the click while
        // a password is present, so the mobile check is the one that stops the login.
        type(activity.findViewById(R.id.number_et), "");
        click(activity.findViewById(R.id.sure_btn));

        assertEquals("请输入您的手机号", ((TextView) activity.findViewById(R.id.error_msg_tv)).getText().toString());
        // The latest dialog is the loading one; it must be closed again even though validation
        // stopped before any request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
