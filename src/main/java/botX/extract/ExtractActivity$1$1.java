package botX.extract;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import arm.Loader;

class ExtractActivity$1$1 implements DialogInterface.OnClickListener {
	
	final ExtractActivity$1 parent;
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
	ExtractActivity$1$1(ExtractActivity$1 parent, AlertDialog dialog, PackageInfo appInfo, int position) {
		this.parent = parent;
		this.dialog = dialog;
		this.appInfo = appInfo;
		this.position = position;
	}
	
	private static native void native_special_clinit2();
	
	@Override
	public native void onClick(DialogInterface dialog, int which);
}
