package com.cyvonex.fengxiao.app;

import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.os.Bundle;

import com.cyvonex.fengxiao.app.pay.FXPaymentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screens nothing in the app opens yet work when started by intent: each loads its page. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    @Test
    public void eachScreenLoadsItsPage() {
        // Started with no extras, the payment screen loads this fixed order page.
        FXPaymentActivity payment = Robolectric.buildActivity(FXPaymentActivity.class).setup().get();
        assertEquals("http://dev.school.example:8000/parents/order/middleground/?coursePackageId=100134"
                        + "&courseIdList=529&useWallet=1&userc=Autumncourse_gw&usercc=39507",
                payment.hyperWebView.getUrl());

        Bundle page = new Bundle();
        // UserInfoActivity takes its URL from a bundle under "WebView_Bundle_Name", key
        // "WebView_URL".
        page.putString("WebView_URL", "https://m.lessons.example/mobile/user/personal");
        Intent userInfo = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class)
                .putExtra("WebView_Bundle_Name", page);
        // Once resumed, the page is told "pageshow" by a script URL; the page is loaded on create.
        UserInfoActivity user = Robolectric.buildActivity(UserInfoActivity.class, userInfo).create().get();
        assertEquals("https://m.lessons.example/mobile/user/personal", user.hyperView.getUrl());

        // The home screen needs no extras; the course list is loaded by the time it is started.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).create().start().get();
        assertEquals("https://m.lessons.example/mobile/courselist", home.hyperWebView.getUrl());
    }
}
