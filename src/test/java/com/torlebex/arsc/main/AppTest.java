/*
 * Robolectric tests of the app end to end: the main screen and its log, the storage permission,
 * the menu screens and settings, merging picked bundles, and the extract screen's list, search and
 * extraction. Run supplies the shared steps, and its PendingResult shadow is applied here too.
 * Tests that need a setting write it to the preferences before starting an activity. The bundle
 * helper needs an aapt binary and framework-res.apk at a fixed path.
 */
package com.torlebex.arsc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import botX.extract.ExtractActivity;

import com.nabinbhandari.android.permissions.Permissions;
import com.reandroid.apk.ApkModule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Run.PendingResult.class)
public class AppTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * These are the default preferences the settings screen lists, so writes here act as settings.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    /**
     * This is the default output folder, which the first test expects to see named in the log.
     */
    private final File merged = new File(Environment.getExternalStorageDirectory(), "Merged");

    @Before
    public void clearLog() {
        // setLogText is static, so the log outlives one activity and one test. Resetting it keeps
        // earlier lines out of later checks.
        MainActivity.setLogText("");
    }

    private static String log(Activity activity) {
        return ((TextView) activity.findViewById(R.id.log)).getText().toString();
    }

    /**
     * Writes each given file into a new zip at file as an entry named by its file name, then
     * returns that file.
     */
    private static File zip(File file, File... apks) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (File apk : apks) {
                zip.putNextEntry(new ZipEntry(apk.getName()));
                zip.write(Files.readAllBytes(apk.toPath()));
            }
        }
        return file;
    }

    /** A bundle of a base APK that requires splits and a config split, made by aapt. */
    private File bundle() throws Exception {
        File dir = temp.newFolder();
        // The manifest marks splits as required both by attribute and by meta-data. The merge test
        // checks that both are gone afterwards.
        Files.writeString(dir.toPath().resolve("AndroidManifest.xml"), "<manifest xmlns:android='http://schemas.android.com/apk/res/android'"
                + " package='a.b'><application android:isSplitRequired='true'><meta-data android:value='true'"
                + " android:name='com.android.vending.splits.required'/></application></manifest>");
        for (String values : new String[] {"values", "values-fr"}) {
            Files.createDirectories(dir.toPath().resolve("res/" + values));
            Files.writeString(dir.toPath().resolve("res/" + values + "/s.xml"), "<resources><string name='s'>" + values + "</string></resources>");
        }
        // aapt must exit with 0. --split fr puts the French values into base_fr.apk beside
        // base.apk, and both are zipped below.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res", "-I",
                "/usr/share/android-framework-res/framework-res.apk", "--split", "fr", "-F", dir + "/base.apk").start().waitFor());
        return zip(new File(dir, "demo.apks"), new File(dir, "base.apk"), new File(dir, "base_fr.apk"));
    }

    @Test
    public void startShowsTheMainScreenWhoseLogSurvivesRecreationAndScrollsToItsEnd() {
        // Turns on the scroll setting that the getScrollY check relies on.
        prefs.edit().putBoolean("scroll", true).commit();
        ActivityController<MainActivity> controller = Run.start();
        MainActivity main = controller.get();
        assertEquals("Split APK Merger Select file", ((TextView) main.findViewById(R.id.title)).getText() + " "
                + ((TextView) main.findViewById(R.id.button)).getText());
        assertEquals("Output folder ready: " + merged + "\n", log(main));
        // 200 lines overflow the scroll view so there is somewhere to scroll to. Idling the main
        // looper then runs the queued work.
        for (int i = 0; i < 200; i++) {
            ((TextView) main.findViewById(R.id.log)).append("line " + i + "\n");
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ScrollView) main.findViewById(R.id.scroll)).getScrollY() > 0);
        // After recreation, the new activity's log must still end with the last appended line.
        assertTrue(log(controller.recreate().get()).endsWith("line 199\n"));
    }

    @Test
    public void refusedStoragePermissionIsLogged() {
        // setupActivity grants no storage permission, unlike Run.start. Permissions.check
        // therefore starts the Permissions screen, which this test answers.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // A denial reaches the handler's onDenied, which must log the refusal.
        Robolectric.buildActivity(Permissions.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("Storage permission refused, no file can be written\n", log(main));
    }

    @Test
    public void menuOpensExtractScreenAndSettingsWhoseReturnReloadsThem() throws Exception {
        // Menu item 1 opens the extract screen, and item 2 opens settings.
        MainActivity main = Run.start().get();
        assertTrue(Run.open(main, 1) instanceof ExtractActivity);
        prefs.edit().putString("folder", "Elsewhere").commit();
        Run.open(main, 2).finish();
        // Settings was started for a result. Feeding RESULT_OK back and preparing the folder must
        // log the new folder's path.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        main.prepareFolder();
        assertTrue(log(main).endsWith("/Elsewhere\n"));
    }

    /**
     * Calls the preference's change listener directly and returns whether it accepted the value.
     */
    private static boolean change(Preference preference, Object value) {
        return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    @Test
    public void settingsShowTheirDefaultsAndRefuseBadValues() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < settings.getPreferenceScreen().getPreferenceCount(); i++) {
            Preference preference = settings.getPreferenceScreen().getPreference(i);
            shown.append(preference.getKey()).append('=').append(prefs.getAll().get(preference.getKey())).append(' ');
            // Preference 0 is skipped, 1 to 5 get false, and 6 and 7 get "Out", so extract_folder
            // and folder are both "Out". Every change must be accepted, and each key is read
            // before its own change.
            assertTrue(i == 0 || change(preference, i < 6 ? false : "Out"));
        }
        assertEquals("split=true scroll=false merge=false keep=false verbose=false only_split=true extract_folder=Extracted"
                + " folder=Merged ", shown.toString());
        // An accepted value becomes the preference's summary.
        assertEquals("Out", settings.editPreference.getSummary());
        // With the third box unchecked, the first may not be turned off. Checking the third lifts
        // that.
        assertFalse(change(settings.firstCheckBox, false));
        assertEquals("Split and merge can't both be off", ShadowToast.getTextOfLatestToast());
        settings.thirdCheckBox.setChecked(true);
        assertTrue(change(settings.firstCheckBox, false));
        settings.firstCheckBox.setChecked(false);
        // With the first box now off, the third may not be turned off either. A blank extract
        // folder and an empty folder name are also refused.
        assertFalse(change(settings.thirdCheckBox, false) || change(settings.extractFolder, " ") || change(settings.editPreference, ""));
    }

    @Test
    public void pickedBundleIsSplitAndMergedWithoutSplitMarkers() throws Exception {
        // Merging is off by default (see the settings test), so it is turned on here.
        prefs.edit().putBoolean("merge", true).commit();
        MainActivity main = Run.start().get();
        Run.pick(main, bundle());
        // While the bundle is being handled, progress shows. A second click starts no file picker
        // and only logs that work is still going on.
        assertTrue(main.findViewById(R.id.progress).isShown());
        main.findViewById(R.id.button).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(log(main).endsWith("Still working on demo\n"));
        // Runs the queued MergeService intent. The log then names the merged APK, and progress
        // hides.
        Run.merge();
        assertTrue(log(main).endsWith("Merged into " + merged + "/demo.apk\n"));
        assertFalse(main.findViewById(R.id.progress).isShown());
        // The bundle's two APKs sit in a folder named after it, and no demo.apks is left in the
        // output folder.
        assertEquals(2, new File(merged, "demo").list((dir, name) -> name.matches("base(_fr)?.apk")).length);
        assertFalse(new File(merged, "demo.apks").exists());
        try (ApkModule apk = ApkModule.loadApkFile(new File(merged, "demo.apk"))) {
            // The merged manifest must no longer mark splits as required, by attribute or by
            // meta-data.
            assertFalse(apk.getAndroidManifest().getApplicationElement().hasAttribute("isSplitRequired"));
            assertTrue(apk.getAndroidManifest().listApplicationElementsByTag("meta-data").isEmpty());
        }
    }

    @Test
    public void filesThatAreNoBundleAndFailedMergesAreLogged() throws Exception {
        prefs.edit().putBoolean("merge", true).commit();
        MainActivity main = Run.start().get();
        // An empty file is no zip, so it is logged as no bundle, with whatever reason follows the
        // colon.
        File text = temp.newFile("notes.apks");
        Run.pick(main, text);
        Run.pick(main, zip(temp.newFile("nobase.xapk"), temp.newFile("main.apk")));
        assertTrue(log(main).matches("(?s).*notes.apks is no split APK bundle: .*\n"
                + "nobase.xapk is no split APK bundle: it holds no base.apk\n"));
        // Neither file that failed may start the merge service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // Overwrites notes.apks with a zip holding an empty base.apk. That passes as a bundle, but
        // its merge fails.
        Run.pick(main, zip(text, temp.newFile("base.apk")));
        Run.merge();
        assertTrue(log(main).endsWith("Merge failed for " + merged + "/notes.apk\n"));
    }

    private ExtractActivity extractScreen() throws Exception {
        // These files have short text bodies: 12 bytes for "apk base.apk" and 23 for "apk
        // split_config.fr.apk".
        for (String apk : new String[] {"base.apk", "split_config.fr.apk"}) {
            Files.writeString(temp.getRoot().toPath().resolve(apk), "apk " + apk);
        }
        Run.install("a.split", temp.getRoot() + "/base.apk", temp.getRoot() + "/split_config.fr.apk");
        Run.install("a.plain", temp.getRoot() + "/plain.apk");
        return (ExtractActivity) Run.open(Run.start().get(), 1);
    }

    private static SearchView search(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // The search view is the action view of the first menu item the activity adds.
        return (SearchView) menu.getItem(0).getActionView();
    }

    @Test
    public void extractScreenListsAppsWithSplitsInReadableSizesAndSearchesThem() throws Exception {
        ExtractActivity activity = extractScreen();
        ListView listview1 = activity.findViewById(R.id.listview1), listview2 = activity.findViewById(R.id.listview2);
        View row = listview1.getAdapter().getView(0, null, listview1);
        // a.plain, which has no splits, is not listed. The 35 B size is 12 + 23, the two files
        // written above.
        assertEquals("1 App a.split a.split 35 B", listview1.getCount() + " " + ((TextView) row.findViewById(R.id.name)).getText()
                + " " + ((TextView) row.findViewById(R.id.packageName)).getText() + " " + ((TextView) row.findViewById(R.id.size)).getText());
        SearchView search = search(activity);
        search.setQuery("SPLIT", false);
        // Upper case still matches. listview2 holds the one hit while listview1's height drops to
        // 0, the param swap done by SearchListener.
        assertEquals("1 0", listview2.getCount() + " " + listview1.getLayoutParams().height);
        search.setQuery("plain", false);
        // "plain" finds nothing, since a.plain is not among the listed apps.
        assertEquals(0, listview2.getCount());
        search.setQuery("", false);
        // Clearing the query swaps back: listview2 height 0, listview1 -1 (MATCH_PARENT).
        assertEquals("0 -1", listview2.getLayoutParams().height + " " + listview1.getLayoutParams().height);
        // Sizes step by 1024 with thousands separators and a decimal only where needed. 1023 stays
        // in bytes, 1536 is 1.5 KB, and 1024^5 stays at 1,024 TB as the top unit.
        assertEquals("1,023 B 1.5 KB 1,024 TB", activity._readableFileSize(1023) + " " + activity._readableFileSize(1536) + " "
                + activity._readableFileSize(Math.pow(1024, 5)));
    }

    @Test
    public void extractPacksBaseAndSplitsIntoABundle() throws Exception {
        ExtractActivity activity = extractScreen();
        // Extraction starts from the filtered list, so row 0 must be mapped back to a.split in the
        // full list.
        search(activity).setQuery("split", false);
        assertEquals("App a.split Extracted", Run.extract(activity.findViewById(R.id.listview2), 0));
        try (ZipFile zip = new ZipFile(new File(Environment.getExternalStorageDirectory(), "Extracted/App a.split.apks"))) {
            // The bundle holds the base, then the split, each under its source file name.
            assertEquals("[base.apk, split_config.fr.apk]", Collections.list(zip.entries()).toString());
        }
    }
}
