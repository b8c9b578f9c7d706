package com.torlebex.arsc.main;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

import arm.Loader;

import com.reandroid.apk.APKLogger;
import com.reandroid.apk.ApkBundle;

import java.io.File;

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

    private static void native_special_clinit3() {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File output = new File(intent.getStringExtra("output"));
        StringBuilder log = new StringBuilder();
        String status = "Merged into ";
        try (ApkBundle bundle = new ApkBundle()) {
            if (intent.getBooleanExtra("verbose", false)) {
                bundle.setAPKLogger(new APKLogger() {
                    @Override
                    public void logMessage(String msg) {
                        log.append(msg).append('\n');
                    }

                    @Override
                    public void logError(String msg, Throwable tr) {
                        log.append(msg).append(": ").append(tr).append('\n');
                    }

                    @Override
                    public void logVerbose(String msg) {
                        log.append(msg).append('\n');
                    }
                });
            }
            bundle.loadApkDirectory(new File(intent.getStringExtra("input")));
            // mergeModules also strips the manifest's split markers (isSplitRequired, splitTypes...).
            bundle.mergeModules().writeApk(output);
        } catch (Exception e) {
            status = "Merge failed for ";
            log.append(e).append('\n');
        }
        log.append(status).append(output).append('\n');
        try {
            ((PendingIntent) intent.getParcelableExtra("result")).send(this, 0, new Intent()
                    .putExtra("log", log.toString()).putExtra("status", status).putExtra("output", output.getPath()));
        } catch (PendingIntent.CanceledException e) {
            // The screen that asked is gone, so nobody waits for the result.
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
