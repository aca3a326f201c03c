/*
 * Drives the code-login screen in Robolectric against a stub server that setUp resets, along with
 * the API client's token, before each test. The first test follows the whole flow in order. It
 * types a mobile, asks for a code and solves the image captcha, then waits for the resend timer.
 * It enters the code the server recorded, logs in and leaves the success overlay for home, and
 * checks the extras home receives and the stored session. The second test checks that the
 * agreement link opens the web screen on its page.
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
import android.view.View;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.LoginActivity;
import com.cyvonex.fengxiao.app.main.MainCardViewTabLayoutActivity;
import com.cyvonex.fengxiao.base.view.WebViewFoAllActivity;
import com.cyvonex.fengxiao.host.AccountEndpoints;
import com.cyvonex.fengxiao.host.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SMS-code login (the app as the manifest names it): captcha, code, resend timer, login, session, home. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The key under which the stub server records this test's captcha, code and token.
     */
    private static final String MOBILE = "13800000001";
    private StubServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.freshServer();
        // setup() runs create, start and resume, so the views exist before a test types into them.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void codeAfterCaptchaLogsInSavesSessionAndOpensHome() throws Exception {
        type(activity.mobileET, MOBILE);
        click(activity.getVerifyCodeBtn);
        answerCaptcha(MOBILE);
        // timeCount is set only once the code request has gone through, so waiting for it gives
        // the request time to finish before the button is expected to be disabled.
        waitFor(() -> activity.timeCount != null);
        assertFalse(activity.getVerifyCodeBtn.isEnabled());
        // The code is read back from what the stub server stored for this mobile, so no SMS text
        // is ever needed.
        type(activity.verifyCodeET, AccountEndpoints.codes.get(MOBILE));
        click(activity.loginBtn);
        // a new account has no password of its own yet: the overlay says so before home
        waitFor(() -> activity.rlLoginSuccess.getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.goMainActivity));

        // nextStarted waits until the overlay's button has started home; reading earlier could
        // find no intent yet.
        Intent home = nextStarted(activity);
        assertEquals(MainCardViewTabLayoutActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("setpassword", false));
        assertEquals(MOBILE, home.getStringExtra("mobile"));
        // userConfig turns a missing key into the text "null", so this passes only if is_login was
        // actually stored as true.
        assertEquals("true", userConfig("is_login"));
        // The saved token must map back to this mobile in the server's own token table, tying the
        // session to this login.
        assertEquals(MOBILE, server.tokens.get(userConfig("token")));
    }

    @Test
    public void agreementOpensItsWebPage() throws Exception {
        click(activity.findViewById(R.id.agreement));

        Intent page = nextStarted(activity);
        assertEquals(WebViewFoAllActivity.class.getName(), page.getComponent().getClassName());
        // The URL travels inside a bundle extra; only its path end is checked, not the host.
        assertTrue(page.getBundleExtra("WebView_Bundle_Name").getString("WebView_URL").endsWith("/user/agreement"));
    }
}
