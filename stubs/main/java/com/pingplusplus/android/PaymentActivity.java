package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Ping++'s payment screen (served by no registry). No payment channel stands behind
 * it, so every charge ends unpaid: "fail" with the reason.
 */
public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("extra_msg", "no payment channel");
        setResult(RESULT_OK, result);
        finish();
    }
}
