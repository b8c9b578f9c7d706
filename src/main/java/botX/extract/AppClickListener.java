/*
 * Handles a tap on an app row. It looks up the package at that position in the activity's package
 * list and asks the PackageManager for its info. It then shows a confirmation dialog: Extract
 * hands that info to ExtractClickListener, and Cancel only dismisses the dialog. If the package
 * was uninstalled after the list was built, a message is shown and no dialog is built.
 */
package botX.extract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.AdapterView;

import arm.Loader;

class AppClickListener implements AdapterView.OnItemClickListener {
	
	final ExtractActivity activity;
	
	static {
		Loader.registerNativesForClass(14);
		native_special_clinit3();
	}
	
	AppClickListener(ExtractActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Static accessor that yields an ExtractActivity from a listener. The dialog classes
	 * hold only this parent listener.
	 */
	static ExtractActivity getActivity(AppClickListener listener) {
		return listener.activity;
	}
	
	private static void native_special_clinit3() {
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		// pos must index the full package list. SearchResultClickListener maps a filtered row back
		// to that index before calling here.
		String packageName = (String) ExtractActivity.getPackages(activity).get(pos);
		PackageInfo appInfo;
		try {
			appInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			activity.showMessage(packageName + " is no longer installed");
			return;
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle((String) ExtractActivity.getName(activity).get(pos))
				.setMessage("Extract " + packageName + "?").create();
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Extract", new ExtractClickListener(this, dialog, appInfo, pos));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new CancelClickListener(this, dialog));
		dialog.getWindow().setBackgroundDrawable(new DialogBackground(this, GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] {0xFFFFFFFF, 0xFFF5F5F5}).getIns(24, 2, 0xFF9E9E9E, 0));
		dialog.show();
	}
}
