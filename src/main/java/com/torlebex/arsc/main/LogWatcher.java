package com.torlebex.arsc.main;

import android.text.Editable;
import android.text.TextWatcher;

import arm.Loader;

/**
 * Text watcher bound to a single MainActivity for its whole life. The reference is final and never
 * reassigned.
 */
class LogWatcher implements TextWatcher {

    final MainActivity activity;

    // Registers this class's native method bodies
    static {
        Loader.registerNativesForClass(36);
        // This class's static set-up, run after the registration above.
        native_special_clinit4();
    }

    LogWatcher(final MainActivity activity) {
        this.activity = activity;
    }

    private static void native_special_clinit4() {
    }

    @Override
    public void afterTextChanged(Editable s) {
        MainActivity.setLogText(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
