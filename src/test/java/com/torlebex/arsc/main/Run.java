/*
 * Holds the steps the tests share and a command-line entry point. main passes its arguments
 * through a system property and runs the run test under Robolectric. run applies key=value
 * settings, then opens settings, extracts an app installed from given paths, or picks and merges a
 * file. Finally it prints the screen's visible texts and each file under external storage with its
 * zip entries.
 */
package com.torlebex.arsc.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

/**
 * README's run command: starts the app under Robolectric and does the host's part only, as the tests
 * do. Arguments: see README.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Run.PendingResult.class, qualifiers = "h1000dp")
public class Run {

    public static void main(String[] args) {
        // The test runs inside a separate JUnit call, so the arguments can only reach it through a
        // system property.
        System.setProperty("run.args", String.join(" ", args));
        JUnitCore.main(Run.class.getName());
    }

    public static ActivityController<MainActivity> start() {
        // Granting storage up front keeps MainActivity from starting the Permissions screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Async task work runs synchronously on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static void pick(MainActivity main, File file) {
        // The click starts the file picker for a result. Answering it with the file's Uri
        // simulates the user choosing that file.
        main.findViewById(R.id.button).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    public static void merge() {
        // MainActivity only starts the service. This runs the queued intent in-process and idles
        // the main looper so results reach the UI. With no intent queued, it does nothing.
        Intent merge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (merge != null) {
            Robolectric.buildIntentService(MergeService.class, merge).create().handleIntent();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Activity open(Activity main, int item) throws Exception {
        shadowOf(main).clickMenuItem(item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    public static void install(String packageName, String... apks) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.nonLocalizedLabel = "App " + packageName;
        info.applicationInfo.sourceDir = apks[0];
        // The first path becomes the base APK and the rest become splits. For example, ("x",
        // "b.apk", "s.apk") gives base b.apk and splits [s.apk], while one path leaves splits
        // null.
        info.applicationInfo.splitSourceDirs = apks.length < 2 ? null : Arrays.copyOfRange(apks, 1, apks.length);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    public static String extract(ListView apps, int position) {
        // Taps the row, confirms with the positive button, and lets the task finish on the main
        // looper. It returns the newest dialog's message, which reports the outcome.
        shadowOf(apps).performItemClick(position);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void print(View view) {
        // Prints each shown TextView's text depth first, with the checked state for compound
        // buttons.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText()
                    + (view instanceof CompoundButton ? ": " + ((CompoundButton) view).isChecked() : ""));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void run() throws Exception {
        // Splits on runs of spaces. No arguments gives one empty string, so the action is empty
        // and only the main screen is printed.
        String[] args = System.getProperty("run.args").trim().split(" +");
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        int first = 0;
        // Leading key=value arguments become settings: true or false as booleans, anything else as
        // strings, such as merge=true folder=Out. The first argument without = ends them and names
        // the action.
        for (String[] pair; first < args.length && (pair = args[first].split("=", 2)).length == 2; first++) {
            if (pair[1].matches("true|false")) {
                settings.putBoolean(pair[0], Boolean.parseBoolean(pair[1]));
            } else {
                settings.putString(pair[0], pair[1]);
            }
        }
        settings.commit();
        MainActivity main = start().get();
        Activity screen = main;
        String what = first < args.length ? args[first] : "";
        if (what.equals("settings")) {
            screen = open(main, 2);
        } else if (what.equals("extract")) {
            // The paths after "extract" become the installed app's base and splits.
            install("com.given.app", Arrays.copyOfRange(args, first + 1, args.length));
            screen = open(main, 1);
            System.out.println("Dialog: " + extract(screen.findViewById(R.id.listview1), 0));
        } else if (!what.isEmpty()) {
            pick(main, new File(what));
            merge();
        }
        print(screen.getWindow().getDecorView());
        try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) {
            for (File file : files.map(Path::toFile).filter(File::isFile).toList()) {
                System.out.println("File: " + file + ", " + file.length() + " bytes");
                try (ZipFile zip = new ZipFile(file)) {
                    System.out.println("  holds " + Collections.list(zip.entries()));
                }
            }
        }
    }

    /** The host's part that Robolectric lacks: createPendingResult's intent, once sent, reaches onActivityResult. */
    @Implements(Activity.class)
    public static class PendingResult extends ShadowActivity {

        @RealObject
        private Activity activity;

        @Implementation
        protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
            // Each request code gets its own unexported receiver for the action "result" plus the
            // code. Sending the returned intent calls onActivityResult with RESULT_OK and the sent
            // intent.
            activity.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    callOnActivityResult(requestCode, Activity.RESULT_OK, intent);
                }
            }, new IntentFilter("result" + requestCode), Context.RECEIVER_NOT_EXPORTED);
            // The intent is mutable so the sender can fill in data before sending.
            return PendingIntent.getBroadcast(activity, requestCode, new Intent("result" + requestCode), PendingIntent.FLAG_MUTABLE);
        }
    }
}
