/*
 * Dismisses the Extract confirmation dialog built in AppClickListener when its Cancel button is
 * pressed, and does nothing else.
 */
package botX.extract;

import android.app.AlertDialog;
import android.content.DialogInterface;

import arm.Loader;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final AppClickListener parent;
	private final AlertDialog dialog;
	
	static {
		// Registration comes before this class's static set-up in native_special_clinit2.
		Loader.registerNativesForClass(12);
		native_special_clinit2();
	}
	
	CancelClickListener(AppClickListener parent, AlertDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
	
	private static void native_special_clinit2() {
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Dismisses the dialog stored at construction, the same one AppClickListener attached this
		// button to.
		this.dialog.dismiss();
	}
}
