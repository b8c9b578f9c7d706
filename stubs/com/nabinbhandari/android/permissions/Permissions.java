/* Stand-in for the runtime-permission library (not on Maven Central): checks, else asks the system. */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

public class Permissions extends Activity {

    static PermissionHandler handler;

    /**
     * This stub ignores rationale, while the library can show it in a dialog before asking.
     */
    public static void check(Context context, String permission, String rationale, PermissionHandler handler) {
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
        } else {
            Permissions.handler = handler;
            context.startActivity(new Intent(context, Permissions.class).putExtra("permission", permission));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(new String[] {getIntent().getStringExtra("permission")}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handler.onGranted();
        } else {
            handler.onDenied(this, new ArrayList<>(Arrays.asList(permissions)));
        }
        finish();
    }
}
