package com.torlebex.arsc.main;

import android.content.Context;

import arm.Loader;

import com.nabinbhandari.android.permissions.PermissionHandler;

import java.util.ArrayList;

/**
 * Permission result handler that keeps the activity that requested the permissions. Both grant and
 * denial are handled natively.
 */
class PermissionCallback extends PermissionHandler {

    final MainActivity activity;

    // Registers this class's native method bodies
    static {
        Loader.registerNativesForClass(37);
        // Native, so it is called only after registration.
        native_special_clinit3();
    }

    PermissionCallback(final MainActivity activity) {
        this.activity = activity;
    }

    private static native void native_special_clinit3();

    @Override
    public native void onGranted();

    @Override
    public native void onDenied(Context context, ArrayList<String> arrayList);
}
