/*
 * Runs when Extract is confirmed. It dismisses the dialog and starts the activity's ExtractTask
 * with the app's display name, then the path of its base APK, then any split APK paths.
 */
package botX.extract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import arm.Loader;

import java.util.ArrayList;
import java.util.Arrays;

class ExtractClickListener implements DialogInterface.OnClickListener {
	
	final AppClickListener parent;
	private final PackageInfo appInfo;
	private final int position;
	private final AlertDialog dialog;
	
	static {
		Loader.registerNativesForClass(11);
		native_special_clinit2();
	}
	
	/**
	 * Dialog, package info and position are fixed here, so onClick sees the values from
	 * construction even if the list changes afterwards.
	 */
	ExtractClickListener(AppClickListener parent, AlertDialog dialog, PackageInfo appInfo, int position) {
		this.parent = parent;
		this.dialog = dialog;
		this.appInfo = appInfo;
		this.position = position;
	}
	
	private static void native_special_clinit2() {
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		ExtractActivity activity = AppClickListener.getActivity(parent);
		ArrayList<String> params = new ArrayList<>();
		// The stored position indexes the full name list, so the name matches the package picked
		// even when the tap came from search results.
		params.add((String) ExtractActivity.getName(activity).get(position));
		params.add(appInfo.applicationInfo.sourceDir);
		// splitSourceDirs is null for an app without splits. A base plus one split gives three
		// parameters: name, base path, split path.
		if (appInfo.applicationInfo.splitSourceDirs != null) {
			params.addAll(Arrays.asList(appInfo.applicationInfo.splitSourceDirs));
		}
		activity.new ExtractTask().execute(params.toArray(new String[0]));
	}
}
