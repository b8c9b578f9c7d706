package com.torlebex.arsc.main;

import android.widget.ScrollView;
import android.widget.TextView;

import arm.Loader;

public class LogBeautify {

    // Registers this class's native method bodies
    static {
        // Registration must come first: the native initializer below has no bound body until this
        // call, and calling it unbound would throw UnsatisfiedLinkError.
        Loader.registerNativesForClass(35);
        native_special_clinit3();
    }

    private static native void native_special_clinit3();

    public static native void start(TextView logView, ScrollView scrollView);
    public static native void scrollEnd(ScrollView scrollView);
}
