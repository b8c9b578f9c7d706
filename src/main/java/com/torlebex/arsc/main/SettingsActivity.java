package com.torlebex.arsc.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import arm.Loader;

/**
 * Preference screen whose setup and change handling all run in native code.
 */
public class SettingsActivity extends PreferenceActivity {

    SharedPreferences prefs;

    /**
     * These are not set in the constructor and stay null until assigned.
     */
    CheckBoxPreference firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, fifthCheckBox, onlySplit;
    EditTextPreference extractFolder, editPreference;

    // Registers this class's native method bodies
    static {
        // Uses id 48. Each nested listener registers its own id, from 40 to 47, because each class
        // runs its own static initializer.
        Loader.registerNativesForClass(48);
        native_special_clinit2();
    }

    private static native void native_special_clinit2();

    @Override
    public native void onCreate(Bundle savedInstanceState);

    /**
     * Non-static inner class, so every instance holds a reference to its enclosing
     * SettingsActivity.
     */
    class PrefChangeListener1 implements Preference.OnPreferenceChangeListener {
        static {
            // Binds only this listener's natives under its own id. The outer class's registration
            // does not cover nested classes.
            Loader.registerNativesForClass(40);
            // Called after registration because this initializer is native.
            native_special_clinit2();
        }

        private static native void native_special_clinit2();

        @Override
        public native boolean onPreferenceChange(Preference preference, Object newValue);
    }

    class PrefChangeListener2 implements Preference.OnPreferenceChangeListener {
        static {
            // Same pattern as the first listener, with id 41. The ids rise by one per listener up
            // to 47.
            Loader.registerNativesForClass(41);
            native_special_clinit2();
        }

        private static native void native_special_clinit2();

        @Override
        public native boolean onPreferenceChange(Preference preference, Object newValue);
    }

    class PrefChangeListener3 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(42);
            native_special_clinit2();
        }

        private static native void native_special_clinit2();

        @Override
        public native boolean onPreferenceChange(Preference preference, Object newValue);
    }

    class PrefChangeListener4 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(43);
            native_special_clinit2();
        }

        private static native void native_special_clinit2();

        @Override
        public native boolean onPreferenceChange(Preference preference, Object newValue);
    }

    class PrefChangeListener5 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(44);
            native_special_clinit2();
        }

        private static native void native_special_clinit2();

        @Override
        public native boolean onPreferenceChange(Preference preference, Object newValue);
    }

    class PrefChangeListener6 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(45);
            native_special_clinit2();
        }

        private static native void native_special_clinit2();

        @Override
        public native boolean onPreferenceChange(Preference preference, Object newValue);
    }

    class PrefChangeListener7 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(46);
            native_special_clinit2();
        }

        private static native void native_special_clinit2();

        @Override
        public native boolean onPreferenceChange(Preference preference, Object newValue);
    }

    class PrefChangeListener8 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(47);
            native_special_clinit2();
        }

        private static native void native_special_clinit2();

        @Override
        public native boolean onPreferenceChange(Preference preference, Object newValue);
    }
}
