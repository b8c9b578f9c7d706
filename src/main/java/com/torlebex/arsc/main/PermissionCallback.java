package com.torlebex.arsc.main;

import android.content.Context;
import android.widget.Toast;

import arm.Loader;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

/**
 * Permission result handler that keeps the activity that requested the permissions. A grant
 * prepares the output folder; a denial is shown and logged.
 */
class PermissionCallback extends PermissionHandler {

    final MainActivity activity;

    // Registers this class's native method bodies
    static {
        Loader.registerNativesForClass(37);
        // This class's static set-up, called after registration.
        native_special_clinit3();
    }

    PermissionCallback(final MainActivity activity) {
        this.activity = activity;
    }

    private static void native_special_clinit3() {
    }

    @Override
    public void onGranted() {
        activity.prepareFolder();
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(context, "Storage permission refused", Toast.LENGTH_LONG).show();
        MainActivity.getLogView(activity).append("Storage permission refused, no file can be written\n");
    }
}
