/*
 * Shows a dialog that back or an outside tap cannot dismiss, so the user must pick a button;
 * startRequestPermission asks for RECORD_AUDIO and the activity closes once the system reports the
 * outcome.
 */
package com.cyvonex.iscp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.DialogPermissionClickListener;
import unnamed.FinishOnClickListener;
import unnamed.R;

/**
 * Asks for the microphone that speech evaluation needs, then closes.
 */
public class IscpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage(R.string.iscp_permission_message)
                .setCancelable(false)
                .setPositiveButton(R.string.iscp_permission_grant, new DialogPermissionClickListener(this))
                .setNegativeButton(R.string.iscp_permission_cancel, new FinishOnClickListener(this))
                .show();
    }

    public void startRequestPermission() {
        // Request code 1 is not checked by the result callback.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Finishes whether the permission was granted or denied.
        finish();
    }
}
