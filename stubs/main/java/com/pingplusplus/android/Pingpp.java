package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for Ping++'s com.pingplusplus.android.Pingpp (served by no registry). The payment
 * service is not rebuilt: createPayment opens the stand-in PaymentActivity for a result, which
 * answers as Ping++ does (RESULT_OK with "pay_result" and "extra_msg"), and it answers unpaid.
 */
public class Pingpp {
    public static final int REQUEST_CODE_PAYMENT = 0xFF;
    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    public static void createPayment(Activity activity, String charge) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(EXTRA_CHARGE, charge);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
