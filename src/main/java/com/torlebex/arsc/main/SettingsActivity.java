package com.torlebex.arsc.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import arm.Loader;

/**
 * Preference screen of the settings table; each preference has its own change listener.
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

    private static void native_special_clinit2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        firstCheckBox = (CheckBoxPreference) findPreference("split");
        secondCheckBox = (CheckBoxPreference) findPreference("scroll");
        thirdCheckBox = (CheckBoxPreference) findPreference("merge");
        fourthCheckBox = (CheckBoxPreference) findPreference("keep");
        fifthCheckBox = (CheckBoxPreference) findPreference("verbose");
        onlySplit = (CheckBoxPreference) findPreference("only_split");
        extractFolder = (EditTextPreference) findPreference("extract_folder");
        editPreference = (EditTextPreference) findPreference("folder");
        firstCheckBox.setOnPreferenceChangeListener(new PrefChangeListener1());
        secondCheckBox.setOnPreferenceChangeListener(new PrefChangeListener2());
        thirdCheckBox.setOnPreferenceChangeListener(new PrefChangeListener3());
        fourthCheckBox.setOnPreferenceChangeListener(new PrefChangeListener4());
        fifthCheckBox.setOnPreferenceChangeListener(new PrefChangeListener5());
        onlySplit.setOnPreferenceChangeListener(new PrefChangeListener6());
        extractFolder.setOnPreferenceChangeListener(new PrefChangeListener7());
        editPreference.setOnPreferenceChangeListener(new PrefChangeListener8());
        extractFolder.setSummary(extractFolder.getText());
        editPreference.setSummary(editPreference.getText());
    }

    /**
     * Non-static inner class, so every instance holds a reference to its enclosing
     * SettingsActivity.
     */
    class PrefChangeListener1 implements Preference.OnPreferenceChangeListener {
        static {
            // Registers only this listener under its own id. The outer class's registration
            // does not cover nested classes.
            Loader.registerNativesForClass(40);
            // This listener's static set-up, called after registration.
            native_special_clinit2();
        }

        private static void native_special_clinit2() {
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // Split and merge refuse to turn off while the other one is off.
            if (!(Boolean) newValue && !(preference == firstCheckBox ? thirdCheckBox : firstCheckBox).isChecked()) {
                Toast.makeText(SettingsActivity.this, "Split and merge can't both be off", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
    }

    class PrefChangeListener2 implements Preference.OnPreferenceChangeListener {
        static {
            // Same pattern as the first listener, with id 41. The ids rise by one per listener up
            // to 47.
            Loader.registerNativesForClass(41);
            native_special_clinit2();
        }

        private static void native_special_clinit2() {
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return true;
        }
    }

    class PrefChangeListener3 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(42);
            native_special_clinit2();
        }

        private static void native_special_clinit2() {
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return new PrefChangeListener1().onPreferenceChange(preference, newValue);
        }
    }

    class PrefChangeListener4 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(43);
            native_special_clinit2();
        }

        private static void native_special_clinit2() {
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return true;
        }
    }

    class PrefChangeListener5 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(44);
            native_special_clinit2();
        }

        private static void native_special_clinit2() {
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return true;
        }
    }

    class PrefChangeListener6 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(45);
            native_special_clinit2();
        }

        private static void native_special_clinit2() {
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return true;
        }
    }

    class PrefChangeListener7 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(46);
            native_special_clinit2();
        }

        private static void native_special_clinit2() {
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            if (newValue.toString().trim().isEmpty()) {
                Toast.makeText(SettingsActivity.this, "The folder name can't be empty", Toast.LENGTH_SHORT).show();
                return false;
            }
            preference.setSummary(newValue.toString());
            return true;
        }
    }

    class PrefChangeListener8 implements Preference.OnPreferenceChangeListener {
        static {
            Loader.registerNativesForClass(47);
            native_special_clinit2();
        }

        private static void native_special_clinit2() {
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return new PrefChangeListener7().onPreferenceChange(preference, newValue);
        }
    }
}
