package com.torlebex.arsc.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ScrollView;

import arm.Loader;

/**
 * Text watcher tied to the one scroll view passed at construction. After each change it scrolls
 * that view to its end.
 */
class ScrollWatcher implements TextWatcher {

    private final ScrollView scrollView;

    // Registers this class's native method bodies
    static {
        Loader.registerNativesForClass(34);
        // This class's static set-up, run after registration.
        native_special_clinit4();
    }

    ScrollWatcher(final ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    private static void native_special_clinit4() {
    }

    @Override
    public void afterTextChanged(Editable s) {
        LogBeautify.scrollEnd(scrollView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
