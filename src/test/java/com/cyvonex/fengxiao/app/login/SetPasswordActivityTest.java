/*
 * Tests the set-password screen started directly with type and mobile extras rather than from an
 * earlier screen. In type 2 the screen asks for its own code, through the captcha, and sends it
 * with the new password. The test checks that the server kept the password, that the per-mobile
 * flag in the temp preferences is removed and that the screen finishes. In type 0 the code comes
 * in the intent, and a wrong one shows the server's message. Both tests end with no dialog still
 * showing.
 */
package com.cyvonex.fengxiao.app.login;

import static com.cyvonex.fengxiao.app.login.AccountScreens.answerCaptcha;
import static com.cyvonex.fengxiao.app.login.AccountScreens.click;
import static com.cyvonex.fengxiao.app.login.AccountScreens.type;
import static com.cyvonex.fengxiao.app.login.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.cyvonex.fengxiao.R;
import com.cyvonex.fengxiao.app.login.activity.SetPasswordActivity;
import com.cyvonex.fengxiao.host.AccountEndpoints;
import com.cyvonex.fengxiao.host.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The forced reset after a code login (type 2): a code asked for here, the password set, the login flow closed;
 *  a refused register (type 0). Either way the loading dialog is gone. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {
    private static final String MOBILE = "13800000006";

    @Test
    public void forcedResetSetsThePasswordAndClosesTheLoginScreens() throws Exception {
        // There is no setUp here: each test resets the server itself, and this one keeps the
        // handle to read the password back.
        StubServer server = AccountScreens.freshServer();
        AccountEndpoints.accounts.put(MOBILE, 6);
        SharedPreferences temp = RuntimeEnvironment.getApplication().getSharedPreferences("temp", 0);
        // A flag stored under the mobile in temp, which the forced reset is expected to remove;
        // commit writes it at once, before the screen is built.
        temp.edit().putInt(MOBILE, 1).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("type", 2).putExtra("mobile", MOBILE);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();

        click(activity.findViewById(R.id.getVerifyCodeBtn));
        answerCaptcha(MOBILE);
        waitFor(() -> AccountEndpoints.codes.containsKey(MOBILE));
        // In type 2 verityET takes the SMS code while verifyCode takes the new password.
        type(activity.findViewById(R.id.verityET), AccountEndpoints.codes.get(MOBILE));
        type(activity.findViewById(R.id.verifyCode), "abc123");
        click(activity.findViewById(R.id.loginBtn));

        // Finishing marks the end of the flow; waiting on it covers the request threads.
        waitFor(activity::isFinishing);
        assertEquals("abc123", server.passwords.get(MOBILE));
        assertFalse(temp.contains(MOBILE));
        // Every dialog shown during the run, the loading and captcha ones included, must be
        // closed, not just the latest.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void refusedRegisterShowsTheServersMessage() throws Exception {
        // Only the reset matters here; the server handle is not needed.
        AccountScreens.freshServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("type", 0).putExtra("mobile", MOBILE).putExtra("code", "000000");
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        type(activity.findViewById(R.id.verifyCode), "abc123");
        click(activity.findViewById(R.id.loginBtn));

        TextView error = activity.findViewById(R.id.errorMsgTv);
        waitFor(() -> error.getText().length() > 0);
        assertEquals("验证码错误", error.getText().toString());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
