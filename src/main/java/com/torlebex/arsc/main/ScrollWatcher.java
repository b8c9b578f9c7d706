package com.torlebex.arsc.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ScrollView;

import arm.Loader;

/**
 * Text watcher tied to the one scroll view passed at construction. All three callbacks run in
 * native code.
 */
class ScrollWatcher implements TextWatcher {

    private final ScrollView scrollView;

    // Registers this class's native method bodies
    static {
        Loader.registerNativesForClass(34);
        // Runs only after registration, since this initializer is itself native.
        native_special_clinit4();
    }

    ScrollWatcher(final ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    private static native void native_special_clinit4();

    @Override
    public native void afterTextChanged(Editable s);

    @Override
    public native void beforeTextChanged(CharSequence s, int start, int before, int count);

    @Override
    public native void onTextChanged(CharSequence s, int start, int before, int count);
}
