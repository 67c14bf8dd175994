/*
 * Asks for the runtime permissions named in its intent, then closes. onCreate requests the whole
 * array as soon as it meets one permission that is not granted. onRequestPermissionsResult
 * re-initialises push through LoginActivity.reInitPush when at least one permission was granted,
 * and finishes either way.
 */
package com.brivavan.shoplongnurse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.brivavan.shoplongnurse.RegisterLogin.LoginActivity;

/**
 * Expects the requested names in the "permissions" extra. If every one is already held, no request
 * is made and this activity finishes at once.
 */
public class PermissionActivity extends Activity {
    private static final int PERMISSION_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 23, permissions are granted at install, so the activity finishes without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = getIntent();
            String[] permissions = intent.getStringArrayExtra("permissions");
            for( int i=0; i<permissions.length; i++)
            {
                int hasPerm = checkSelfPermission(permissions[i]);
                if (hasPerm != PackageManager.PERMISSION_GRANTED) {
                    // Asks for the full array, not just the missing permission, and the activity
                    // stays open until the result arrives.
                    requestPermissions(permissions, PERMISSION_REQUEST);
                    return;
                }
            }
        }
        finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST) {
            boolean anyGranted = false;
            // One grant is enough. For two permissions with results {GRANTED, DENIED}, anyGranted
            // becomes true and push is re-initialised. An empty result array, as when the request
            // is interrupted, re-initialises nothing.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    anyGranted = true;
                }
            }
            if (anyGranted) {
                Log.w("PermissionActivity","Permissions granted:");
                LoginActivity.reInitPush(this);
            }
            finish();
        }
    }
}
