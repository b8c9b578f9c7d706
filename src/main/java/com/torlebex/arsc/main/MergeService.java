package com.torlebex.arsc.main;

import android.app.IntentService;
import android.content.Intent;

import arm.Loader;

public class MergeService extends IntentService {

    // Registers this class's native method bodies
    static {
        Loader.registerNativesForClass(39);
        native_special_clinit3();
    }

    /**
     * Android creates services through a no-argument constructor. The name passed here labels the
     * worker thread.
     */
    public MergeService() {
        super("MergeService");
    }

    private static native void native_special_clinit3();

    @Override
    protected native void onHandleIntent(Intent intent);

    @Override
    public native void onDestroy();
}
