package com.torlebex.arsc.main;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import arm.Loader;

public class LogBeautify {

    // Registers this class's native method bodies
    static {
        // Registration comes first, then this class's static set-up.
        Loader.registerNativesForClass(35);
        native_special_clinit3();
    }

    private static void native_special_clinit3() {
    }

    public static void start(TextView logView, ScrollView scrollView) {
        logView.addTextChangedListener(new ScrollWatcher(scrollView));
    }
    public static void scrollEnd(ScrollView scrollView) {
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }
}
