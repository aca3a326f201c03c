/*
 * Tests the forgotten-password screen against a freshly reset stub server. The main test seeds an
 * account with an old password, gets and answers a captcha, and submits the code the server
 * recorded. It then drives the set-password screen, built from the started intent, to set a new
 * password, and checks that password login opens with the mobile, that the server holds the new
 * password and that the reset screen is finishing. The other test checks that an empty mobile is
 * refused on the screen with no call reaching the server.
 */
package com.cyvonex.fengxiao.app.login;

import static com.cyvonex.fengxiao.app.login.AccountScreens.answerCaptcha;
import static com.cyvonex.fengxiao.app.login.AccountScreens.click;
import static com.cyvonex.fengxiao.app.login.AccountScreens.nextStarted;
import static com.cyvonex.fengxiao.app.login.AccountScreens.type;
import static com.cyvonex.fengxiao.app.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.login.activity.PasswordLoginActivity;
import com.cyvonex.fengxiao.app.login.activity.ResetPasswordActivity;
import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;
import com.cyvonex.fengxiao.host.AccountEndpoints;
import com.cyvonex.fengxiao.host.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password: a checked code, then the new password, then back to password login. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {
    private static final String MOBILE = "13800000004";
    private StubServer server;
    private ResetPasswordActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.freshServer();
        activity = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
    }

    @Test
    public void checkedCodeThenNewPasswordLeadsBackToPasswordLogin() throws Exception {
        // The account and its old password exist first, so the reset replaces a known password
        // instead of creating one.
        AccountEndpoints.accounts.put(MOBILE, 4);
        server.passwords.put(MOBILE, "old111");
        type(activity.findViewById(R.id.mobileET), MOBILE);
        click(activity.findViewById(R.id.getVerifyCodeBtn));
        answerCaptcha(MOBILE);
        waitFor(() -> AccountEndpoints.codes.containsKey(MOBILE));
        type(activity.findViewById(R.id.verifyCode), AccountEndpoints.codes.get(MOBILE));
        click(activity.findViewById(R.id.loginBtn));

        Intent setPassword = nextStarted(activity);
        // Type 1 marks the set-password screen as a reset; the default -1 makes a missing extra
        // fail.
        assertEquals(1, setPassword.getIntExtra("type", -1));
        SetPasswordActivity next = Robolectric.buildActivity(SetPasswordActivity.class, setPassword).setup().get();
        type(next.findViewById(R.id.verifyCode), "new222");
        click(next.findViewById(R.id.loginBtn));

        Intent login = nextStarted(next);
        assertEquals(PasswordLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(MOBILE, login.getStringExtra("mobile"));
        // The old password old111 must have been replaced on the server.
        assertEquals("new222", server.passwords.get(MOBILE));
        // The reset screen itself must be finishing, so going back does not return to it after the
        // password changed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyMobileIsRefusedWithoutARequest() throws Exception {
        click(activity.findViewById(R.id.getVerifyCodeBtn));

        assertEquals("手机号码输入错误", ((TextView) activity.findViewById(R.id.mobileErrorTV)).getText().toString());
        // An empty call list shows the mobile was refused before any request, the captcha fetch
        // included.
        assertTrue(server.calls.isEmpty());
    }
}
