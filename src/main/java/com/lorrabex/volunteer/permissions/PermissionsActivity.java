/*
 * Runs a one-shot permission request for a caller. startActivityForResult packs the names into the
 * intent. onCreate then either finishes at once if all are held or asks the system.
 * onRequestPermissionsResult turns the answer into one result code, which the caller reads in
 * onActivityResult under its own request code.
 */
package com.lorrabex.volunteer.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

/**
 * Asks the system for the permissions it is started with and finishes with PERMISSIONS_GRANTED
 * or PERMISSIONS_DENIED as its result code. It has no views of its own.
 */
public class PermissionsActivity extends Activity {
    /**
     * Both codes start at RESULT_FIRST_USER, so they cannot be mistaken for RESULT_OK or
     * RESULT_CANCELED. QrActivity treats every code other than PERMISSIONS_GRANTED as a denial.
     */
    public static final int PERMISSIONS_GRANTED = RESULT_FIRST_USER;
    public static final int PERMISSIONS_DENIED = RESULT_FIRST_USER + 1;

    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "com.lorrabex.volunteer.permissions.extra_permission";

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (new PermissionsChecker(this).lacksPermissions(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        } else {
            finishWith(PERMISSIONS_GRANTED);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Starting from length > 0 makes an empty result count as denied, as happens when the
        // request is interrupted. A single denied entry among several denies the whole request.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        finishWith(granted ? PERMISSIONS_GRANTED : PERMISSIONS_DENIED);
    }

    private void finishWith(int result) {
        setResult(result);
        finish();
    }
}
